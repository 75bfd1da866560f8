/*
 * Callback that fills a given view from a data item and its position in a list.
 */
package com.DrareLia.Adapter;

import android.view.View;

public interface ItemViewHandler {
	public void handleView(View view, Object item, int position);
}
