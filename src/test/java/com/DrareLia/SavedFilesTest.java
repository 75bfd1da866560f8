/*
 * Checks the files the app keeps under its files directory: the store search history written by
 * SearchHelper, and the city list written by BeanUtils' serialization. Both writes can finish
 * after their call returns, so each test waits with waitFor before reading back. A missing history
 * file reads as null, not an empty list.
 */
package com.DrareLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.DrareLia.comm.android.FileUtils;
import com.DrareLia.comm.java.BeanUtils;
import com.DrareLia.comm.preferences.SearchHelper;
import com.DrareLia.entity.SearchRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the app keeps in files: the store search history and the city list. */
@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Waits for a background save to land. */
	private static void waitFor(File file, long length) throws InterruptedException {
		// File.length() is 0 for a missing file, so a limit of 0 waits for the file to exist with
		// content. It polls up to 100 times 20 ms, about 2 s, and returns silently on timeout; the
		// reads after it then fail.
		for (int i = 0; i < 100 && file.length() <= length; i++) {
			Thread.sleep(20);
		}
	}

	@Test
	public void searchHistoryIsSavedReadAndCleared() throws Exception {
		assertNull(SearchHelper.getRecord(context, "storeRecord"));
		SearchRecord record = new SearchRecord();
		record.setRecords(new ArrayList<String>(Arrays.asList("洗车", "保养")));
		// True here does not mean the file is written yet, hence the wait.
		assertTrue(SearchHelper.saveRecord(context, record, "storeRecord"));
		waitFor(new File(context.getFilesDir(), "storeRecord"), 0);
		assertEquals(Arrays.asList("洗车", "保养"), SearchHelper.getRecord(context, "storeRecord"));

		// Takes the directory as a path string plus the file name.
		SearchHelper.cleanRecord(context.getFilesDir().toString(), "storeRecord");
		assertFalse(FileUtils.checkFileExist_(context, "storeRecord"));
		assertNull(SearchHelper.getRecord(context, "storeRecord"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void cityListIsCachedAsTheReplyGaveIt() throws Exception {
		ResultItem reply = BeanUtils.getResultItemByJson("{\"status\":1,\"data\":[{\"index\":\"B\","
				+ "\"list\":[{\"id\":1,\"name\":\"北京\"}]},{\"index\":\"S\",\"list\":[{\"id\":2,\"name\":\"上海\"}]}]}");
		assertFalse(FileUtils.checkFileExist_(context, "cityList"));
		// CreateFile answers the full path inside getFilesDir.
		String path = FileUtils.CreateFile(context, "cityList");
		assertEquals(new File(context.getFilesDir(), "cityList").getPath(), path);
		// The list is written as read from the reply, with nested lists kept.
		BeanUtils.aysncSaveObject(reply.getItems("data"), path);
		waitFor(new File(path), 0);

		// Reads back the deserialized object, hence the unchecked cast.
		List<ResultItem> cities = (List<ResultItem>) BeanUtils.getSaveObject(path);
		assertEquals(2, cities.size());
		assertEquals("S", cities.get(1).getString("index"));
		assertEquals("上海", cities.get(1).getItems("list").get(0).getString("name"));
		assertEquals(1, cities.get(0).getItems("list").get(0).getIntValue("id"));
	}
}
