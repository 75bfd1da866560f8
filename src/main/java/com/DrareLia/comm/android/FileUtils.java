package com.DrareLia.comm.android;

import android.content.Context;
import android.graphics.Bitmap;

import com.DrareLia.MSysApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's files: small saved objects in the app's files folder, images (the image loader's disc
 * cache, photos taken) in an "images" folder of its cache.
 */
public class FileUtils {

	private static String imageCachePath;

	/** Makes the image folder; run at start-up, once the application context is known. */
	public static void initFileUtils() {
		File dir = new File(MSysApplication.getmContext().getCacheDir(), "images");
		dir.mkdirs();
		imageCachePath = dir.getPath();
	}

	public static String getImageCachePath() {
		return imageCachePath;
	}

	/** Whether the file of that name is in the app's files folder. */
	public static boolean checkFileExist_(Context context, String name) {
		return new File(context.getFilesDir(), name).exists();
	}

	/**
	 * The path of the file of that name in the app's files folder, its folder made. The file itself
	 * is left to the writer (BeanUtils.aysncSaveObject puts it there whole), so an empty one is
	 * never found by a reader meanwhile.
	 */
	public static String CreateFile(Context context, String name) {
		File file = new File(context.getFilesDir(), name);
		file.getParentFile().mkdirs();
		return file.getPath();
	}

	/** Writes the bitmap as dir/name.jpg and returns that path; null if it could not be written. */
	public static String saveBitmap(String dir, Bitmap bitmap, String name) {
		File file = new File(dir, name + ".jpg");
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) return null;
			return file.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}
}
