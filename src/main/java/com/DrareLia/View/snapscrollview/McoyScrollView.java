package com.DrareLia.View.snapscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the product page's top snap page; the page reads its offset and content
 * height to tell when it is scrolled to the bottom.
 */
public class McoyScrollView extends ScrollView {

	public McoyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
