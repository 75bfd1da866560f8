package com.DrareLia.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.DrareLia.drarelia.R;
import com.DrareLia.entity.ImageItem;

import java.util.ArrayList;

/**
 * The phone's photos as a grid (AlbumActivity): each cell a thumbnail with a toggle over it and a
 * tick shown while the photo is among the selected ones. A toggle tap is reported with the cell's
 * toggle, position, new state and tick; the caller decides what is picked.
 */
public class AlbumGridViewAdapter extends BaseAdapter {

	public interface OnItemClickListener {
		void onItemClick(ToggleButton view, int position, boolean isChecked, Button chooseBt);
	}

	private final Context mContext;
	private final ArrayList<ImageItem> dataList;
	private final ArrayList<ImageItem> selectedDataList;
	private OnItemClickListener listener;

	public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> dataList, ArrayList<ImageItem> selectedDataList) {
		this.mContext = context;
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.plugin_camera_select_imageview, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.image_view);
		final ToggleButton toggle = (ToggleButton) convertView.findViewById(R.id.toggle_button);
		final Button choose = (Button) convertView.findViewById(R.id.choosedbt);
		final ImageItem item = dataList.get(position);
		boolean selected = selectedDataList.contains(item);
		// The thumbnail of a picked photo is kept on the item, so the sell-car strip can show it too.
		Bitmap decoded = item.getBitmap();
		if (decoded == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			decoded = BitmapFactory.decodeFile(item.getImagePath(), options);
			if (selected) {
				item.setBitmap(decoded);
			}
		}
		final Bitmap bitmap = decoded;
		image.setImageBitmap(bitmap);
		toggle.setOnClickListener(null);
		toggle.setChecked(selected);
		choose.setVisibility(selected ? View.VISIBLE : View.GONE);
		toggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toggle.isChecked() && item.getBitmap() == null) {
					item.setBitmap(bitmap);
				}
				if (listener != null) {
					listener.onItemClick(toggle, position, toggle.isChecked(), choose);
				}
			}
		});
		return convertView;
	}
}
