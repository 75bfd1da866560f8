package com.DrareLia;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lets HomeActivity's tabs run under Robolectric as on Android (use with
 * {@code @Config(shadows = {TabsHost.class, TabsHost.Host.class, TabsHost.Spec.class,
 * TabsHost.Tabs.class, TabsHost.Group.class})}): the real TabHost, TabSpec, TabActivity and
 * ActivityGroup run instead of Robolectric's simplified ones, and the LocalActivityManager starts
 * each tab's activity with Robolectric, embedded: its window's content goes into the tab host.
 */
@Implements(LocalActivityManager.class)
public class TabsHost {

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
	private String current;

	/** Starts the tab's activity the first time (created, started, resumed), then shows it again. */
	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		ActivityController<? extends Activity> c = started.get(id);
		if (c == null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			c = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
			started.put(id, c);
		} else if (!id.equals(current)) {
			c.restart().resume();
		}
		if (current != null && !id.equals(current)) {
			started.get(current).pause().stop();
		}
		current = id;
		return c.get().getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return current == null ? null : started.get(current).get();
	}

	@Implementation
	protected String getCurrentId() {
		return current;
	}

	@Implementation
	protected Activity getActivity(String id) {
		return started.containsKey(id) ? started.get(id).get() : null;
	}

	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected Bundle saveInstanceState() {
		return null;
	}

	@Implementation
	protected void dispatchResume() {
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
	}

	@Implementation
	protected void dispatchStop() {
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
	}
}
