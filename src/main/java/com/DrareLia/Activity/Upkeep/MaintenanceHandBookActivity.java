/*
 * Shows a maintenance schedule table for one car: a left column of item names and a right grid
 * with one row per item and one cell per 5000 km step. onCreate fills the sixty mileage columns.
 * getIntentData then shows the car's image, its name and the actual mileage from the passed
 * ResultItem, and requests the manual for that car's id. The Success callback builds a header row
 * of mileages, then one row per entry of the returned data array, marking cells whose flag is 1.
 * Any failure while reading the intent shows a toast, and no request is sent.
 */
package com.DrareLia.Activity.Upkeep;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.VolleyInterface;
import com.DrareLia.http.volley.VolleyRequest;
import com.DrareLia.drarelia.R;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养手册页面
 */
public class MaintenanceHandBookActivity extends BaseActivity {

	private Context Context;
	@InjectViews({ R.id.brand_name, R.id.mileage })
	protected TextView[] title;// 车辆名称、实际里程
	@InjectView(R.id.brand_icon)
	protected ImageView brand_icon;// 车辆图标

	@InjectViews({ R.id.name, R.id.items })
	protected LinearLayout[] items;// 保养项目和所有项目公里数
	/**
	 * Column headings in km, filled in onCreate. Its length of 60 sets how many cells each row of
	 * the table has.
	 */
	private int[] mileageIntervals = new int[60];// 公里数(数组)
	/**
	 * Row labels paired by index with the rows of the server's data array, so row i is labelled
	 * maintenanceItems[i].
	 */
	private String[] maintenanceItems = new String[] { "机油", "机油滤清器",
			"花粉过滤器", "空调过滤器", "空气过滤器", "火花塞 ", "变速箱油", "刹车油", "燃油滤清器", "防冻液",
			"转向助力器" };// 保养项目
	private ResultItem mResultItem;
	private int mileage;

	VolleyInterface volleyCallback = new VolleyInterface(this,
			VolleyInterface.scListener, VolleyInterface.erListener) {

		@SuppressLint("NewApi")
		@Override
		public void Success(int what, JSONObject result) {
			try {
				// data is read as an array of arrays: one inner array per item, holding one 0/1
				// flag per mileage column.
				JSONArray data = result.getJSONArray("data");

				// 添加保养项目布局
				TextView title = new TextView(Context);
				items[0].addView(BeanUtils.CreateView(Context, title, "保养项目",
						R.drawable.circle_red, R.color.black, 14));

				// The header row is one ninth of the screen height, the same as each item row
				// built below, so the header and the rows line up.
				LinearLayout mileageTitle = new LinearLayout(Context);
				ViewGroup.LayoutParams laParams2 = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils
								.getScreenHeight(Context) / 9);
				mileageTitle.setLayoutParams(laParams2);
				mileageTitle.setOrientation(LinearLayout.HORIZONTAL);
				// 3.添加公里布局
				for (int i = 0; i < mileageIntervals.length; i++) {
					LinearLayout mileages = new LinearLayout(Context);
					mileageTitle.addView(BeanUtils.CreateView(Context,
							mileages, mileageIntervals[i] + "km", 0,
							R.color.black, 12));
				}
				items[1].addView(mileageTitle);

				// 设置保养项目公里布局
				for (int i = 0; i < data.length(); i++) {
					JSONArray isChange = (JSONArray) data.get(i);
					TextView linear1 = new TextView(Context);
					items[0].addView(BeanUtils.CreateView(Context, linear1,
							maintenanceItems[i], R.drawable.circle_red,
							R.color.white, 14));

					LinearLayout mileagesLinear = new LinearLayout(Context);
					ViewGroup.LayoutParams laParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils
									.getScreenHeight(Context) / 9);
					mileagesLinear.setLayoutParams(laParams);
					mileagesLinear.setOrientation(LinearLayout.HORIZONTAL);
					for (int j = 0; j < mileageIntervals.length; j++) {
						LinearLayout Mileage = new LinearLayout(Context);
						// A flag of 1 draws a red "换" (change) cell; anything else draws a blank
						// cell. Each of the 60 indexes is read, so an inner array shorter than 60
						// throws JSONException. That stops the remaining rows from being built,
						// but hideDialog is still reached.
						if (isChange.getInt(j) == 1) {
							mileagesLinear.addView(BeanUtils.CreateView(
									Context, Mileage, "换",
									R.drawable.circle_red, R.color.white, 14));
						} else {
							mileagesLinear.addView(BeanUtils.CreateView(
									Context, Mileage, "",
									R.drawable.nobg_edit, R.color.white, 14));
						}
					}
					items[1].addView(mileagesLinear);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The dialog is hidden after the try/catch, so a parse error does not leave it
			// showing.
			hideDialog();
		}

		@Override
		public void Error(int what, VolleyError error) {
			hideDialog();
			showToast("暂无保养项目");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance_handbook);
		ButterKnife.inject(this);
		Context = this;
		initTitle("保养手册");
		// For example, i = 0 gives 5000 km and i = 59 gives 300000 km.
		for (int i = 0; i < 60; i++) {
			mileageIntervals[i] = 5000 + i * 5000;
		}

		// Runs after injection, because it writes into title and brand_icon.
		getIntentData();
	}

	/**
	 * 获取数据
	 */
	private void getIntentData() {
		try {
			Intent intent = getIntent();
			mileage = intent.getExtras().getInt("mileage");
			// The data extra must be a ResultItem holding a car item with image, name and id
			// fields.
			mResultItem = (ResultItem) intent.getExtras().get("data");
			LoadingImgUtil.loadingImage(mResultItem.getItem("car").getString(
					"image"), brand_icon);
			title[0].setText(mResultItem.getItem("car").getString("name"));
			title[1].setText("实际里程" + mileage + "公里");
			maintainance_getManual(100, mResultItem.getItem("car")
					.getIntValue("id"));
		} catch (Exception e) {
			showToast("暂无保养项目");
		}

	}

	private void maintainance_getManual(int what, int carId) {
		showMyDialog();
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.maintainance_getManual.getUrlPath()
				+ "?carId=" + carId;
		// The response goes to volleyCallback, which builds the tables or shows the no-items
		// toast.
		VolleyRequest.RequeGet(2, 3, _url,
				volleyCallback);
	}
}
