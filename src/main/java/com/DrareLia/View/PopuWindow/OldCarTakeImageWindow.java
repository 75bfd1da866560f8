/*
 * Presents a full-width popup with take-photo, pick-image and cancel controls, and forwards the
 * first two to a ClickListener set through setOnClickListener.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

/**
 * 拍照
 */
public class OldCarTakeImageWindow extends PopupWindow implements View.OnClickListener {
	// 内间距
	protected final int LIST_PADDING = 10;
	// 需要的长和宽
	private int mScreenWidth, mScreenHeight;
    private LinearLayout select,take;
    private TextView cancle;
	private Context mContext;
	private View view;
    private ClickListener mClickListener;

	@SuppressLint("InflateParams")
	public OldCarTakeImageWindow(Context context) {
		this.mContext = context;

		// 设置可获得焦点
		setFocusable(true);
		// 设置弹窗内可点击
		setTouchable(true);
		// 设置弹窗外可点击
		setOutsideTouchable(true);
		// 获得屏幕宽
		mScreenWidth = ScreenUtils.getScreenWidth(mContext);
		//高度
        mScreenHeight = WindowManager.LayoutParams.WRAP_CONTENT;
		// 设置弹窗的长和宽
		setWidth(mScreenWidth);
		// Passing WRAP_CONTENT as the height makes the popup as tall as the inflated layout.
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		// 导入布局
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_old_car_image, null);

		// 设置弹窗布局界面
		setContentView(view);

		initUI();
	}

	// 初始化UI
	private void initUI() {
        take= (LinearLayout) view.findViewById(R.id.takePicture);
		select = (LinearLayout) view.findViewById(R.id.selectImage);
        cancle= (TextView) view.findViewById(R.id.cancle);
        take.setOnClickListener(this);
		select.setOnClickListener(this);
        cancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Taking a photo reports to the listener but leaves the window open, so the caller has
			// to dismiss it.
			case R.id.takePicture:
				if(mClickListener!=null){
					mClickListener.take();
				}
				
				break;
			// There is no break here: after reporting select, control falls into the cancle case
			// and dismisses the window.
			case R.id.selectImage:
				if(mClickListener!=null){
				mClickListener.select();
				}
				// 选择图片后同样关闭弹窗
            case R.id.cancle:
                // Reached by the cancle button and by falling through from selectImage; control
                // then falls into default, which only breaks.
                dismiss();
			default:
				break;
		}
	}

    public void setOnClickListener(ClickListener l){
        mClickListener=l;
    }
    public interface ClickListener {
        public void take();
        public void select();
    }
}
