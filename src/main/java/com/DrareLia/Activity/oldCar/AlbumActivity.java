/*
 * Shows every local image from all albums in one grid and lets the user tick images into the
 * shared Bimp.tempSelectBitmap list, capped at PublicWay.num. onCreate must run the setup steps in
 * order: inject views, then init loads images into dataList, initAdapter hands that list and the
 * shared selection to the adapter, and initListener attaches to that adapter. The right title
 * button returns RESULT_OK, so the caller reads the selection from Bimp. The left one finishes
 * without setting a result.
 */
package com.DrareLia.Activity.oldCar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.AlbumGridViewAdapter;
import com.DrareLia.comm.android.AlbumHelper;
import com.DrareLia.entity.Bimp;
import com.DrareLia.entity.ImageBucket;
import com.DrareLia.entity.ImageItem;
import com.DrareLia.entity.PublicWay;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity {
	@InjectView(R.id.myGrid)
	protected GridView gridView;
	@InjectView(R.id.myText)
	protected TextView tv;
	private AlbumGridViewAdapter mAdapter; 
	private AlbumHelper helper;
	// 从本地读取图片
	public static List<ImageBucket> contentList;
	/**
	 * Flat list of every image across all buckets; grid positions index into it.
	 */
	private ArrayList<ImageItem> dataList;

	private Context mContext;
	
	/**
	 * Static placeholder bitmap, decoded again on every onCreate.
	 */
	public static Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_album);
		PublicWay.activityList.add(this);
		ButterKnife.inject(this);
		mContext = this;
		initTitles();
		init();
		initAdapter();
		initListener();
	}
	private void initTitles(){
		setHeaderLeftTextTitle("取消");
		setHeaderRightBtTitle("完成");
		setHeaderTitle("图片选择");
	}
	@OnClick({R.id.titleTv_left,R.id.titleBt_right})
	public void OnClick(View view){
		switch(view.getId()){
		case R.id.titleTv_left:
			finish();
			break;
		case R.id.titleBt_right:
			overridePendingTransition(R.anim.activity_translate_in, 
					R.anim.activity_translate_out);
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
	private void init() {

		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_camera_no_pictures);

		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		contentList = helper.getImagesBucketList(false);
		dataList = new ArrayList<ImageItem>();
		// An empty bucket list leaves dataList empty, and the grid then shows tv through
		// setEmptyView.
		for(int i = 0; i<contentList.size(); i++){
			dataList.addAll( contentList.get(i).imageList );
		}
	}
	private void initAdapter(){
		mAdapter = new AlbumGridViewAdapter(mContext, dataList,Bimp.tempSelectBitmap);
		gridView.setAdapter(mAdapter);
		gridView.setEmptyView(tv);
	}
	private void initListener(){
		mAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(ToggleButton toggleButton, int position, boolean isChecked,
					Button chooseBt) {
				// The limit is checked before isChecked. Once the selection holds PublicWay.num
				// items, any tap unticks the cell and removes its image if present. A tap on a
				// selected image therefore deselects it, and a tap on an unselected one is refused
				// with a toast.
				if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
					toggleButton.setChecked(false);
					chooseBt.setVisibility(View.GONE);
					if(!removeOneData(dataList.get(position))){
						showToast("最多上传5张");
					}
					return;
				}
				if (isChecked) {
					chooseBt.setVisibility(View.VISIBLE);
					Bimp.tempSelectBitmap.add(dataList.get(position));
				} else {
					Bimp.tempSelectBitmap.remove(dataList.get(position));
					chooseBt.setVisibility(View.GONE);
				}
			}
		});
	}

	class AlbumSendListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

		}
	}

	/**
	 * Returns true only when the item was in the selection and has now been removed, which tells
	 * the caller whether the tap was a deselect or a refused add.
	 */
	private boolean removeOneData(ImageItem imageItem) {
		if (Bimp.tempSelectBitmap.contains(imageItem)) {
			Bimp.tempSelectBitmap.remove(imageItem);
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
