// Stand-in for the Baidu push SDK (the SDK and its push server cannot be had here).
// startWork binds nothing: no push message ever arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
