package com.DrareLia.letter;

/**
 * 返回排序的键接口
 * @param <K> 键
 * @param <V> 值
 * 
 */
public interface KeySort<K, V> {
	/**
	 * 返回键
	 * @param value
	 * @return
	 */
	public K getKey(V value);
}
