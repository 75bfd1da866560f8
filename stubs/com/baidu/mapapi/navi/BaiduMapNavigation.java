// Stand-in for the Baidu map SDK's navigation (the map app and its web navigation cannot be had here).
// The map app is never installed, so openBaiduMapNavi always throws; openWebBaiduMapNavi hands the
// route to whatever shows map addresses, as a geo: address of the end point named after the route.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {

	public static void openBaiduMapNavi(NaviPara para, Activity activity)
			throws BaiduMapAppNotSupportNaviException {
		throw new BaiduMapAppNotSupportNaviException("no map app");
	}

	public static void openWebBaiduMapNavi(NaviPara para, Activity activity) {
		String end = para.endPoint.getLatitudeE6() / 1E6 + "," + para.endPoint.getLongitudeE6() / 1E6;
		String start = para.startPoint.getLatitudeE6() / 1E6 + "," + para.startPoint.getLongitudeE6() / 1E6;
		Uri uri = Uri.parse("geo:" + end + "?q=" + Uri.encode(end + "(" + para.startName + " " + start
				+ " → " + para.endName + ")"));
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
