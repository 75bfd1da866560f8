/*
 * Shows a horizontal strip of title bars above a pull-to-refresh list of the selected bar's
 * articles, both loaded over HTTP. Clicking a bar or pulling to refresh resets page to 1 and
 * clears the list before requesting. Loading more raises page and appends the next page. Every
 * request reports back through onScuess or onError with a what code (100 load more, 101 refresh,
 * GETFINDLIST, GETARTICLE), and that code decides whether results are appended or replace the
 * list. Pressing back twice within two seconds exits through ActivityManagers.
 */
package com.DrareLia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.Find.FindWebActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.FindHorizontalListAdapter;
import com.DrareLia.Adapter.FindListAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.HorizontalListView;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FindActivity extends BaseActivity implements RequestCallBack<ResultItem> {

	@InjectView(R.id.refresh_list) protected MRefreshListView refreshListView;
	@InjectView(R.id.horizontalListView) protected HorizontalListView listView;
	
	private Context mContext;
	/**
	 * Time of the last back press in milliseconds; it starts at 0, so the first press always falls
	 * outside the two-second window.
	 */
	private long mExitTime;
	/**
	 * items feeds the title-bar adapter and list feeds the article adapter; both are given to the
	 * adapters in initAdapter, changed in place and followed by notifyDataSetChanged.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private List<ResultItem> list = new ArrayList<ResultItem>();
	private FindHorizontalListAdapter mHorizontalAdapter;
	private FindListAdapter mListAdapter;
	/**
	 * Id of the selected title bar, sent as query.titleBarId; it stays 0 until the bar list
	 * arrives.
	 */
	private long mId = 0;
	/**
	 * Page sent as query.currentPage; reset to 1, raised by loadData and lowered again by onError
	 * when a load-more fails.
	 */
	private int page = 1;
	private int p = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find);
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		mContext = this;
		// initAdapter needs the views that ButterKnife.inject just filled, and initView's
		// listeners use the adapters, so this order must hold.
		initAdapter();
		initView();
		// Code GETFINDLIST loads the title bars. Its response selects the first one and requests its
		// articles with code GETARTICLE.
		titleBar_getTitleBarToAPP(MessageType.GETFINDLIST);

	}

	private void initAdapter() {
		mHorizontalAdapter = new FindHorizontalListAdapter(mContext, items);
		listView.setAdapter(mHorizontalAdapter);

		mListAdapter = new FindListAdapter(mContext, list);
		refreshListView.getRefreshableView().setAdapter(mListAdapter);

	}

	private void initView() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mHorizontalAdapter.getCount() > 0) {
					mHorizontalAdapter.setCurrentItem(position);
					mHorizontalAdapter.notifyDataSetChanged();
				}
				if (items.size() > 0) {
					// The strip has no header row, so position indexes items directly: position 2
					// selects items.get(2) and its id.
					mId = items.get(position).getIntValue("id");
					page = 1;
					if (!list.isEmpty()) {
						list.clear();
						mListAdapter.notifyDataSetChanged();
					}
					// The first request for a bar uses page 0 with code GETARTICLE, whose handler
					// replaces the list instead of appending.
					article_getArticleToAPP(MessageType.GETARTICLE, mId, 0);
				}
			}

		});

		refreshListView.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// the list's header row takes position 0
						p = position - 1;
						if (!list.isEmpty()) {
							Intent intent = new Intent();
							// All three reads use p; tapping position 3 reads list.get(2).
							String name = list.get(p).getString("name");
							String imageUrl = list.get(p).getString("image");
							intent.putExtra("imageUrl", imageUrl);
							intent.putExtra("name", name);
							intent.putExtra("id", list.get(p).getIntValue("id"));
							intent.setClass(mContext, FindWebActivity.class);
							startActivity(intent);
						} else {
							showToast("没有数据");
						}
					}
				});
		refreshListView.setCallBack(new FreshCallBack() {

			@Override
			public void onRefresh() {
				page = 1;
				// Any rows shown are cleared before the request is sent.
				if (!list.isEmpty()) {
					list.clear();
					mListAdapter.notifyDataSetChanged();
				}
				// Code 101 appends the results to the list that was just emptied.
				article_getArticleToAPP(101, mId, page);

			}

			@Override
			public void loadData() {
				// page is raised before the request; onError lowers it again for code 100, so a
				// failed load retries the same page next time.
				page++;
				article_getArticleToAPP(100, mId, page);

			}

			@Override
			public boolean canLoadMore() {
				// Loading more is never refused here, whatever the last page returned.
				return true;
			}
		});
	}

	private void titleBar_getTitleBarToAPP(int what) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.titleBar_getTitleBarToAPP.getUrlPath();
		HttpHelper.titleBar_getTitleBarToAPP(mContext, _url, requestParams,
				this, what);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads only when nothing is shown, for example after an earlier failed or empty load.
		if (list.isEmpty()) {
			page = 1;
			article_getArticleToAPP(101, mId, page);
		}
	}

	private void article_getArticleToAPP(int what, long Id, int page) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("query.titleBarId", Id);
		requestParams.put("query.currentPage", page);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.article_getArticleToAPP.getUrlPath();
		// Uses the same HttpHelper call as the title-bar request; only the URL and parameters
		// differ, and results return to this activity tagged with what.
		HttpHelper.titleBar_getTitleBarToAPP(mContext, _url, requestParams,
				this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// A null result only stops the dialog and the refresh indicator. Only status 1 counts as success, and any other status shows
		// the no-data toast.
		if (resultItem != null) {
			if (resultItem.getIntValue("status") == 1) {
				switch (what) {
				// Codes 100 and 101 both append data.pageList to the rows already present.
				case 100:
					list.addAll(resultItem.getItem("data").getItems("pageList"));
					mListAdapter.notifyDataSetChanged();
					break;
				case 101:
					list.addAll(resultItem.getItem("data").getItems("pageList"));
					mListAdapter.notifyDataSetChanged();
					break;
				case MessageType.GETFINDLIST:
					// New bars are appended and items is never cleared first, so a second
					// GETFINDLIST response would add the bars again.
					items.addAll(resultItem.getItems("data"));
					if (!items.isEmpty()) {
						mId = items.get(0).getIntValue("id");
						mHorizontalAdapter.setCurrentItem(0);
						article_getArticleToAPP(MessageType.GETARTICLE, mId, 0);
					}
					mHorizontalAdapter.notifyDataSetChanged();
					break;
				case MessageType.GETARTICLE:
					try {
						// A NullPointerException raised while reading data.pageList leaves the
						// list empty and shows the no-articles toast instead.
						if (!list.isEmpty()) {
							list.clear();
						}
						list.addAll(resultItem.getItem("data").getItems(
								"pageList"));
						mListAdapter.notifyDataSetChanged();
					} catch (NullPointerException exception) {
						showToast("没有文章");
					}
					break;
				}

			} else {
				showToast("没有数据");
			}
		}
		// Runs for every result whatever its status, so the dialog and the refresh
		// indicator are always stopped.
		hideDialog();
		refreshListView.onRefreshComplete();

	}

	@Override
	public void onError(int what, String error) {
		// Example: page 3 fails with code 100, page drops to 2, and the next loadData asks for
		// page 3 again.
		if (what == 100 && page > 1) {
			page--;
		}
		showToast(error);
		hideDialog();
		refreshListView.onRefreshComplete();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press records the time and shows a toast; a second press within 2000 ms
			// closes the app's activities through ActivityManagers. Returning true consumes the
			// key either way.
			if ((System.currentTimeMillis() - mExitTime) > 2000){
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				ActivityManagers.getInstance().exit();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
