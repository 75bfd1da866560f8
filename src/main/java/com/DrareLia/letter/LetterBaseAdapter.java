package com.DrareLia.letter;

import android.widget.BaseAdapter;

/**
 * 支持快速定位adapter
 * 
 */
public abstract class LetterBaseAdapter extends BaseAdapter {
	/**
	 * 头
	 */
	protected static final char HEADER = '+';
	/**
	 * 尾
	 */
	protected static final char FOOTER = '#';

	/**
	 * 根据数据的第一个字母返回所在的位置
	 * 
	 * @param key
	 * @return
	 */
	public abstract int getIndex(char key);

	/**
	 * 不匹配字母时隐藏
	 * 
	 * @return
	 */
	public abstract boolean hideLetterNotMatch();
}
