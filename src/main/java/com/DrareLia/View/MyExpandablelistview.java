package com.DrareLia.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An expandable list that takes the full height of its rows, so inside a ScrollView every row is
 * laid out (and reachable with getChildAt) and the outer view does the scrolling.
 */
public class MyExpandablelistview extends ExpandableListView {

	public MyExpandablelistview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a spec holds: the rows' total height, however tall.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
