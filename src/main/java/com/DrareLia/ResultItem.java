package com.DrareLia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One record of a server reply: the keys of a JSON object, with nested objects as ResultItems and
 * arrays as lists of them. A bare value of an array (a string or number) is kept as a ResultItem
 * whose toString() gives that value.
 * Absent keys read as "" or 0, as null from getItem, and as an empty list from getItems.
 */
public class ResultItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();
	private Object value;

	public ResultItem() {
	}

	public ResultItem(Object value) {
		this.value = value;
	}

	public void addValue(String key, Object value) {
		values.put(key, value);
	}

	public Object getValue(String key) {
		return values.get(key);
	}

	/** Merges another item's keys into this one; its values win. */
	public void appendValues(ResultItem item) {
		if (item != null) {
			values.putAll(item.values);
		}
	}

	public String getString(String key) {
		Object o = values.get(key);
		if (o == null) {
			return "";
		}
		return String.valueOf(o);
	}

	public double getDoubleValue(String key) {
		Object o = values.get(key);
		if (o instanceof Number) {
			return ((Number) o).doubleValue();
		}
		try {
			return Double.parseDouble(getString(key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getIntValue(String key) {
		return (int) getDoubleValue(key);
	}

	public float getFloatValue(String key) {
		return (float) getDoubleValue(key);
	}

	public ResultItem getItem(String key) {
		Object o = values.get(key);
		return o instanceof ResultItem ? (ResultItem) o : null;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<ResultItem> getItems(String key) {
		Object o = values.get(key);
		if (o instanceof ArrayList) {
			return (ArrayList<ResultItem>) o;
		}
		return new ArrayList<ResultItem>();
	}

	@Override
	public String toString() {
		if (value != null) {
			return String.valueOf(value);
		}
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, Object> e : values.entrySet()) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.append('}').toString();
	}
}
