package com.DrareLia.comm.util.imageUtil;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Shows server images through the image loader set up at start-up (memory and disc cached), with
 * a grey stand-in while loading and when the address is empty or fails (a new one for each view:
 * a drawable has the bounds of one view only).
 */
public class LoadingImgUtil {

	private static DisplayImageOptions options(int fadeMillis) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageOnLoading(new ColorDrawable(Color.LTGRAY))
				.showImageForEmptyUri(new ColorDrawable(Color.LTGRAY))
				.showImageOnFail(new ColorDrawable(Color.LTGRAY))
				.cacheInMemory(true).cacheOnDisc(true);
		if (fadeMillis > 0) {
			builder.displayer(new FadeInBitmapDisplayer(fadeMillis));
		}
		return builder.build();
	}

	public static void loadingImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, options(0));
	}

	/** Fades the image in. */
	public static void loadimgAnimate(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, options(300));
	}

	/** Fades small images (heads) in quickly. */
	public static void loadimgAnimateSmail(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, options(150));
	}
}
