package com.DrareLia.Adapter;

import android.content.Context;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/**
 * A region list of LocPupoWindow: each row shows "name", and its "num" when isShowNum is on. With
 * the background colour on, the selected row is white and the others grey; off, all stay plain.
 */
public class MaintainLocListAdapter extends CommonAdapter<ResultItem> {

	private int selectposition = -1;
	private boolean backgroundColor = true;
	private boolean showNum = false;

	public MaintainLocListAdapter(Context context, List<ResultItem> items) {
		super(context, items, R.layout.item_loc_listview);
	}

	public void setSelectposition(int selectposition) {
		this.selectposition = selectposition;
	}

	public void setBackgroundColor(boolean backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void isShowNum(boolean showNum) {
		this.showNum = showNum;
	}

	@Override
	public void convert(CommonViewHolder holder, ResultItem t) {
		holder.setText(R.id.tv_loc, t.getString("name"));
		holder.setText(R.id.tv_num, t.getString("num"));
		holder.setVisible(R.id.tv_num, showNum);
		if (backgroundColor) {
			holder.getConvertView().setBackgroundResource(
					holder.getPosition() == selectposition ? R.color.white : R.color.ef);
		}
	}
}
