package com.DrareLia.Mine;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.DrareLia.StandIn;
import com.DrareLia.Touch;
import com.DrareLia.View.MRefreshListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** The shared stand-in started for each of the Mine screens' test classes, with the steps only they take on their lists. */
public abstract class MineBackend extends StandIn {

	@BeforeClass
	public static void startStandIn() throws Exception {
		start();
	}

	@AfterClass
	public static void stopStandIn() {
		stop();
	}

	/** The row at that position of the list, scrolled into view. */
	static View row(ListView rows, int position) {
		rows.setSelection(position);
		idle(100);
		return rows.getChildAt(position - rows.getFirstVisiblePosition());
	}

	/** A finger pulling the list down (refresh) or up (load more) at that end of the list. */
	static void pull(MRefreshListView list, boolean down) {
		ListView rows = list.getRefreshableView();
		int direction = down ? -1 : 1;
		while (rows.canScrollList(direction)) { // scrolled to that end first
			rows.scrollListBy(direction * rows.getHeight() / 2);
		}
		idle(500); // the rows laid out, a finished pull settled
		int slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
		float from = down ? 10 : list.getHeight() - 10, to = down ? list.getHeight() - 10 : 10;
		new Touch(list).drag(list.getWidth() / 2f, from, to, slop);
	}
}
