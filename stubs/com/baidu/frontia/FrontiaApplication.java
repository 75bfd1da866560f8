// Stand-in for the Baidu Frontia SDK's application base class (the SDK cannot be had here).
// Nothing is set up: the app's own start-up runs as it is.
package com.baidu.frontia;

import android.app.Application;
import android.content.Context;

public class FrontiaApplication extends Application {

	public static void initFrontiaApplication(Context context) {
	}
}
