/*
 * Lets the user pick a plan period and returns it to the caller. Tapping month or week stores that
 * view's tag string in text and finishes with RESULT_OK, putting the tag in the "text" extra of
 * the starting Intent. A touch that the views don't consume also finishes with RESULT_OK, carrying
 * text, which is still empty at that point.
 */
package com.DrareLia.Activity.Groupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.drarelia.R;

public class BuyPlanActivity extends BaseActivity {

	public static final int BPRESULT = 200;
	@InjectView(R.id.month)
	protected TextView month;
	@InjectView(R.id.week)
	protected TextView week;
	private String text = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan);
		ButterKnife.inject(this);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Intent intent = getIntent();
		intent.putExtra("text", text);
		BuyPlanActivity.this.setResult(RESULT_OK, intent);
		finish();
		return true;
	}

	@OnClick({ R.id.month, R.id.week })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.month:
			text = v.getTag().toString();
			Intent intent = getIntent();
			intent.putExtra("text", text);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.week:
			text = v.getTag().toString();
			Intent intent1 = getIntent();
			intent1.putExtra("text", text);
			setResult(RESULT_OK, intent1);
			finish();
			break;

		default:
			break;
		}
	}

}
