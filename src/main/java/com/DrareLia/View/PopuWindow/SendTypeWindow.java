/*
 * Shows a titled single-choice list with cancel and confirm buttons. Tapping a row marks it in
 * SendTypeWindowAdapter and remembers its text. Confirm passes that text to the ConfirmListener
 * from setConfirmListener, while cancel just closes the window. The type argument decides which
 * index is handed to the adapter's setVisibility when the adapter is built.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.Adapter.SendTypeWindowAdapter;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的列表选择弹窗
 */
public class SendTypeWindow extends PopupWindow implements View.OnClickListener,AdapterView.OnItemClickListener {
	// 内间距
	protected final int LIST_PADDING = 10;
	// 需要的长和宽
	private int mScreenWidth, mScreenHeight;
    private List<String> items=new ArrayList<String>();
	private Context mContext;
	private View view;
    private SendTypeWindowAdapter mAdapter;
    private ListView listView;
    private TextView titleTextView;
    private String title;
    private Button cancle,confirm;
    private ConfirmListener mConfirmListener;
    private int type=-1;
    /**
     * Holds the text of the last tapped row; it keeps its initial value until a row is tapped, and
     * that value is what confirm reports if nothing was chosen.
     */
    private String string="";
	@SuppressLint("InflateParams")
	public SendTypeWindow(Context context, List<String> list,String title,int type) {
		this.mContext = context;
        this.items=list;
        this.title=title;
        this.type=type;
		// 设置可获得焦点
		setFocusable(true);
		// 设置弹窗内可点击
		setTouchable(true);


		// 设置弹窗外可点击
		setOutsideTouchable(true);
		// 宽度
		mScreenWidth = WindowManager.LayoutParams.MATCH_PARENT;
		//高度
        mScreenHeight = ScreenUtils.getScreenHeight(mContext)/3*2+20;
		// 设置弹窗的长和宽
		setWidth(mScreenWidth);
		// Height is two thirds of the screen plus 20 px, with integer division first, so a
		// 1920-high screen gives 1300.
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		// 导入布局
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_window_sendtype, null);

		// 设置弹窗布局界面
		setContentView(view);

		initUI();
	}

	// 初始化UI
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
        cancle= (Button) view.findViewById(R.id.cancle);
        confirm= (Button) view.findViewById(R.id.confirm_);
        listView= (ListView) view.findViewById(R.id.listview);
        titleTextView= (TextView) view.findViewById(R.id.title);
        titleTextView.setText(title);
        cancle.setOnClickListener(this);
        confirm.setOnClickListener(this);
        initAdapter();
        listView.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancle:
				dismiss();
				break;
            // Confirm reports the choice but does not dismiss, so the listener's owner has to
            // close the window.
            case R.id.confirm_:
                if(mConfirmListener!=null){
                    mConfirmListener.confirm(string);
                }
               break;


		}
	}

    private void initAdapter(){
        mAdapter=new SendTypeWindowAdapter(mContext,items);
        listView.setAdapter(mAdapter);
        // Type 0 passes -1, and type 1 passes the last index: 3 items give 2, and an empty list
        // also gives -1. Any other type skips setVisibility.
        switch (type){
            case 0:
                mAdapter.setVisibility(-1);
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                mAdapter.setVisibility(items.size()-1);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void setConfirmListener(ConfirmListener l){
       mConfirmListener=l;
    }

    public interface ConfirmListener{
        public void confirm(String s);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Marks the tapped row as current and keeps its text for confirm; tapping another row
            // replaces both.
            if(mAdapter!=null){
                mAdapter.setCurrent(position);
                string=items.get(position);
                mAdapter.notifyDataSetChanged();
            }
    }
}
