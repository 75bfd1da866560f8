/*
 * Feeds a brand list that groups Chinese strings by pinyin through AssortPinyinList and adds a
 * fixed extra group at index 0. Group 0 shows a grid of Grid entries, and a grid tap opens
 * CarmodelActivity with the entry's text as the title. Groups from 1 on map to pinyin buckets
 * shifted by one: the header shows the bucket's first character, and each child shows one string
 * with an image. The constructor sorts and builds all data up front. Views are never recycled.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DrareLia.Activity.Groupon.CarmodelActivity;
import com.DrareLia.View.MyGridView;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.Grid;
import com.DrareLia.letter.AssortPinyinList;
import com.DrareLia.letter.LanguageComparator_CN;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class PinyinAdapter extends BaseExpandableListAdapter {

	private List<String> strList;
	private Context mContext;
	private LayoutInflater inflater;
	private AssortPinyinList assort = new AssortPinyinList();
	private LanguageComparator_CN cnSort = new LanguageComparator_CN();
	private BrandGridAdapter mGAdapter;
	protected MyGridView gridView;
	private List<String> url = new ArrayList<String>();
	private List<Grid> list = new ArrayList<Grid>();

	public PinyinAdapter(Context mContex, List<String> strList,
			List<String> url) {
		this.mContext = mContex;
		this.inflater = LayoutInflater.from(mContext);
		this.strList = strList;
		this.url = url;
		// A null list is replaced by an empty one so sort() can run; the result is then only the
		// index group.
		if (strList == null) {
			this.strList = new ArrayList<String>();
		}
		sort();
		// addData appends to the list field and returns that same list, so this assignment keeps
		// the same object.
		list=addData();

	}

	/**
	 * Adds every string to the pinyin hash list, orders the bucket keys with the Chinese
	 * comparator, then sorts the strings inside each bucket with the same comparator.
	 */
	private void sort() {
		for (String string : strList) {
			assort.getHashList().add(string);
		}
		assort.getHashList().sortKeyComparator(cnSort);
		// 文字要排序放在这
		int listSize = assort.getHashList().size();
		for (int i = 0; i < listSize; i++) {
			Collections.sort(assort.getHashList().getValueListIndex(i), cnSort);
		}
	}

	@Override
	public Object getGroup(int group) {
		// Group 0 has no bucket and returns null; group g maps to bucket g - 1. For example, three
		// buckets give four groups, and group 2 is bucket 1.
		return group == 0 ? null : assort.getHashList()
				.getValueListIndex(group - 1);
	}

	@Override
	public int getGroupCount() {
		return assort.getHashList().size() + 1;
	}

	@Override
	public long getGroupId(int group) {
		return group;
	}

	@Override
	public int getChildrenCount(int group) {
		// The index group has exactly one child, which is the row holding the whole grid.
		return group == 0 ? 1 : assort.getHashList()
				.getValueListIndex(group - 1).size();
	}

	@Override
	public Object getChild(int group, int child) {
		// For group 0 this returns the shared grid list.
		return group == 0 ? list : assort.getHashList().getValueIndex(
				group - 1, child);
	}

	@Override
	public long getChildId(int group, int child) {
		return child;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getChildView(int group, final int child, boolean isLastChild, View contentView,
			ViewGroup parent) {

		return group == 0 ? getChildIndexView(group, child, contentView)
				: getChildNextView(group - 1, child, contentView);
	}

	/**
	 * Inflates a new row and creates a new BrandGridAdapter each time, ignoring any recycled view.
	 */
	private View getChildIndexView(int group, final int child, View contentView) {
		contentView = inflater.inflate(R.layout.item_brand_index_child, null);
		gridView = (MyGridView) contentView.findViewById(R.id.brand_gv);
		initGridAdapter();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// setClass names the target activity directly, and the "title" extra carries the
				// text of the tapped grid entry.
				Intent intent = new Intent();
				intent.setAction("CarBrandActivity");
				intent.putExtra("title", list.get(position).getText());
				intent.setClass(mContext, CarmodelActivity.class);
				mContext.startActivity(intent);
			}
		});
		return contentView;

	}

	private View getChildNextView(int group, int child, View contentView) {
		contentView = inflater.inflate(R.layout.item_brand_list, null);
		TextView tv = (TextView) contentView.findViewById(R.id.brand_list_tv);
		tv.setText(assort.getHashList().getValueIndex(group, child));
		ImageView iv = (ImageView) contentView.findViewById(R.id.brand_list_iv);
		// Every brand row loads the first url, so the url list must not be empty.
		LoadingImgUtil.loadimgAnimate(url.get(0), iv);
		return contentView;
	}

	@Override
	public boolean isChildSelectable(int group, int child) {
		return true;
	}

	@Override
	public View getGroupView(int group, boolean isExpanded, View contentView, ViewGroup parent) {

		return group == 0 ? getGroupIndexView(group, contentView) : getGroupNextView(
				group - 1, contentView);
	}

	private View getGroupIndexView(int group, View contentView) {
		contentView = inflater.inflate(R.layout.item_brand_index, null);
		contentView.setClickable(true);
		return contentView;
	}

	private View getGroupNextView(int group, View contentView) {
		contentView = inflater.inflate(R.layout.item_letter, null);
		contentView.setClickable(true);
		TextView tv = (TextView) contentView.findViewById(R.id.TextView);
		// The header letter is taken from the first string in the bucket, so every bucket must
		// have at least one entry.
		tv.setText(assort.getFirstChar(assort.getHashList()
				.getValueIndex(group, 0)));
		return contentView;
	}

	/**
	 * Returns the same grouping instance the adapter uses, so callers see its sorted buckets.
	 */
	public AssortPinyinList getAssort() {
		return assort;
	}

	private List<Grid> addData() {
		// Appends eight identical entries; each call adds eight more to the shared list.
		for (int i = 0; i < 8; i++) {
			Grid gi = new Grid();
			gi.setUrl("http://www.jpcai.com/upfiles/photo/200606/20060624180914512.jpg");
			gi.setText("大众");
			list.add(gi);
		}
		return list;
	}
	/**
	 * The grid gets a new adapter over the shared list each time the index child is built.
	 */
	private void initGridAdapter() {
		mGAdapter = null;
		mGAdapter = new BrandGridAdapter(mContext, list);
		gridView.setAdapter(mGAdapter);
		mGAdapter.notifyDataSetChanged();

	}

}
