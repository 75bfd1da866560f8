/*
 * Fills one comment row per ResultItem and loads the avatar through LoadingImgUtil's small
 * animated loader into the round image view.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.text.TextUtils;

import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/** An article's comments: avatar, name, content and time. */
public class FindCommentAdapter extends CommonAdapter<ResultItem> {

	public FindCommentAdapter(Context context, List<ResultItem> items) {
		super(context, items, R.layout.item_find_comment);
	}

	@Override
	public void convert(CommonViewHolder holder, ResultItem item) {
		holder.setText(R.id.title, item.getString("customerName"));
		holder.setText(R.id.content, item.getString("content"));
		String time = item.getString("commentTime");
		// A null or empty time is shown as it is; only a non-empty time goes through
		// BeanUtils.toDate for display.
		holder.setText(R.id.time, TextUtils.isEmpty(time) ? time : BeanUtils.toDate(time));
		LoadingImgUtil.loadimgAnimateSmail(item.getString("headImage"), (RoundImageView) holder.getView(R.id.rImage));
	}
}
