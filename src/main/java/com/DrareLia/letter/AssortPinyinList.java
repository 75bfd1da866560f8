/*
 * Groups strings into a HashList keyed by the uppercase first letter of their first character,
 * taken from its pinyin reading or from the letter itself.
 */
package com.DrareLia.letter;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 按拼音分类
 * 
 */
public class AssortPinyinList {
	private HashList<String, String> hashList = new HashList<String, String>(new KeySort<String, String>() {
		@Override
		public String getKey(String data) {
			return getFirstChar(data);
		}
	});

	/**
	 * 获取拼音(首字母)
	 * 
	 * @param data
	 * @return
	 */
	public String getFirstChar(String data) {
		String res = null;
		// An empty string makes charAt throw, so callers must pass at least one character.
		char name = data.charAt(0);
		String[] print = PinyinHelper.toHanyuPinyinStringArray(name);
		if (print == null) {

			if (name >= 'a' && name <= 'z') {
				name -= 0x20;
			}
			if (name >= 'A' && name <= 'Z') {
				res = String.valueOf(name);
			} else {
				// A character with no pinyin reading that is not an ASCII letter, such as a digit
				// or a symbol, gets the empty key.
				res = "";
			}

		} else {
			// Readings start with a lowercase letter, so subtracting 0x20 uppercases it: 'z'
			// (0x7A) becomes 'Z' (0x5A). Only the first reading is used.
			res = String.valueOf((char) (print[0].charAt(0) - 0x20));
		}

		if (res == null) res = "";
		return res;
	}

	public HashList<String, String> getHashList() {
		return hashList;
	}
}
