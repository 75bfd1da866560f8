/*
 * Feeds the left-hand category column: each ResultItem shows its "name", and the row at
 * currentItem is drawn highlighted while the others use the list colours. The owner moves the
 * highlight with setCurrentPosition and must then have the list redraw, since the setter does not
 * notify the adapter. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class CarArticlesLeftListAdapter extends BaseAdapter {
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
	 * selection is made.
	 */
	private int currentItem = 0;
	public CarArticlesLeftListAdapter(Context c, List<ResultItem> list) {
		items = list;
		mContext = c;
		mInflater = LayoutInflater.from(mContext);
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

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder ;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_car_articles_list_left, parent, false);
			mHolder = new ViewHolder();
			mHolder.line = convertView.findViewById(R.id.left_line);
			mHolder.textView = (TextView) convertView.findViewById(R.id.name);
			mHolder.item_relative=(RelativeLayout)convertView.findViewById(R.id.item_relative);
			// 为view设置标签
			convertView.setTag(mHolder);
		} else {
			// 取出holder
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the marker line, row background and text colour, because a recycled
		// row may still carry the highlight of another position.
		if (currentItem == position) {
			mHolder.line.setBackground(mContext.getResources().getDrawable(R.color.index));
			mHolder.item_relative.setBackground((mContext.getResources().getDrawable(R.color.white)));
			mHolder.textView.setTextColor(mContext.getResources().getColor(R.color.index));
		}else{
			mHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.carArticlesList));
			mHolder.item_relative.setBackground((mContext.getResources().getDrawable(R.color.carArticlesList)));
			mHolder.textView.setTextColor(mContext.getResources().getColor(R.color.carArticlesListTextColor));
		}
		// 设置name显示
		mHolder.textView.setText(items.get(position).getString("name"));
		return convertView;
	}
	/**
	 * There is no range check: a value outside 0..getCount()-1 simply leaves no row highlighted.
	 */
	public void setCurrentPosition(int c){
		currentItem = c;
	}
	class ViewHolder {
		// 声明控件属性
		View line;
		TextView textView;
		RelativeLayout item_relative;
	}
}
