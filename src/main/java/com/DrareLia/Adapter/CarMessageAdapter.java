/*
 * Builds a small form list: each string is the label of one row, and most rows pair that label
 * with an edit field. Row 1 limits its field to phone input, and row 4 uses a text-only layout
 * whose second text view forwards clicks to the Click listener set through setMyClickListener.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.DrareLia.drarelia.R;

import java.util.List;

public class CarMessageAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> Items ;
	private LayoutInflater inflater;
	Click mClick;
	public CarMessageAdapter(Context c,List<String> list) {
		mContext = c;
		Items = list;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return Items.size();
	}

	@Override
	public Object getItem(int position) {
		return Items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Three view types keep the special rows from being recycled into ordinary ones: position
		// 1 gives type 1, position 4 gives type 2, and any other position, such as 0 or 3, gives
		// type 0.
		return position == 1 ? 1 : position == 4 ? 2 : 0;
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final holder mHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_carmessage, null);
			mHolder = new holder();
			mHolder.mText = (TextView) convertView.findViewById(R.id.carmessage_tv);
			mHolder.mEditText = (EditText) convertView.findViewById(R.id.carmessage_et);
			if (position ==1) {
				mHolder.mEditText.setInputType(InputType.TYPE_CLASS_PHONE);// 设置只能输入数字键盘
			}
			if (position == 4) {
				// Row 4 replaces the view just inflated, so only this layout is returned and
				// tagged.
				convertView = inflater.inflate(R.layout.item_carmessage_text, null);
				mHolder.mText = (TextView) convertView.findViewById(R.id.carmessage_tv);
				mHolder.mText1 = (TextView) convertView.findViewById(R.id.carmessage_tv1);
				mHolder.mText.setText(Items.get(position));
				mHolder.mText1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The listener is read at click time, so it may be set after the rows are
						// built; with none set, clicks are ignored.
						if (mClick!=null) {
							mClick.onMyClick(mHolder.mText1);
						}
					}
				});
			}
			convertView.setTag(mHolder);
		} else {
			mHolder = (holder) convertView.getTag();
		}
		// The label is set on every bind, so a recycled row shows the text of its new position.
		mHolder.mText.setText(Items.get(position));
		return convertView;
	}

	class holder {
		TextView mText,mText1;
		EditText mEditText;
	}

	public interface Click {
		void onMyClick(TextView v);
	}
	public void setMyClickListener(Click c) {
			mClick = c;
	}
}
