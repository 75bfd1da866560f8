package com.DrareLia.letter;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 中文排序: orders strings by the pinyin of their Chinese characters (the first reading of each),
 * other characters by themselves, ignoring case.
 */
public class LanguageComparator_CN implements Comparator<String> {
	public int compare(String ostr1, String ostr2) {
		for (int i = 0; i < ostr1.length() && i < ostr2.length(); i++) {
			char c1 = ostr1.charAt(i);
			char c2 = ostr2.charAt(i);
			if (c1 != c2) {
				int r = spell(c1).compareTo(spell(c2));
				if (r != 0) {
					return r;
				}
			}
		}
		return ostr1.length() - ostr2.length();
	}

	private static String spell(char c) {
		String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
		return pinyin == null ? String.valueOf(Character.toLowerCase(c)) : pinyin[0];
	}
}
