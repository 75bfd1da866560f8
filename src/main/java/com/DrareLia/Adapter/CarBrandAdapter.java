/*
 * Drives an expandable brand picker. Group 0 is a fixed header whose single child is a grid of hot
 * brands; each later group maps to the item one index lower, showing its "index" letter with its
 * "list" brands as children. The constructor starts a network request, and onScuess copies the
 * reply into CarBrand and turns it into Grid entries in list for the grid adapter. A grid tap
 * reads the same position in CarBrand and, by action, opens the model screen or returns the brand
 * id. mContext must be a BaseActivity, or the dialog and toast casts throw ClassCastException.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Groupon.CarBrandActivity1;
import com.DrareLia.Activity.Groupon.CarmodelActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyGridView;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.Grid;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class CarBrandAdapter extends BaseExpandableListAdapter implements RequestCallBack<ResultItem>{
	private List<ResultItem> items = new ArrayList<ResultItem>();
	/**
	 * Raw hot-brand items from the server, in the same order as list, so one grid position indexes
	 * both.
	 */
	private List<ResultItem> CarBrand = new ArrayList<ResultItem>();
	private Context mContext;
	private LayoutInflater inflater;
	private String action = "";
	protected MyGridView gridView;
	private BrandGridAdapter mGAdapter;
	//品牌专区热门品牌的URL
	private List<Grid> list = new ArrayList<Grid>();

	public CarBrandAdapter(Context c, List<ResultItem> List, String action) {
		mContext = c;
		inflater = LayoutInflater.from(mContext);
		items = List;
		this.action = action;
		// The request starts during construction, before any view exists; its reply arrives later
		// through onScuess or onError.
		carBrand_getCarBrand(MessageType.CARBRAND_GETCARBRAND);
	}

	// 获得指定位置的标签对象
	@Override
	public Object getGroup(int groupPosition) {
		// Group 0 has no data object of its own, so it returns null; every other group is shifted
		// down by one, e.g. group 3 reads items[2].
		if (groupPosition == 0) {
			return null;
		}
		return items.get(groupPosition - 1).getString("string");
	}

	// 获得标签数量
	@Override
	public int getGroupCount() {
		// One extra group for the hot-brand header: 4 letter entries give a count of 5.
		return items.size() + 1;
	}

	// 获得指定标签的id值
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	// 获得指定标签的指定位置的子级标签个数
	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupPosition == 0) {
			// The header group always has exactly one child, the whole grid.
			return 1;
		}
		return items.get(groupPosition - 1).getItems("list").size();
	}

	// 获得指定位置的标签的子级下的某个位置的对象
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (groupPosition == 0) {
			return list;
		}
		return items.get(groupPosition - 1).getItems("list").get(childPosition);
	}

	// 获得指定位置的标签的子级下的某个位置的对象的id
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	// 获得指定位置的标签的子级下的某个位置的对象的视图
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (groupPosition == 0) {
			return getChildIndexView(groupPosition, childPosition, convertView);
		} else {
			return getChildNextView(groupPosition - 1, childPosition, convertView);
		}
	}

	// 子级为index的视图
	private View getChildIndexView(int groupPosition, int childPosition, View convertView) {
		// A fresh view and grid are made each time this child is drawn, and initGridAdapter
		// replaces mGAdapter with an adapter over the current list.
		convertView = inflater.inflate(R.layout.item_brand_index_child, null);
		gridView = (MyGridView) convertView.findViewById(R.id.brand_gv);
		initGridAdapter();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Any action other than the two below makes grid taps do nothing.
					switch (action) {
					case "GrouponActivity":
						Intent intent = new Intent();
						// CarmodelActivity receives action "CarBrandActivity", the tapped brand's
						// name as title and its id as cId.
						intent.setAction("CarBrandActivity");
						intent.putExtra("title", CarBrand.get(position).getString("name"));
						intent.putExtra("cId", CarBrand.get(position).getIntValue("id"));
						intent.setClass(mContext, CarmodelActivity.class);
						mContext.startActivity(intent);
						break;
					case "StoreActivity":
						Intent intent2 = new Intent();
						intent2.putExtra("id",CarBrand.get(position).getIntValue("id"));
						// CarBrandActivity1.instance must be set when this runs.
						CarBrandActivity1.instance.setResult(Activity.RESULT_OK, intent2);
						CarBrandActivity1.instance.finish();
						break;
					}
			}
		});
		return convertView;
	}

	// 子级为其他的视图
	private View getChildNextView(int groupPosition, int childPosition, View convertView) {
		// The group index arrives already shifted by getChildView, so items[groupPosition] is the
		// matching letter group.
		childHolder mHolder = new childHolder();
		convertView = inflater.inflate(R.layout.item_brand_list, null);
		mHolder.tv = (TextView) convertView.findViewById(R.id.brand_list_tv);
		mHolder.tv.setText(items.get(groupPosition).getItems("list").get(childPosition).getString("name"));
		mHolder.iv = (ImageView) convertView.findViewById(R.id.brand_list_iv);
		LoadingImgUtil.loadimgAnimate(items.get(groupPosition).getItems("list").get(childPosition).getString("image"),mHolder.iv);
		convertView.setTag(mHolder);
		return convertView;
	}

	// 获得指定位置的标签的视图
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (groupPosition == 0) {
			return getGroupIndexView(groupPosition, convertView);
		} else {
			return getGroupNextView(groupPosition - 1, convertView);
		}
	}

	// 获得为index的父级元素
	private View getGroupIndexView(int groupPosition, View convertView) {
		convertView = inflater.inflate(R.layout.item_brand_index, null);
		convertView.setClickable(true);
		return convertView;
	}

	// 获得其他的父级元素
	private View getGroupNextView(int groupPosition, View convertView) {
		fatherHolder mHolder = new fatherHolder();
		convertView = inflater.inflate(R.layout.item_letter, null);
		convertView.setClickable(true);
		mHolder.tv = (TextView) convertView.findViewById(R.id.TextView);
		mHolder.tv.setText(items.get(groupPosition).getString("index"));
		return convertView;
	}

	// 标签和标签下的子级是否都有稳定的id值
	@Override
	public boolean hasStableIds() {
		return false;
	}

	// 指定的标签下的指定位置的子级是否可选
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class fatherHolder {
		TextView tv;
	}

	class childHolder {
		TextView tv;
		ImageView iv;
	}

	private List<Grid> addData(List<ResultItem> resultItem) {
		// The loop runs over CarBrand's size but reads from resultItem, so the two must be the
		// same list, as onScuess passes; each brand appends one Grid to list, e.g. 6 brands add 6
		// entries.
		for (int i = 0; i < CarBrand.size(); i++) {
			Grid gr = new Grid();
			gr.setUrl(resultItem.get(i).getString("image"));
			gr.setText(resultItem.get(i).getString("name"));
			list.add(gr);
		}
		return list;
	}
	
	/**
	 * 车型库的品牌
	 * 
	 * @param what
	 */
	private void carBrand_getCarBrand(int what) {
		((BaseActivity) mContext).showMyDialog();
		RequestParams params = new RequestParams();
		// The request URL is a fixed server base plus the path of carBrand_getCarBrand; this
		// adapter receives the reply as the RequestCallBack.
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carBrand_getCarBrand.getUrlPath();
		HttpHelper.carBrand_getCarBrand(mContext, _url, params, this, what);
	}
	private void initGridAdapter() {
		mGAdapter = null;
		mGAdapter = new BrandGridAdapter(mContext, list);
		gridView.setAdapter(mGAdapter);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		((BaseActivity) mContext).hideDialog();
		// Status 1 means success; any other status, like onError, hides the dialog and shows the
		// failure toast.
		if (resultItem.getIntValue("status") == 1) {
			CarBrand.addAll(resultItem.getItems("data"));
			list = addData(CarBrand);
			// addData appends to list in place and returns it, so the assignment keeps the same
			// object; notifying mGAdapter then redraws the grid.
			mGAdapter.notifyDataSetChanged();
			
		} else {
			((BaseActivity) mContext).showToast("获取热门品牌失败");
		}
	}

	@Override
	public void onError(int what, String error) {
		((BaseActivity) mContext).hideDialog();
		((BaseActivity) mContext).showToast("获取热门品牌失败");
		
	}
	
}
