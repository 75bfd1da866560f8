/*
 * Wraps a location SDK client to get a location fix and pass its address, coordinates and city
 * name to callbacks the caller supplies. The constructor registers the listener and sets the
 * options. start then begins the client and requests a fix. The listener stores the result in
 * fields and calls the Values and City callbacks set through getValues and getCity. Set those
 * callbacks before start, because a result that arrives while they are null is not delivered.
 */
package com.DrareLia.comm.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class MapUtil {

	public MapUtil(Context context) {
		this.mContext = context;
		initLocation1();
	}

	public Values Values;
	private double longitude;// 经度
	private double latitude; // 纬度
	private String addrStr; // 当前地址
	public City city;

	/****
	 * 
	 * 声明百度获取当前定位值
	 */
	public BDLocationListener myListener = null;
	public LocationClient mLocationClient = null;
	private LocationClientOption option;
	private Context mContext;

	public void initLocation1() {
		// The null checks let initLocation1 run again without creating a second client or
		// listener.
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(mContext);
		}
		if (myListener == null) {
			myListener = new MyLocationListener();
		}

		mLocationClient.registerLocationListener(myListener); // 注册监听函数

		if (option == null) {
			option = new LocationClientOption();
		}
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
		option.setScanSpan(0);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
		option.setOpenGps(true);// 可选，默认false,设置是否使用gps
		option.setLocationNotify(true);// 可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
		option.setIgnoreKillProcess(false);// 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
		option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
		mLocationClient.setLocOption(option);
	}

	public void start() {
		if (mLocationClient != null) {
			mLocationClient.start();
			mLocationClient.requestLocation();
		}
	}

	public void stop() {
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}

	/****
	 * 
	 * 实现BDLocationListener接口
	 * 
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (null != location) {
				addrStr = location.getAddrStr();
				longitude = location.getLongitude();
				latitude = location.getLatitude();
				// A fix whose coordinates are both exactly 0 counts as no result, and neither
				// callback fires. For example, 0,0 is dropped, but 0,116.4 is passed on.
				if (longitude != 0 || latitude != 0){
					if (Values != null) {
						Values.getValue(addrStr, latitude, longitude);
					}
					if(city!=null){
						city.getCity(location.getCity());
					}
				}

			}

		}

	}

	public void getValues(Values Values) {
		this.Values = Values;
	}

	public interface Values {
		public void getValue(String addr, double lan, double lng);
	}

	public void getCity(City city) {
		this.city = city;
	}

	public interface City {
		public void getCity(String city);
	}

	public void stopListener() {
		// Unlike stop, this also drops the client, and only while it is running. Afterwards start
		// does nothing until initLocation1 creates a new client.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient = null;
		}
	}

}
