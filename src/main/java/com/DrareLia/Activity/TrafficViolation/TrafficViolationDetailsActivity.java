/*
 * Shows one violation passed in the launching intent. The "resultItem" extra supplies time,
 * address, content, score and price, and the "str" extra supplies the plate text. If the
 * resultItem extra is absent the views are left empty.
 */
package com.DrareLia.Activity.TrafficViolation;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectViews;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;

public class TrafficViolationDetailsActivity extends BaseActivity{
	@InjectViews({ R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4,R.id.tv5,R.id.tv6 })
	protected TextView[] mTextViews;
	
	private ResultItem result;
	String str = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_violation_details);
		ButterKnife.inject(this);
		initTitle("违章详情");
		// getExtras is used without a null check, so the activity must be started with extras, as
		// TrafficViolationMessageActivity does.
		result =(ResultItem) getIntent().getExtras().get("resultItem");
		str=getIntent().getExtras().getString("str");
		if (result!=null) {
			setView();
		}
		
	}
	private void setView() {
		// Index 0 is the plate text from the intent; the remaining five come from the violation
		// item's fields.
		mTextViews[0].setText(str);
		mTextViews[1].setText(result.getString("time"));
		mTextViews[2].setText(result.getString("address"));
		mTextViews[3].setText(result.getString("content"));
		
		mTextViews[4].setText(result.getString("score"));
		mTextViews[5].setText(result.getString("price"));
	}
}
