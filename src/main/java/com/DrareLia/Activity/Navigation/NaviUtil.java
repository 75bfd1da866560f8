/*
 * Launches Baidu Map navigation between two coordinates. The constructor stores the start and end
 * points and starts navigation immediately. startNavi tries the installed map app and, if that app
 * reports it cannot navigate, falls back to startWebNavi, which builds the same parameters and
 * opens web navigation instead.
 */
package com.DrareLia.Activity.Navigation;

import android.app.Activity;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class NaviUtil {
	String startNames;
	String endNames;
	/**
	 * Defaults that the constructor always overwrites.
	 */
	double mLat1 = 39.915291;
	double mLon1 = 116.403857;
	double mLat2 = 40.056858;
	double mLon2 = 116.308194;
	private Activity mActivity;
	public NaviUtil(Activity context,double latitudeloc,double longitudeloc,double latitude,double longitude){
		mActivity = context;
		mLat1 = latitudeloc;
		mLon1 = longitudeloc;
		mLat2 = latitude;
		mLon2 = longitude;
		// Constructing the object is enough to start navigation.
		startNavi();
	}
	
    public void startNavi() {

        // 构建 导航参数
        int lat = (int) (mLat1 * 1E06);
        int lon = (int) (mLon1 * 1E06);
        // Degrees are multiplied by 1e6 and truncated to int for GeoPoint, so 40.5 becomes
        // 40500000.
        GeoPoint pt1 = new GeoPoint(lat, lon);
        lat = (int) (mLat2 * 1E06);
        lon = (int) (mLon2 * 1E06);
        GeoPoint pt2 = new GeoPoint(lat, lon);
        NaviPara para = new NaviPara();
        para.startPoint = pt1;
        // Fixed labels are used for both ends instead of real place names.
        para.startName = "从这里开始";
        para.endPoint = pt2;
        para.endName = "到这里结束";

        try {

            BaiduMapNavigation.openBaiduMapNavi(para, mActivity);

        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            // Reached when the map app throws BaiduMapAppNotSupportNaviException.
            startWebNavi();
        }

    }
    
    public void startWebNavi() {

        // 构建 导航参数
        int lat = (int) (mLat1 * 1E06);
        int lon = (int) (mLon1 * 1E06);
        GeoPoint pt1 = new GeoPoint(lat, lon);
        lat = (int) (mLat2 * 1E06);
        lon = (int) (mLon2 * 1E06);
        GeoPoint pt2 = new GeoPoint(lat, lon);
        NaviPara para = new NaviPara();
        para.startPoint = pt1;
        para.startName = "从这里开始";
        para.endPoint = pt2;
        para.endName = "到这里结束";

        // Uses the same fields and labels as startNavi, so both paths route between the same two
        // points.
        BaiduMapNavigation.openWebBaiduMapNavi(para, mActivity);
    }
}
