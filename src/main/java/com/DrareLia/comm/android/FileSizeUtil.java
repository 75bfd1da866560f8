package com.DrareLia.comm.android;

import java.io.File;
import java.text.DecimalFormat;

/** Sizes of files and folders as text. */
public class FileSizeUtil {

	/** The size of the file, or of everything in the folder, as "0B", "12.50KB", "3.20MB"... */
	public static String getAutoFileOrFilesSize(String path) {
		long size = path == null ? 0 : sizeOf(new File(path));
		if (size == 0) {
			return "0B";
		}
		DecimalFormat df = new DecimalFormat("#0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	private static long sizeOf(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += sizeOf(child);
		}
		return size;
	}
}
