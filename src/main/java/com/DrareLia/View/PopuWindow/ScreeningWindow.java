/*
 * Shows a full-screen list of strings; tapping a row passes that string to the Listener from
 * setListener and closes the window. RefreshData swaps in a new list by building a fresh adapter.
 * The click handler reads the current items field, so taps map to the rows now shown.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件筛选弹窗
 */
public class ScreeningWindow extends PopupWindow{
	// 内间距
	protected final int LIST_PADDING = 10;
	// 需要的长和宽
	private int mScreenWidth, mScreenHeight;
    private List<String> items=new ArrayList<String>();
	private Context mContext;
	private View view;
    private CommonAdapter<String> mAdapter;
    private ListView mListView;
    private Listener mOnClickListener;

	@SuppressLint("InflateParams")
	public ScreeningWindow(Context context, List<String> list) {
        this.items=list;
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
        mScreenHeight = WindowManager.LayoutParams.MATCH_PARENT;
		// 设置弹窗的长和宽
		setWidth(mScreenWidth);
		// A MATCH_PARENT height together with a screen-wide width makes the popup fill its parent.
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		// 导入布局
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_screening_window, null);

		// 设置弹窗布局界面
		setContentView(view);

		initUI();
	}

	// 初始化UI
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
        mListView= (ListView) view.findViewById(R.id.car_style_list);
        initAdapter();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(mOnClickListener!=null){
                    // position indexes into items, which matches the adapter rows because
                    // initAdapter builds the adapter from that same field.
                    mOnClickListener.onClick(items.get(position));
                }
                dismiss();
            }
        });

	}
    // 初始化适配器
    private void initAdapter() {
        // Each row shows its string in tv_carstyle of the item_carstyle_list layout.
        mAdapter=new CommonAdapter<String>(mContext,items,R.layout.item_carstyle_list) {
            @Override
            public void convert(CommonViewHolder holder, String str) {
                holder.setText(R.id.tv_carstyle,str);
            }
        };
        mListView.setAdapter(mAdapter);
    }

    public interface Listener {
       public void onClick(String str);
    }

    public void setListener(Listener l){
        mOnClickListener=l;

    }

    /**
     * The list passed in becomes the data directly; a new adapter is built because the old one was
     * created over the previous list.
     */
    public void RefreshData(List<String> list){
        items=new ArrayList<String>();
        items=list;
        initAdapter();
    }


}
