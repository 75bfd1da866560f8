/*
 * Shows a confirmation popup with the given message and two buttons. Either button reports its
 * choice to the CheckedListenner registered through setChecked (false for noAgree, true for
 * agree), and the window then closes.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

/**
 * 订单删除提示框
 */
public class OrderDeleteWindow extends PopupWindow implements View.OnClickListener {
	// 内间距
	protected final int LIST_PADDING = 10;
	// 需要的长和宽
	private int mScreenWidth, mScreenHeight;
    /**
     * The field has the same name as its interface type; in expressions such as the null checks
     * below, the name refers to this field.
     */
    private CheckedListenner CheckedListenner;
	private Context mContext;
	private View view;
    private Button noAgree,agree;
    private TextView text;
    private String mText;

	@SuppressLint("InflateParams")
	public OrderDeleteWindow(Context context,String Text) {
		this.mContext = context;
        this.mText=Text;
		// 设置可获得焦点
		setFocusable(true);
		// 设置弹窗内可点击
		setTouchable(true);
		// 设置弹窗外可点击
		setOutsideTouchable(true);
		// 获得屏幕宽
		mScreenWidth = ScreenUtils.getScreenWidth(mContext)/7*6;
		//高度
        mScreenHeight = ScreenUtils.getScreenHeight(mContext)/4;
		// 设置弹窗的长和宽
		setWidth(mScreenWidth);
		// Width is six sevenths of the screen, with integer division first: 1080/7 = 154, and 154
		// times 6 = 924. Height is a quarter of the screen height.
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		// 导入布局
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_delete, null);

		// 设置弹窗布局界面
		setContentView(view);

		initUI();
	}

	// 初始化UI
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
        text= (TextView) view.findViewById(R.id.text);
        text.setText(mText);
        noAgree= (Button) view.findViewById(R.id.noAgree);
        agree= (Button) view.findViewById(R.id.agree);
        noAgree.setOnClickListener(this);
        agree.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
            case R.id.noAgree:
                if(CheckedListenner!=null){
                    CheckedListenner.checked(false);
                }
                break;
            case R.id.agree:
                if(CheckedListenner!=null){
                    CheckedListenner.checked(true);
                }
                break;
        }
        // Runs after every click, so the window closes even when no listener is registered.
        dismiss();
	}
    public interface CheckedListenner{
        public void checked(boolean isChecked);
    }
    public void setChecked(CheckedListenner l){
        CheckedListenner=l;
    }

}
