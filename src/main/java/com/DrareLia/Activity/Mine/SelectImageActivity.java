/*
 * Lets the user pick a camera shot or an album photo from a bottom sheet, turns the result into a
 * Bitmap, saves it to the image cache and uploads that file together with the user's id. Control
 * runs from onCreate to onClick, then onActivityResult, then onScuess or onError. The progress
 * dialog opened before the request is closed in both callbacks.
 */
package com.DrareLia.Activity.Mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.FileUtils;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.drarelia.R;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.loopj.android.http.RequestParams;

import java.io.File;

/**
 * Changes the head image (MineActivity, result 652): a photo taken with the camera or picked from
 * the album is sent with customer_updateImage; the address the server answers becomes the user's
 * image, and RESULT_OK tells MineActivity to show it.
 */
public class SelectImageActivity extends BaseActivity implements View.OnClickListener, RequestCallBack<ResultItem> {

	/**
	 * Request codes passed to startActivityForResult; onActivityResult checks them again to tell
	 * how the picture comes back.
	 */
	private static final int TAKE = 1, PICK = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_selection_image_bottom);
		findViewById(R.id.takePicture).setOnClickListener(this);
		findViewById(R.id.selectImage).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view other than takePicture opens the album, so this listener suits only the two
		// buttons wired in onCreate.
		if (v.getId() == R.id.takePicture) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE);
		} else {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or picker returns here, before any dialog or upload.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			// The camera returns a small Bitmap in the "data" extra, and the album returns a
			// content Uri that is read through the resolver. Missing extras or an unreadable Uri
			// throw and end in the toast below.
			Bitmap bitmap = requestCode == TAKE ? (Bitmap) data.getExtras().get("data")
					: MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
			String path = FileUtils.saveBitmap(FileUtils.getImageCachePath(), bitmap, "head");
			showMyDialog();
			RequestParams requestParams = new RequestParams();
			requestParams.put("customer.id", UserHelper.getUserInfo().getId());
			requestParams.put("image", new File(path));
			String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.customer_updateImage.getUrlPath();
			// 100 is the request's what code; onScuess and onError receive it but do not check it.
			HttpHelper.CommunalRequest(this, _url, requestParams, this, 100);
		} catch (Exception e) {
			showToast("无法读取图片");
		}
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		hideDialog();
		// Only status 1 stores the returned address and closes with RESULT_OK; any other status
		// leaves the screen open for another try.
		if (resultItem.getIntValue("status") == 1) {
			UserHelper.setImage(resultItem.getString("data"));
			setResult(RESULT_OK);
			finish();
		} else {
			showToast("头像上传失败");
		}
	}

	@Override
	public void onError(int what, String error) {
		hideDialog();
		showToast(error);
	}
}
