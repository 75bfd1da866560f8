package com.DrareLia.comm.util;

import com.DrareLia.comm.util.imageUtil.FilePathUtil;

import java.io.File;

/** Clears cached files. */
public class DataCleanManager {

	/** Deletes everything inside the folder, keeping the folder. */
	public static void cleanCustomCache(String dir) {
		File[] children = dir == null ? null : new File(dir).listFiles();
		if (children != null) {
			for (File child : children) {
				FilePathUtil.deleteDirectory(child.getPath());
			}
		}
	}

	/** Deletes the file (or folder) of that name in the folder. */
	public static void cleanCustomCache_(String dir, String name) {
		FilePathUtil.deleteDirectory(new File(dir, name).getPath());
	}
}
