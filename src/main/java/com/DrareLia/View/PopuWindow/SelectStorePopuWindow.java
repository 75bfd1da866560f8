/*
 * Shows maintenance packages for a booking and hands the chosen one to the order-writing screen.
 * The constructor stores the booking details, and initUI at once requests packages for carId,
 * mileage, garageId, day and isDiscount; onScuess appends the returned groups and expands them.
 * Tapping a group marks it in the adapter and records its index in position. Confirm then packs
 * that item, with the stored store, time and price details, into an Intent for WriteOrderActivity.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Upkeep.WriteOrderActivity;
import com.DrareLia.Adapter.SelectStoreExpandbleAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SelectStorePopuWindow extends PopupWindow implements View.OnClickListener,RequestCallBack<ResultItem>,ExpandableListView.OnGroupClickListener {
	// 内间距
	protected final int LIST_PADDING = 10;
	// 需要的长和宽
	private int mScreenWidth, mScreenHeight;
    private SelectStoreExpandbleAdapter mAdapter;
    private Button cancle,confirm;
    private ExpandableListView listView;
    private List<ResultItem> items=new ArrayList<ResultItem>();
	private Context mContext;
	private View view;
    /**
     * position stays -1 until a group is tapped, and confirm refuses to continue while it is -1.
     */
    private int carId,mileage,garageId,isDiscount,position=-1;
    private String day,price,storeName,addrs,date,week,time,driverPrice;

	@SuppressLint("InflateParams")
	public SelectStorePopuWindow(Context context,int carId,int mileage,int garageId,String day,String name,String addrs,String date,String week,String time,int isDiscount,String driverPrice) {
		this.mContext = context;
        this.carId=carId;
        this.day=day;
        this.mileage=mileage;
        this.garageId=garageId;
        this.storeName=name;
        this.addrs=addrs;
        this.date=date;
        this.week=week;
        this.time=time;
        this.isDiscount=isDiscount;
        this.driverPrice=driverPrice;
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
		// Height is two thirds of the screen plus 20 px, with integer division first: 1920/3 =
		// 640, times 2 = 1280, plus 20 = 1300.
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		// 导入布局
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_store_popu, null);

		// 设置弹窗布局界面
		setContentView(view);

		initUI();
	}

	// 初始化UI
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
        cancle= (Button) view.findViewById(R.id.cancle);
        confirm= (Button) view.findViewById(R.id.confirm);
        listView= (ExpandableListView) view.findViewById(R.id.expandble);
        cancle.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // The adapter is bound before the request goes out because onScuess notifies mAdapter and
        // expands groups on listView.
        initAdapter();
        // 获取保养套餐
        maintainance_getOrder(100, carId, mileage, garageId, day, isDiscount);
        listView.setOnGroupClickListener(this);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.cancle:
				dismiss();
				break;
            case R.id.confirm:
                // The cast requires the window's Context to be a BaseActivity. The toast only
                // prompts for a choice and leaves the window open.
                if(position==-1){
                    ((BaseActivity)mContext).showToast("请选择套餐");
                }else{
                Intent intent=new Intent();
                // This extra carries the whole selected ResultItem; the "price" extra also comes
                // from that item, not from the constructor arguments.
                intent.putExtra("item",items.get(position));
                intent.putExtra("name",storeName);
                intent.putExtra("addrs",addrs);
                intent.putExtra("date",date);
                intent.putExtra("price",items.get(position).getString("price"));
                intent.putExtra("week",week);
                intent.putExtra("time",time);
                intent.putExtra("driverPrice",driverPrice);
                intent.putExtra("garageId",garageId);
                    intent.putExtra("position",position);
                    intent.putExtra("isDiscount",isDiscount);
                    intent.putExtra("carId",carId);
                    intent.putExtra("mileage",mileage);
                    intent.setClass(mContext,WriteOrderActivity.class);
                    mContext.startActivity(intent);
                    dismiss();
                }
                break;

        }
	}

    private void initAdapter(){
        mAdapter=new SelectStoreExpandbleAdapter(mContext,items);
        listView.setAdapter(mAdapter);
    }


    /**
     * The what tag (100 from initUI) goes to HttpHelper.CommunalRequest, which reports back to
     * onScuess or onError on this window.
     */
    private void maintainance_getOrder(int what,int carId,int mileage,int garageId,String day,int isDiscount){
        RequestParams requestParams=new RequestParams();
        requestParams.put("carId",carId);
        requestParams.put("mileage",mileage);
        requestParams.put("garageId",garageId);
        requestParams.put("day",day);
        requestParams.put("isDiscount",isDiscount);
        String _url= "http://203.0.113.10:8888/bmw/"+ HttpRequestType.maintainance_getOrder.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);

    }

    @Override
    public void onScuess(int what, ResultItem resultItem) {
            // Rows are appended in arrival order, so position indexes into items as shown. A
            // status other than 1, an empty data list or an error leaves the list as it was, and
            // confirm keeps showing the prompt.
            if(resultItem.getIntValue("status")==1&&!resultItem.getItems("data").isEmpty()){
                items.addAll(resultItem.getItems("data"));
                mAdapter.notifyDataSetChanged();
                // Groups are expanded after notifyDataSetChanged so that getGroupCount reflects
                // the new rows.
                for(int i=0;i<mAdapter.getGroupCount();i++){
                    listView.expandGroup(i);
                }
            }
    }

    @Override
    public void onError(int what, String error) {

    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
            // Returning true consumes the click, so ExpandableListView does not collapse or expand
            // the group, and the groups opened in onScuess stay open.
            mAdapter.setChecked(groupPosition);
            mAdapter.notifyDataSetChanged();
            position=groupPosition;
        return true;
    }
}
