/*
 * Checks that CommonAdapter rebinds a recycled row: the row made for item 0 is handed back for
 * item 1, and convert must then see the new item and position. It also checks that the adapter
 * reads the caller's own list.
 */
package com.DrareLia.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.DrareLia.entity.CommonViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shared adapter most lists are filled with. */
@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

	@Test
	public void recycledRowIsBoundToItsNewItemAndPosition() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> items = new ArrayList<String>(Arrays.asList("first", "second"));
		final List<Integer> positions = new ArrayList<Integer>();
		CommonAdapter<String> adapter = new CommonAdapter<String>(activity, items,
				android.R.layout.simple_list_item_2) {
			@Override
			public void convert(CommonViewHolder holder, String item) {
				holder.setText(android.R.id.text1, item);
				// text2 shows only at position 0, so when a row is reused at position 1 it must be
				// hidden again.
				holder.setVisible(android.R.id.text2, holder.getPosition() == 0);
				positions.add(holder.getPosition());
			}
		};
		ListView parent = new ListView(activity);

		View row = adapter.getView(0, null, parent);
		// Passing the first row as convertView must return that same view rather than inflate
		// another.
		assertSame(row, adapter.getView(1, row, parent));

		assertEquals("second", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertEquals(View.GONE, row.findViewById(android.R.id.text2).getVisibility());
		// convert ran once for each getView call, with positions 0 and then 1.
		assertEquals(Arrays.asList(0, 1), positions);

		// The screens add to their own list, then notify: the adapter reads that list.
		items.add("third");
		assertEquals(3, adapter.getCount());
	}
}
