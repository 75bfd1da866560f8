/*
 * Shows the ratings page for either a product or a group-buy deal. onCreate picks the mode from
 * the Intent action, fills the summary rating views from the passed ResultItem, and requests the
 * first page of comments. Both modes share one list, one adapter and the currentPage counter. The
 * adapter's convert and the pull-to-refresh callbacks both read mAction to choose the name field
 * and the request. Replies arrive in onScuess, tagged 100 for product comments and 101 for
 * group-buy comments, and are appended to the list.
 */
package com.DrareLia.Activity.Groupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshScrollView;
import com.DrareLia.View.MyListView;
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

public class AppraiseDetailsActivity extends BaseActivity implements RequestCallBack<ResultItem> {

	@InjectView(R.id.appraise_lv)
	protected MyListView mListView;
	@InjectView(R.id.myRefreshScrollview)
	protected MRefreshScrollView mScrollView;
	// 五星评价
	@InjectView(R.id.ratingBar)
	protected RatingBar mRating;
	// 总评价
	@InjectView(R.id.AvgGradeText)
	protected TextView AvgGradeText;
	// 评分
	@InjectViews({ R.id.id_appraise_point1, R.id.id_appraise_point2,
			R.id.id_appraise_point3 })
	protected TextView[] mPointTexts;
	@InjectViews({ R.id.id_appraise_name1, R.id.id_appraise_name2,
			R.id.id_appraise_name3 })
	protected TextView[] mTextViews;
	/**
	 * Backing list for mAdapter; onScuess appends pages to it and only onRefresh clears it, so the
	 * adapter shows every page loaded since the last refresh.
	 */
	private List<ResultItem> list = new ArrayList<ResultItem>();
	private CommonAdapter<ResultItem> mAdapter;
	/**
	 * Stays empty unless onCreate matches a known Intent action; while empty, convert and the
	 * refresh callbacks match no case and do nothing.
	 */
	private String mAction = "";
	// 当前页
	private int currentPage = 1;
	private ResultItem item;
	/**
	 * Product or group-buy id from the Intent extras, sent with every page request.
	 */
	private int id;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appraise);
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		initTitle("评价详情");
		// mContext must be set before initAdapter, which hands it to the adapter.
		mContext = this;
		// initAdapter runs before initListener and before any request, so mAdapter exists when a
		// refresh or a reply first touches it.
		initAdapter();
		initListener();
		// Intent 动作
		if (getIntent().getAction().equals("MerchandiseDetailsActivity")) {
			item = (ResultItem) getIntent().getExtras().get("data");
			id = getIntent().getExtras().getInt("id");
			mTextViews[0].setText("价格高低:");
			mTextViews[1].setText("产品质量:");
			mTextViews[2].setText("4S店服务:");
			mAction = "MerchandiseDetailsActivity";
			setView(item);
			// 调回商品评论
			productComment_getProductCommentAPP(100, id, currentPage);
		} else if (getIntent().getAction().equals("GrouponDetailsActivity")) {
			mTextViews[0].setText("价格高低:");
			mTextViews[1].setText("平台服务:");
			mTextViews[2].setText("4S店服务:");
			mAction = "GrouponDetailsActivity";
			item = (ResultItem) getIntent().getExtras().get("data");
			id = getIntent().getExtras().getInt("id");
			setView(item);
			// 调回团购评论
			groupon_getAllComment(101, id, currentPage);
		}
	}

	private void initAdapter() {

		mAdapter = new CommonAdapter<ResultItem>(mContext, list,
				R.layout.item_appraise_list) {

			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				// Both cases bind the same views the same way except for the name key:
				// customerName for group-buys, nickName for products.
				switch (mAction) {
				case "GrouponDetailsActivity":
					holder.setText(R.id.carmodel, t.getString("customerName"));
					// An empty grade shows zero stars; otherwise the string is parsed, so "4.5"
					// sets the row's rating to 4.5.
					if (!TextUtils.isEmpty(t.getString("grade"))) {
						holder.setRating(R.id.ratingBar, Float.valueOf(t
								.getString("grade")));
					} else {
						holder.setRating(R.id.ratingBar, 0);
					}
					// commentTime goes through BeanUtils.toDate only when non-empty; an empty
					// value blanks the date text.
					if (!TextUtils.isEmpty(t.getString("commentTime"))) {
						holder.setText(R.id.guidance,
								BeanUtils.toDate(t.getString("commentTime")));
					} else {
						holder.setText(R.id.guidance, "");
					}
					holder.setText(R.id.applys, t.getString("content"));
					RoundImageView imageView = (RoundImageView) holder
							.getView(R.id.grouponlist_iv);
					LoadingImgUtil.loadimgAnimateSmail(
							t.getString("headImage"), imageView);
					break;
				case "MerchandiseDetailsActivity":
					holder.setText(R.id.carmodel, t.getString("nickName"));
					if (!TextUtils.isEmpty(t.getString("grade"))) {
						holder.setRating(R.id.ratingBar, Float.valueOf(t
								.getString("grade")));
					} else {
						holder.setRating(R.id.ratingBar, 0);
					}
					if (!TextUtils.isEmpty(t.getString("commentTime"))) {
						holder.setText(R.id.guidance,
								BeanUtils.toDate(t.getString("commentTime")));
					} else {
						holder.setText(R.id.guidance, "");
					}
					holder.setText(R.id.applys, t.getString("content"));
					RoundImageView img = (RoundImageView) holder.getView(R.id.grouponlist_iv);
					LoadingImgUtil.loadimgAnimateSmail(t.getString("headImage"),
							img);
					break;
				}
			}
		};

		mListView.setAdapter(mAdapter);
		
	}

	private void initListener() {
		mScrollView.setCallBack(new FreshCallBack() {

			@Override
			public void onRefresh() {
				// 当前页
				currentPage = 1;
				// Clearing first keeps old pages from showing above the fresh page 1, since
				// onScuess only appends.
				if (!list.isEmpty()) {
					list.clear();
					mAdapter.notifyDataSetChanged();
				}
				switch (mAction) {
				case "GrouponDetailsActivity":
					groupon_getAllComment(101, id, currentPage);
					break;
				case "MerchandiseDetailsActivity":
					productComment_getProductCommentAPP(100, id, currentPage);
					break;
				}

			}

			@Override
			public void loadData() {
				// The page is advanced before the request, and onError steps it back.
				currentPage += 1;
				switch (mAction) {
				case "GrouponDetailsActivity":
					groupon_getAllComment(101, id, currentPage);
					break;
				case "MerchandiseDetailsActivity":
					productComment_getProductCommentAPP(100, id, currentPage);
					break;
				}
			}

			@Override
			public boolean canLoadMore() {
				// Loading more is always allowed; a page with no data adds nothing to the list.
				return true;
			}
		});
	}

	/**
	 * 设置数据
	 * 
	 * @param item
	 */
	private void setView(ResultItem item) {
		// The average is shown as text with a 分 suffix, while the stars are set only for a
		// non-empty value; "3.5" gives the text 3.5分 and a rating of 3.5.
		AvgGradeText.setText(item.getString("avgGrade") + "分");
		// 总评价
		String rating = item.getString("avgGrade");
		// 设置五星评级
		if (!TextUtils.isEmpty(rating)) {
			mRating.setRating(Float.valueOf(rating));
		}
		// 评分
		mPointTexts[0].setText(item.getString("avgPriGrade") + "分");
		// The three scores take avgPriGrade, avgSatGrade and avgSerGrade in index order, matching
		// the three labels set in onCreate.
		mPointTexts[1].setText(item.getString("avgSatGrade") + "分");
		mPointTexts[2].setText(item.getString("avgSerGrade") + "分");
	}

	// 商品评论
	private void productComment_getProductCommentAPP(int what, int gId, int page) {
		// The dialog opened here is closed by hideDialog in onScuess or onError.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("query.productId", gId);
		// Pages are 1-based, starting from currentPage = 1.
		requestParams.put("query.currentPage", page);
		String url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.productComment_getProductCommentAPP
						.getUrlPath();
		// This activity is passed as the RequestCallBack and what as the tag that onScuess and
		// onError receive.
		HttpHelper
				.CommunalRequest(mContext, url, requestParams, this, what);
	}

	// 团购评论
	private void groupon_getAllComment(int what, int gId, int page) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		// Group-buy comments are keyed by groupon.id instead of query.productId; paging uses the
		// same query.currentPage.
		requestParams.put("groupon.id", gId);
		requestParams.put("query.currentPage", page);
		String url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.groupon_getAllComment.getUrlPath();
		HttpHelper
				.CommunalRequest(mContext, url, requestParams, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Cases 100 and 101 are handled the same way: on status 1 with non-null data, the page is
		// appended and the adapter refreshed.
		switch (what) {
		case 100:
			if (resultItem.getIntValue("status") == 1) {
				if (resultItem.getItems("data") != null) {
					list.addAll(resultItem.getItems("data"));
					mAdapter.notifyDataSetChanged();
				}
			}
			break;
		case 101:
			if (resultItem.getIntValue("status") == 1) {
				if (resultItem.getItems("data") != null) {
					list.addAll(resultItem.getItems("data"));
					mAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
		// Runs after every reply, including a non-1 status, so the refresh indicator and the
		// dialog are closed either way.
		mScrollView.onRefreshComplete();
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		// Undoes the increment from loadData so a retry asks for the same page; a failed page 3
		// load returns currentPage to 2, while a failed first load leaves it at 1.
		if (currentPage > 1) {
			currentPage -= 1;
		}
		mScrollView.onRefreshComplete();
		hideDialog();
	}

}
