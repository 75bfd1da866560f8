/*
 * Binds a list of SelectCarMessage records to list rows, reusing each row's views through a holder
 * stored as the view's tag. Two row indices set from outside, select and isGone, are read on every
 * getView call. The row equal to select shows the checked icon and the default label and has its
 * click flag set true, while every other bound row is cleared. The row equal to isGone shows the
 * delete button in place of the image area. Taps on either control are passed, with the row
 * position, to listeners registered through the setters.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.SelectCarMessage;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class SelectListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The constructor replaces this empty list with the caller's list.
	 */
	private List<SelectCarMessage> items=new ArrayList<SelectCarMessage>();
	private ButtonClickListener buttonClickListener;
	private ImageClickListener mImageClickListener;
	public interface ButtonClickListener{
		public void onButtonClick(int position);		
	}
	public interface ImageClickListener{
		public void onImageClick(int position);
	}
	class ViewHolder {

		ImageView iv1,iv2;

		TextView tv1,tv2,tv3,tv4;

		LinearLayout imageClick;
		
		Button button;
		
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy, so the caller's later changes to
	 * that list are what getCount and getView read.
	 */
	public SelectListAdapter(Context context, List<SelectCarMessage> items) {
		this.mContext = context;
		this.items = items;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Both start at -1, which matches no position because positions start at 0, so no row is
	 * marked and no delete button shows until a setter is called.
	 */
	private int select=-1;
	private int isGone=-1;

	public int getCount() {
		return items.size();
	}

	public Object getItem(int pos) {

		return items.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_selectcar_list, null);
			holder = new ViewHolder();
			
			holder.tv1=(TextView) convertView.findViewById(R.id.carbrand);
			holder.tv4=(TextView) convertView.findViewById(R.id.defult);
			holder.tv2=(TextView) convertView.findViewById(R.id.license_plate_number);
			holder.tv3=(TextView) convertView.findViewById(R.id.kilometre);
			holder.iv2=(ImageView) convertView.findViewById(R.id.click);
			holder.imageClick=(LinearLayout) convertView.findViewById(R.id.imageClick);
			holder.iv1=(ImageView) convertView.findViewById(R.id.brandicon);
			holder.button=(Button) convertView.findViewById(R.id.delet_button);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		LoadingImgUtil.loadingImage(items.get(position).getBrandUrl(), holder.iv1);
		holder.tv1.setText(items.get(position).getCarName());
		// TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
		// text instead of the plate number.
		if(TextUtils.isEmpty(items.get(position).getLicense_plate_number())){
			holder.tv2.setText("车牌号待补充");
		}else{
			holder.tv2.setText("车牌号:"+items.get(position).getLicense_plate_number());
		}
		
		if(TextUtils.isEmpty(items.get(position).getKilometre())){
			holder.tv3.setText("行驶里程0公里");
		}else{
			holder.tv3.setText("行驶里程"+items.get(position).getKilometre()+"公里");
		}
		
		// Writes the click flag back into each item as it is bound, so items whose rows have not
		// been drawn keep their previous flag.
		if(select==position){
			holder.iv2.setBackground(mContext.getResources().getDrawable(R.drawable.icon_font_gou));
			holder.tv4.setVisibility(View.VISIBLE);
			items.get(position).setClick(true);
		}else{
			holder.iv2.setBackground(mContext.getResources().getDrawable(R.drawable.icon_font_meigou));
			items.get(position).setClick(false);
			holder.tv4.setVisibility(View.GONE);
		}
		
		if(isGone==position){
			holder.button.setVisibility(View.VISIBLE);
			holder.imageClick.setVisibility(View.GONE);
		}else{
			holder.button.setVisibility(View.GONE);
			holder.imageClick.setVisibility(View.VISIBLE);
		}
		
		// Listeners are set again on every bind because a recycled row would otherwise report the
		// position it was first created for.
		holder.button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(buttonClickListener!=null){
					buttonClickListener.onButtonClick(position);
				}
			}
		});
		
		holder.imageClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(mImageClickListener!=null){
					mImageClickListener.onImageClick(position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Only stores the index; rows already on screen keep their old state until getView runs for
	 * them again.
	 */
	public void setCurrentItem(int position){
		this.select=position;
	}
	
	public void setButtonVisibility(int position){
		this.isGone=position;
	}
	
	public void setImageClickListener(ImageClickListener h){
		this.mImageClickListener=h;
	}
	
	public void setButtonClickListener(ButtonClickListener h){
		this.buttonClickListener=h;
	}
	
}
