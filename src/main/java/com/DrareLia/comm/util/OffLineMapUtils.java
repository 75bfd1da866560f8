/*
 * Returns a path ending in "/" for an offlineMap folder under amapsdk on external storage,
 * creating each directory when it is absent. When storage is not mounted, it returns an empty
 * string instead.
 */
package com.DrareLia.comm.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class OffLineMapUtils {
	 public static String getSdCacheDir(Context context) {  
	        if (Environment.getExternalStorageState().equals(  
	                Environment.MEDIA_MOUNTED)) {  
	            File sdDir = Environment.getExternalStorageDirectory();  
	            File amapsdk = new File(sdDir, "amapsdk");  
	            if (!amapsdk.exists()) {  
	                // mkdir creates only one level, so amapsdk must exist before offlineMap is
	                // made.
	                amapsdk.mkdir();  
	            }  
	            File offLineMap = new File(amapsdk, "offlineMap");  
	            if (!offLineMap.exists()) {  
	                offLineMap.mkdir();  
	            }  
	            return offLineMap.toString() + "/";  
	        }  
	        return "";  
	    } 
}
