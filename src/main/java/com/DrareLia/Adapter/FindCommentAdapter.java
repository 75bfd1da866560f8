package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;

import java.util.List;

/** An article's comments: avatar, name, content and time. */
public class FindCommentAdapter extends BaseAdapter {

	private List<ResultItem> items;
	private LayoutInflater inflater;

	public FindCommentAdapter(Context context, List<ResultItem> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_find_comment, null);
		}
		ResultItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getString("customerName"));
		((TextView) convertView.findViewById(R.id.content)).setText(item.getString("content"));
		String time = item.getString("commentTime");
		((TextView) convertView.findViewById(R.id.time)).setText(TextUtils.isEmpty(time) ? time : BeanUtils.toDate(time));
		LoadingImgUtil.loadimgAnimateSmail(item.getString("headImage"),
				(RoundImageView) convertView.findViewById(R.id.rImage));
		return convertView;
	}
}
