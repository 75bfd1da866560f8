/*
 * Holds a named group of ImageItem entries together with a count.
 */
package com.DrareLia.entity;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
