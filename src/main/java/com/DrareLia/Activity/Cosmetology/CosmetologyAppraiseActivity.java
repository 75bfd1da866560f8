/*
 * Shows paged customer reviews for one store, whose id comes from the launching intent's id extra.
 * onCreate loads page 1. Pull-to-refresh clears the list and loads page 1 again, load-more asks
 * for the next page, and every request uses tag 100. onScuess appends the page or, when nothing
 * comes back, rolls currentPage back, and onError rolls it back too, so the counter tracks the
 * last page actually shown.
 */
package com.DrareLia.Activity.Cosmetology;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验店评价界面
 */
public class CosmetologyAppraiseActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {

	@InjectView(R.id.refresh_list)
	protected MRefreshListView mListView;
	private CommonAdapter<ResultItem> mAdapter;
	private Context mContext;
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private int currentPage = 1;
	private int gId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cosmetology_appraise);
		ButterKnife.inject(this);
		mContext = this;
		initTitle("评价");
		initAdapter();
		initCallBack();
		// The launching intent must carry extras; if the id key is missing, getInt returns 0.
		gId=getIntent().getExtras().getInt("id");
		carWashComment_getAllComment(100, currentPage, gId);
	}

	private void initAdapter() {
		mAdapter = new CommonAdapter<ResultItem>(mContext, items,
				R.layout.item_find_comment) {

			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.ef));
				holder.setText(R.id.title, t.getString("customerName"));
				holder.setText(R.id.content, t.getString("content"));
				String str=t.getString("commentTime");
				// A non-empty time is reformatted with BeanUtils.toDate, while an empty or null
				// time is shown as it is.
				if(!TextUtils.isEmpty(str)){
					str=BeanUtils.toDate(str);
				}
				holder.setText(R.id.time,str);
				RoundImageView roundImageView=(RoundImageView) holder.getView(R.id.rImage);
				LoadingImgUtil.loadimgAnimateSmail(t.getString("headImage"), roundImageView);
			}
		};
		mListView.setAdapter(mAdapter);
	}

	private void initCallBack() {
		mListView.setCallBack(new FreshCallBack() {

			@Override
			public void onRefresh() {
				currentPage=1;
				// Clearing and notifying first makes the old reviews disappear before page 1
				// arrives.
				if(!items.isEmpty()){
					items.clear();
					mAdapter.notifyDataSetChanged();
				}
				carWashComment_getAllComment(100, currentPage, gId);
			}

			@Override
			public boolean canLoadMore() {
				return true;
			}

			@Override
			public void loadData() {
				currentPage+=1;
				carWashComment_getAllComment(100, currentPage, gId);
			}
		});
	}

	/**
	 * 体验店评论
	 */
	private void carWashComment_getAllComment(int what, int currentPage,
			int gId) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("garageId", gId);
		// The page number is sent as query.currentPage and the store id as garageId.
		requestParams.put("query.currentPage", currentPage);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.carWashComment_getAllComment.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this,
				what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		case 100:
			// 当status是1的时候，才会有值
			if (resultItem.getIntValue("status") == 1&&resultItem.getItems("data")!=null) {
				items.addAll(resultItem.getItems("data"));
				mAdapter.notifyDataSetChanged();
			} else {
				if(currentPage>1){
					currentPage-=1;
				}
				showToast("没有更多评论");
			}
			break;
		}
		mListView.onRefreshComplete();
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		// Same rollback as for an empty reply, never going below page 1.
		if(currentPage>1){
			currentPage-=1;
		}
		mListView.onRefreshComplete();
		showToast(error);
		hideDialog();
	}
}
