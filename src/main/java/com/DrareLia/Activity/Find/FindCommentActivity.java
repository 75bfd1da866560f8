/*
 * Shows the comments of one article and lets the user post a comment. onCreate binds the views,
 * builds the adapter over the shared items list, reads the article id from the intent and requests
 * page 1. Pull-to-refresh resets page to 1 and empties items, load-more raises page, and each
 * reply reaches onScuess, which appends that page's pageList entries. Posting sends the text with
 * the logged-in user's id and, on status 1, clears the list and reloads from page 1. Both
 * callbacks stop the refresh indicator and hide the dialog.
 */
package com.DrareLia.Activity.Find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.FindCommentAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章评论
 * 
 */
public class FindCommentActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {

	private Context mContext;
	@InjectView(R.id.refresh_list)
	protected MRefreshListView listView;

	@InjectView(R.id.edit)
	protected CustomizeEditText edit;
	private FindCommentAdapter mAdapter;
	/**
	 * Backing list shared with mAdapter; each change here is followed by notifyDataSetChanged so
	 * the list view stays in step.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();
	/**
	 * Article id taken from the intent extra "id"; it stays 0 until getIntentData runs.
	 */
	private int id = 0;
	/**
	 * One-based page number sent as query.currentPage; onError rolls it back when a load-more
	 * request fails.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_find_comment);
		ButterKnife.inject(this);
		mContext = this;
		initTitle("发现");

		initAdapter();
		initView();
		// The id must be read before the first request below, or the list for article 0 would be
		// asked for.
		getIntentData();
		comment_getCommentAPP(100, id,page);

	}

	/**
	 * 初始化控件
	 */
	private void initView() {

		listView.setCallBack(new FreshCallBack() {

			@Override
			public void onRefresh() {
				// 下拉刷新，清空后重新加载
				page = 1;
				if (!items.isEmpty()) {
					items.clear();
					mAdapter.notifyDataSetChanged();
				}
				comment_getCommentAPP(100, id,page);
			}

			@Override
			public void loadData() {
				// Advance before requesting; if it fails, onError decrements, so page 3 failing
				// returns to 2 and the next load-more asks for 3 again.
				page +=1;
				comment_getCommentAPP(100, id,page);
			}

			@Override
			public boolean canLoadMore() {
				// Load-more is always offered; a page with no entries only shows the no-data toast
				// and leaves the list as it is.
				return true;
			}
		});

	}

	/**
	 * 初始化adapter
	 */
	private void initAdapter() {
		mAdapter = new FindCommentAdapter(mContext, items);
		listView.setAdapter(mAdapter);
	}

	@OnClick(R.id.publish)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish:
			// Blank input shows a prompt and sends nothing.
			if (TextUtils.isEmpty(edit.getText().toString())
					|| edit.getText().toString() == null) {
				showToast("说点什么吧");
				return;
			}
			// The user id comes from UserHelper and is converted with Integer.valueOf; getDate
			// supplies the comment time.
			commentf_addCommentFromAPP(MessageType.ADDCOMMENT,
					Integer.valueOf(UserHelper.getMUserInfo().getId()) , id,
					edit.getText().toString(), getDate());
			// The input is cleared as soon as the request is sent, without waiting for the reply.
			edit.setText("");
			break;
		}
	}

	/**
	 * 获取传递过来的数据
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		// The caller must put extras on the intent; getInt returns 0 when the "id" key is absent.
		id = intent.getExtras().getInt("id");
	}

	/**
	 * 评论列表
	 * 
	 * @param what
	 *            请求标记
	 * @param aId
	 *            文章ID
	 * @param page
	 *            当前页
	 */
	private void comment_getCommentAPP(int what, int aId,int page) {
		// Shows the loading dialog; onScuess or onError hides it when the reply comes.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("query.articleId", aId);// 文章id
		requestParams.put("query.currentPage", page); // 当前页
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.comment_getCommentAPP.getUrlPath();
		// what is passed back to onScuess and onError, where 100 marks a list load and
		// MessageType.ADDCOMMENT a post.
		HttpHelper.comment_getCommentAPP(mContext, _url, requestParams,  this, what);
	}

	/**
	 * 发布评论
	 * 
	 * @param what
	 *            请求标记
	 * @param uId
	 *            用户ID
	 * @param aId
	 *            文章ID
	 * @param content
	 *            内容
	 * @param time
	 *            时间
	 */
	private void commentf_addCommentFromAPP(int what, int uId, int aId,
			String content, String time) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("articleId", aId);// 文章id
		requestParams.put("comment.content", content);// 评论内容
		requestParams.put("comment.commentTime", time);// 评论时间
		requestParams.put("customerId", uId);// 用户Id
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.comment_addCommentFromAPP.getUrlPath();
		HttpHelper.comment_addCommentFromAPP(mContext, _url, requestParams,this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		if (resultItem != null) {
			switch (what) {
			case 100:
				// A page is appended only when status is 1 and data.pageList has entries;
				// otherwise the no-data toast shows and the rows already loaded stay.
				if (resultItem.getIntValue("status") == 1
						&& !resultItem.getItem("data")
								.getItems("pageList").isEmpty()) {
					items.addAll(resultItem.getItem("data").getItems(
							"pageList"));
					mAdapter.notifyDataSetChanged();

				} else {
					showToast("没有数据");
				}
				break;
			case MessageType.ADDCOMMENT:
				if (resultItem.getIntValue("status") == 1) {
					// On success the server's data string is shown, then the list is emptied and
					// rebuilt from page 1.
					showToast(resultItem.getString("data"));
					if (!items.isEmpty()) {
						items.clear();
						mAdapter.notifyDataSetChanged();
					}
					page = 1;
					comment_getCommentAPP(100, id,page);
				} else {
					showToast("发表失败");
				}
				break;
			}
		} else {
			showToast("没有数据");
		}
		// Runs for every reply, including a null one, so the refresh or load-more indicator always
		// stops.
		listView.onRefreshComplete();
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		// Only a failed load-more (page above 1) is rolled back; a failed first page keeps page at
		// 1.
		if (what == 100 && page > 1) {
			page--;
		}
		showToast(error);
		listView.onRefreshComplete();
		hideDialog();
	}
}
