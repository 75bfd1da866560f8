package com.DrareLia.entity;

import java.util.ArrayList;

/** The photos picked so far for a car on sale, shared by the album and the sell-car screens. */
public class Bimp {
	public static int max = 0;
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
