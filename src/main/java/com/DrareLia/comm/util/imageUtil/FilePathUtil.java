/*
 * Defines fixed folders on external storage and creates, checks or deletes them. Most app paths
 * sit under FILE_PATH, a per-package folder below Android/data, while DrareLia points to an album
 * folder at the storage root. initStorage creates the share, picture and album folders in that
 * order, and each of those steps first checks that storage is mounted. The delete and
 * createDirectory helpers work on any path passed in.
 */
package com.DrareLia.comm.util.imageUtil;

import android.content.Context;
import android.os.Environment;

import com.DrareLia.MSysApplication;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;

/**
 * 文件路径相关工具类
 */
public class FilePathUtil {
	private static final String TAG = "FilePathUtil";
	/**
	 * Evaluated once when the class loads, so the package name MSysApplication returns at that
	 * moment is fixed into every path built from FILE_PATH.
	 */
	private static String FILE_PATH = Environment.getExternalStorageDirectory()
			.getPath()
			+ File.separator
			+ "Android/data/"
			+ MSysApplication.getMPackageName() + "/local/";
	public static final String SHARE_PICUTRES = FILE_PATH + "shareImage/";

	public static final String Loding = FILE_PATH + "logingImagePath/";
	public static final String PICDATA_DIRECTORY = FILE_PATH + "image/";
	public static final String ERROR_LOG = FILE_PATH + "/errorlog/";
	/**
	 * Holds the same path as Imagpaths, directly under the storage root rather than inside the
	 * package folder.
	 */
	public static final String DrareLia = Environment
			.getExternalStorageDirectory().getPath() + "/览车图册/";
	// 保存图片
	public static final String Imagpaths = Environment
			.getExternalStorageDirectory().getPath() + "/览车图册/";

	/**
	 * SD卡是否存在
	 */
	public static boolean sdCardExists() {
		// Read-only or missing storage both give false, and every create method below then skips
		// its work.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 创建所需的存储目录
	 */
	public static void initStorage(Context mContext) {
		// The Context is not read; if storage is missing, each of the three steps logs its own
		// error. The Loding folder is not created here.
		createShareDirectory();
		createPicDirectory();

		creatyuerong();
	}

	/**
	 * 创建图册目录
	 */
	private static void creatyuerong() {
		if (sdCardExists()) {

			File mFile = new File(DrareLia);
			if (!mFile.exists()) {
				mFile.mkdirs();

			}
		} else {
			L.e(TAG, "无sd卡...");

		}

	}

	/**
	 * 创建图片目录
	 */
	public static boolean createPicDirectory() {
		// Returns true whenever storage is mounted, whether the folder already existed or mkdirs
		// was just called.
		if (sdCardExists()) {
			File mFile = new File(PICDATA_DIRECTORY);
			if (!mFile.exists()) {
				mFile.mkdirs();
				return true;
			} else {
				return true;
			}
		} else {
			L.e(TAG, "无sd卡...");
			return false;
		}
	}

	/**
	 * 
	 * @Description 建立共享图片目录
	 * 
	 */
	public static File createShareDirectory() {
		// Stays null when storage is not mounted, so callers must null-check the result.
		File mFile = null;
		if (sdCardExists()) {
			mFile = new File(SHARE_PICUTRES);
			if (!mFile.exists()) {
				mFile.mkdirs();
			}
		} else {
			L.e(TAG, "无sd卡...");
		}
		return mFile;
	}
	
	/**
	 * Follows the same pattern as createPicDirectory for the Loding path.
	 */
	public static boolean createLodingDirectory() {
		if (sdCardExists()) {
			File mFile = new File(Loding);
			if (!mFile.exists()) {
				mFile.mkdirs();
				return true;
			} else {
				return true;
			}
		} else {
			L.e(TAG, "无sd卡...");
			return false;
		}
	}

	// 删除文件
	public static void delFiles(String fileNames) {
		File file = new File(fileNames);
		if (file.isFile()) {
			file.delete();
			System.out.println("删除成功");
		}
		file.exists();
	}

	/**
	 * 删除folder文件下的所有文件，但是不删除folder
	 * */
	public static boolean delAllFile(String path) {
		// Returns false for a missing path or a non-directory; otherwise true only if a
		// subdirectory was met. A folder holding only a.jpg gives false, although a.jpg is still
		// deleted.
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (!file.isDirectory()) {
			return flag;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				// The recursion empties each subfolder but leaves the subfolder itself in place.
				delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
				flag = true;
			}
		}
		return flag;
	}

	/*
	 * 创建目录
	 */
	public static boolean createDirectory(String filePath) {
		if (filePath == null) {
			return false;
		} else {
			File file = new File(filePath);
			if (file.exists()) {
				return true;
			} else {
				return file.mkdirs();
			}
		}
	}

	/**
	 * 功能描述：删除文件夹
	 * 
	 * @param filePath
	 *            String 文件路径
	 * @Return boolean 成功:True
	 */
	public static boolean deleteDirectory(String filePath) {
		// Deletes depth-first, because File.delete cannot remove a non-empty directory; succ is
		// true whenever the path existed, whatever the individual deletes returned.
		boolean succ = false;
		if (filePath != null) {
			File file = new File(filePath);
			if (file != null && file.exists()) {
				if (file.isDirectory()) {
					File[] list = file.listFiles();
					for (int i = 0; i < list.length; i++) {
						if (list[i].isDirectory()) {
							deleteDirectory(list[i].getAbsolutePath());
						} else {
							list[i].delete();
						}
					}
				}
				file.delete();
				succ = true;
			}
		}
		return succ;
	}

}
