// Stand-in for the Umeng update SDK (its update server cannot be had here).
// There is never a newer version, so update() offers none.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void setUpdateCheckConfig(boolean check) {
	}

	public static void update(Context context) {
	}
}
