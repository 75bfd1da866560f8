/*
 * Runs one query over MediaStore's external images table, newest first, and groups the rows by
 * bucket id into ImageBucket objects holding their paths and counts. The result is cached in the
 * single shared instance. Call init with a context before getImagesBucketList, or resolver is
 * still null and the query throws a NullPointerException.
 */
package com.DrareLia.comm.android;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.DrareLia.entity.ImageBucket;
import com.DrareLia.entity.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The phone's photos from MediaStore, grouped by folder (bucket). */
public class AlbumHelper {

	private static AlbumHelper instance;
	private ContentResolver resolver;
	/**
	 * The last built list; null until the first call to getImagesBucketList.
	 */
	private List<ImageBucket> buckets;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the first context's resolver is kept; later calls change nothing.
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	/** The folders of photos, newest photos first; read once unless refresh is asked for. */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (buckets != null && !refresh) {
			return buckets;
		}
		// Insertion order keeps buckets in the order of their newest photo, so the folder with the
		// most recent photo comes first.
		LinkedHashMap<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
		String[] columns = { MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
				null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					// Indexes follow the columns array: 0 is the bucket id, 1 its display name, 2
					// the file path.
					String id = cursor.getString(0);
					ImageBucket bucket = map.get(id);
					// A bucket's first row creates it; rows in buckets A, B, A give two buckets,
					// with A's count 2.
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = cursor.getString(1);
						bucket.imageList = new ArrayList<ImageItem>();
						map.put(id, bucket);
					}
					ImageItem item = new ImageItem();
					item.setImagePath(cursor.getString(2));
					bucket.imageList.add(item);
					bucket.count++;
				}
			} finally {
				cursor.close();
			}
		}
		// Each refresh replaces the cache with a new list; a null cursor gives an empty list, not
		// null.
		buckets = new ArrayList<ImageBucket>(map.values());
		return buckets;
	}
}
