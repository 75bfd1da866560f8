/*
 * Settings screen that shows the app version and the image cache size. It offers three actions:
 * clearing that cache behind a confirmation popup, opening the app's store page, and logging out.
 * onCreate binds the views before initView fills them in, and onClick branches on the clicked
 * view's id. The popup dims the activity while it is open, and its dismiss listener restores full
 * opacity.
 */
package com.DrareLia.Activity.Mine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.View.PopuWindow.OrderDeleteWindow;
import com.DrareLia.comm.android.FileSizeUtil;
import com.DrareLia.comm.android.FileUtils;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.DataCleanManager;
import com.DrareLia.drarelia.R;

public class SettingsActivity extends BaseActivity {

	@InjectView(R.id.versionName)
	protected TextView versionName;

	@InjectView(R.id.WXNum)
	protected TextView WXNum;

	@InjectView(R.id.relative1)
	protected RelativeLayout relative1;

	@InjectView(R.id.emile)
	protected TextView	emile;

	@InjectView(R.id.size)
	protected TextView	sizeText;

	private OrderDeleteWindow	window;
	private Context	mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		ButterKnife.inject(this);
		mContext=this;
		initTitle("设置");
		initView();
	}

	private void initView(){
		sizeText.setText(FileSizeUtil.getAutoFileOrFilesSize(FileUtils.getImageCachePath()));
		versionName.setText("版本号:"+getVersion());
	}

	/**
	 * Reads versionName from the package manager and prefixes it with v. Any exception during the
	 * lookup falls back to v1.0.
	 */
	public String getVersion() {
		String version;
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version ="v"+ info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			version="v1.0";
		}
		return version;
	}


	@OnClick({ R.id.relative1,R.id.zan, R.id.about, R.id.exit })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.relative1:
				// The popup is created once and reused. Its listeners are reassigned on every
				// click, replacing the previous ones.
				if (window == null) {
					window = new OrderDeleteWindow(mContext,"确认清除缓存");
				}
				window.showAtLocation(v, Gravity.CENTER, 0, 0);
				BeanUtils.backgroundAlpha(0.5f,(Activity)mContext);
				
				window.setChecked(new OrderDeleteWindow.CheckedListenner() {

					@Override
					public void checked(boolean ischeck) {
						if (ischeck) {
							BeanUtils.backgroundAlpha(0.5f,(Activity)mContext);
							// After cleaning, the size is measured again from the same path, so
							// the label shows what remains.
							DataCleanManager.cleanCustomCache(FileUtils.getImageCachePath());
							sizeText.setText(FileSizeUtil.getAutoFileOrFilesSize(FileUtils.getImageCachePath()));
						}
					}
				});
				window.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1.0f, (Activity) mContext);
					}
				});
				break;
		case R.id.zan:
			//启动到某个应用商店的应用详细页
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// ActivityNotFoundException is caught, so on a device with no app that handles the
			// market URI the error is only logged.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
			case R.id.about:
				showToast("关于我们");
				break;
			case R.id.exit:
				// Clears both the stored user info and the registration info before opening the
				// login screen. finish then removes settings from the back stack.
				UserHelper.clearUserInfo();
				UserHelper.clearRegistUserInfo();
				// 让重新登陆
				startActivity(new Intent(mContext, LoginActivity.class));
				finish();
				break;
		}
	}

}
