/*
 * Hosts four tabs in a TabActivity, each running its own activity (index, store, find, mine) under
 * a string tag. onCreate starts Baidu push with the api_key value from the app's metadata. It then
 * builds the tabs and looks up the bottom-bar icons and labels. onClick handles the bottom-bar
 * layout clicks: it resets every icon and label to the unselected look, switches tab by tag,
 * highlights the chosen one and slides the content in the direction of the move. The tab host and
 * widgets are static so that setCurrentTabByTag can be called from other classes once onCreate has
 * run.
 */
package com.DrareLia.Activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.DrareLia.ActivityManagers;
import com.DrareLia.bpush.receiver.Utils;
import com.DrareLia.drarelia.R;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

public class HomeActivity extends TabActivity implements View.OnClickListener {
	/**
	 * Assigned in setupIntent; until then setCurrentTabByTag has no tab host to use.
	 */
	public static TabHost mTabHost;
	public static Intent mIntent1, mIntent2, mIntent3, mIntent4;
	public static ImageView mBut1, mBut2, mBut3, mBut4;
	public static TextView mTv1, mTv2, mTv3, mTv4;
	public static String TAB_TAG_1 = "index",
			TAB_TAG_2 = "store", TAB_TAG_3 = "find", TAB_TAG_4 = "my";
	/**
	 * Layout id of the selected tab; it starts at main_ly1, so tapping the first tab before any
	 * switch does nothing.
	 */
	public int mCurTabId = R.id.main_ly1;
	private Animation left_in, left_out, right_in, right_out;
	final static int COLOR1 = Color.parseColor("#838992");
	final static int COLOR2 = Color.parseColor("#b87721");


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		PushManager.startWork(getApplicationContext(),
				PushConstants.LOGIN_TYPE_API_KEY,
				Utils.getMetaValue(getApplicationContext(), "api_key"));
		setContentView(R.layout.activity_home);
		ActivityManagers.getInstance().addActivity(this);
		// prepareIntent must run before setupIntent, which uses the intents as tab content;
		// prepareView fills the widgets that onClick changes.
		prepareAnim();
		prepareIntent();
		setupIntent();
		prepareView();
	}

	private void prepareAnim() {
		left_in = AnimationUtils.loadAnimation(this, R.anim.left_in);
		left_out = AnimationUtils.loadAnimation(this, R.anim.left_out);

		right_in = AnimationUtils.loadAnimation(this, R.anim.right_in);
		right_out = AnimationUtils.loadAnimation(this, R.anim.right_out);
	}

	private void prepareView() {
		mBut1 = (ImageView) findViewById(R.id.main_iv1);
		mBut2 = (ImageView) findViewById(R.id.main_iv2);
		mBut3 = (ImageView) findViewById(R.id.main_iv3);
		mBut4 = (ImageView) findViewById(R.id.main_iv4);

		mTv1 = (TextView) findViewById(R.id.index);
		mTv2 = (TextView) findViewById(R.id.store);
		mTv3 = (TextView) findViewById(R.id.find);
		mTv4 = (TextView) findViewById(R.id.mine);
	}

	private void prepareIntent() {
		mIntent1 = new Intent(this, IndexActivity.class);
		mIntent2 = new Intent(this, StoreActivity.class);
		mIntent3 = new Intent(this, FindActivity.class);
		mIntent4 = new Intent(this, MineActivity.class);
	}

	private void setupIntent() {
		// Tabs are added in bar order, and each is reached later through its tag string.
		mTabHost = getTabHost();
		mTabHost.addTab(buildTabSpec(TAB_TAG_1, R.string.main, R.drawable.home,
				mIntent1));
		mTabHost.addTab(buildTabSpec(TAB_TAG_2, R.string.main2,
				R.drawable.store, mIntent2));
		mTabHost.addTab(buildTabSpec(TAB_TAG_3, R.string.main3,
				R.drawable.find, mIntent3));
		mTabHost.addTab(buildTabSpec(TAB_TAG_4, R.string.main4,
				R.drawable.mine, mIntent4));
	}

	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
			final Intent content) {
		// Each tab gets a label, an icon and the intent that launches its activity.
		return mTabHost.newTabSpec(tag)
				.setIndicator(getString(resLabel), getResources().getDrawable(resIcon))
				.setContent(content);
	}

	public static void setCurrentTabByTag(String tab) {
		mTabHost.setCurrentTabByTag(tab);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Clicking the tab that is already selected changes nothing.
		if (mCurTabId != v.getId()) {
			mBut1.setImageResource(R.drawable.home);
			mTv1.setTextColor(getResources().getColor(
					R.color.title_view_bg_selector));
			mBut2.setImageResource(R.drawable.store);
			mTv2.setTextColor(getResources().getColor(
					R.color.title_view_bg_selector));
			mBut3.setImageResource(R.drawable.find);
			mTv3.setTextColor(getResources().getColor(
					R.color.title_view_bg_selector));
			mBut4.setImageResource(R.drawable.mine);
			mTv4.setTextColor(getResources().getColor(
					R.color.title_view_bg_selector));
			// The direction comes from comparing raw resource id values: a larger id than the
			// current one counts as a move to the right.
			boolean goRight = mCurTabId < v.getId();
			int id = v.getId();
			mCurTabId = id;
			// The outgoing view plays its out animation before the switch, and the new current
			// view plays the matching in animation after it.
			if (goRight)
				mTabHost.getCurrentView().startAnimation(left_out);
			else
				mTabHost.getCurrentView().startAnimation(right_out);

			// The chosen tab is shown with its underscore-suffixed drawable and the title_view_bg
			// colour.
			switch (id) {
			case R.id.main_ly1:
				mTabHost.setCurrentTabByTag(TAB_TAG_1);
				mBut1.setImageResource(R.drawable.home_);
				mTv1.setTextColor(getResources().getColor(R.color.title_view_bg));
				break;
			case R.id.main_ly2:
				mTabHost.setCurrentTabByTag(TAB_TAG_2);
				mBut2.setImageResource(R.drawable.store_);
				mTv2.setTextColor(getResources().getColor(R.color.title_view_bg));
				break;
			case R.id.main_ly3:
				mTabHost.setCurrentTabByTag(TAB_TAG_3);
				mBut3.setImageResource(R.drawable.find_);
				mTv3.setTextColor(getResources().getColor(R.color.title_view_bg));
				break;
			case R.id.main_ly4:
				mTabHost.setCurrentTabByTag(TAB_TAG_4);
				mBut4.setImageResource(R.drawable.mine_);
				mTv4.setTextColor(getResources().getColor(R.color.title_view_bg));
				break;
			}
			if (goRight)
				mTabHost.getCurrentView().startAnimation(left_in);
			else
				mTabHost.getCurrentView().startAnimation(right_in);
		}

	}

}
