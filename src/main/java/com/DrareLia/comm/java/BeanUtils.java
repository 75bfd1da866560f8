package com.DrareLia.comm.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.DrareLia.ResultItem;

/**
 * Parsing of server replies into ResultItems, objects saved to files, and list heights.
 */
public class BeanUtils {

	/** The reply as a ResultItem; a body that is empty or not a JSON object gives an empty item. */
	public static ResultItem getResultItemByJson(String json) {
		if (json == null) {
			return new ResultItem();
		}
		try {
			Object o = new JSONTokener(json).nextValue();
			if (o instanceof JSONObject) {
				return toItem((JSONObject) o);
			}
		} catch (JSONException e) {
			// not JSON: an empty item
		}
		return new ResultItem();
	}

	private static ResultItem toItem(JSONObject json) {
		ResultItem item = new ResultItem();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			item.addValue(key, toValue(json.opt(key)));
		}
		return item;
	}

	private static Object toValue(Object o) {
		if (o instanceof JSONObject) {
			return toItem((JSONObject) o);
		}
		if (o instanceof JSONArray) {
			JSONArray array = (JSONArray) o;
			ArrayList<ResultItem> list = new ArrayList<ResultItem>();
			for (int i = 0; i < array.length(); i++) {
				Object e = toValue(array.opt(i));
				list.add(e instanceof ResultItem ? (ResultItem) e : new ResultItem(e));
			}
			return list;
		}
		return o == JSONObject.NULL ? null : o;
	}

	/** Reads an object saved by aysncSaveObject; null when the file is absent or unreadable. */
	public static Object getSaveObject(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			return in.readObject();
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null) in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Saves a Serializable object to the file, on a background thread. It is written beside the file
	 * and then put in its place, so a reader meanwhile finds the old content, never half a file.
	 */
	public static void aysncSaveObject(final Object object, final String path) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ObjectOutputStream out = null;
				File part = new File(path + "." + Thread.currentThread().getId() + ".part");
				try {
					out = new ObjectOutputStream(new FileOutputStream(part));
					out.writeObject(object);
					out.close();
					out = null;
					if (!part.renameTo(new File(path))) {
						throw new java.io.IOException("cannot replace " + path);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (out != null) out.close();
					} catch (Exception e) {
					}
				}
			}
		}).start();
	}

	/** Sets the list's height to that of all its rows, so it shows whole inside a ScrollView. */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** The same for an expandable list, over its groups and the children of expanded groups. */
	public static void setListViewHeightBasedOnChildren(ExpandableListView listView) {
		ExpandableListAdapter adapter = listView.getExpandableListAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		int rows = 0;
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			View group = adapter.getGroupView(i, listView.isGroupExpanded(i), null, listView);
			group.measure(0, 0);
			height += group.getMeasuredHeight();
			rows++;
			if (listView.isGroupExpanded(i)) {
				for (int j = 0; j < adapter.getChildrenCount(i); j++) {
					View child = adapter.getChildView(i, j, j == adapter.getChildrenCount(i) - 1, null, listView);
					child.measure(0, 0);
					height += child.getMeasuredHeight();
					rows++;
				}
			}
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(0, rows - 1);
		listView.setLayoutParams(params);
	}
}
