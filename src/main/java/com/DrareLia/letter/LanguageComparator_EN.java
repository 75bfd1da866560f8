/*
 * Orders strings alphabetically ignoring case, so "apple" sorts before "Banana".
 */
package com.DrareLia.letter;

import java.util.Comparator;

/**
 * 英文排序
 * 
 */
public class LanguageComparator_EN implements Comparator<String> {
	public int compare(String ostr1, String ostr2) {
		return ostr1.compareToIgnoreCase(ostr2);
	}
}
