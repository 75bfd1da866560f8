/*
 * Runs only BaseActivity's creation; no content view or logic of its own is set.
 */
package com.DrareLia.Activity.Mine;

import android.os.Bundle;

import com.DrareLia.Activity.BaseActivity;

public class CouponActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
