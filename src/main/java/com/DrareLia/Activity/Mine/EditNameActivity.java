/*
 * Collects a new nickname in a narrowed window and returns it to the caller as the "name" extra
 * with RESULT_OK. Cancel, or any touch that the child views do not consume, closes the window
 * without a result.
 */
package com.DrareLia.Activity.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

/**
 * 编辑昵称弹出框
 */
public class EditNameActivity extends BaseActivity{
	@InjectView(R.id.editName)
	protected CustomizeEditText editName;
	@InjectView(R.id.linear)
	protected LinearLayout linear;

	private String name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_name);
		ButterKnife.inject(this);
		
		ViewGroup.LayoutParams p = linear.getLayoutParams();
		// Integer division runs left to right: a 1080 px screen gives 1080/7 = 154, and 154 times
		// 6 = 924 px, slightly under six sevenths.
		p.width = ScreenUtils.getScreenWidth(this)/7*6; 
		linear.setLayoutParams(p);
	}
	@OnClick({R.id.cancle,R.id.confirm})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.cancle:
			finish();
			break;
		case R.id.confirm:
			if (!TextUtils.isEmpty(editName.getText().toString())) {
				name=editName.getText().toString();
			// The launching intent is reused as the result, so any extras it carried come back
			// alongside name.
			Intent it=this.getIntent();
			it.putExtra("name", name);
			this.setResult(RESULT_OK, it);
			finish();
			}else{
				showToast("请填写昵称");
			}
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view handles reach here and close the window, as tapping outside a
		// dialog would.
		finish();
		return true;
	}
	
	
}
