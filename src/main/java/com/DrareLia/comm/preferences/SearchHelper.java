/*
 * Saves a SearchRecord object to a file in app storage and reads its string list back, through
 * FileUtils and BeanUtils. Both methods swallow exceptions and report failure only through their
 * return value: false from saveRecord, null from getRecord.
 */
package com.DrareLia.comm.preferences;

import android.content.Context;

import com.DrareLia.comm.android.FileUtils;
import com.DrareLia.comm.java.BeanUtils;
import com.DrareLia.comm.util.DataCleanManager;
import com.DrareLia.entity.SearchRecord;

import java.io.File;
import java.util.List;

public class SearchHelper {

	private static SearchHelper searchHelper;
	public static String filePath = "";

	public static boolean saveRecord(Context context, SearchRecord records,
			String name) {

		boolean result = false;
		try {
			// filePath is static, so it holds the path of the most recent save for all callers.
			filePath = FileUtils.CreateFile(context, name);
			BeanUtils.aysncSaveObject(records, filePath);
			result = true;
		} catch (Exception e) {
		}

		return result;
	}

	public static List<String> getRecord(Context context, String name) {
		List<String> records = null;
		try {
			// When the file is absent, records stays null, so callers must handle null as well as
			// an empty list.
			if (FileUtils.checkFileExist_(context, name)) {
				File mareaFile = new File(context.getFilesDir(), name);
				records = ((SearchRecord) BeanUtils.getSaveObject(mareaFile
						.getPath().toString())).getRecords();
			}
		} catch (Exception e) {

		}
		return records;
	}

	public static void cleanRecord(String path, String name) {
		DataCleanManager.cleanCustomCache_(path, name);
	}

}
