package com.DrareLia.letter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values grouped under the key that KeySort gives each, with the keys kept in a list that can be
 * sorted: group i is the values of the i-th key.
 */
public class HashList<K, V> {
	private final KeySort<K, V> keySort;
	private final List<K> keys = new ArrayList<K>();
	private final Map<K, List<V>> groups = new HashMap<K, List<V>>();

	public HashList(KeySort<K, V> keySort) {
		this.keySort = keySort;
	}

	public boolean add(V value) {
		K key = keySort.getKey(value);
		List<V> group = groups.get(key);
		if (group == null) {
			group = new ArrayList<V>();
			groups.put(key, group);
			keys.add(key);
		}
		return group.add(value);
	}

	public void sortKeyComparator(Comparator<K> comparator) {
		Collections.sort(keys, comparator);
	}

	/** The number of keys. */
	public int size() {
		return keys.size();
	}

	public List<V> getValueListIndex(int groupIndex) {
		return groups.get(keys.get(groupIndex));
	}

	public V getValueIndex(int groupIndex, int itemIndex) {
		return getValueListIndex(groupIndex).get(itemIndex);
	}
}
