/*
 * Store-search screen listing past search terms, which SearchHelper saves under the key
 * "storeRecord". Tapping search saves a new term at the front of that record and opens
 * StoreActivity with the term as "garageName". Tapping a history entry copies it into the edit
 * text. Clean deletes the saved record and empties the on-screen list.
 */
package com.DrareLia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.Store.StoreActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.comm.preferences.SearchHelper;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.entity.SearchRecord;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, TextWatcher {

	/**
	 * Backs the history adapter. It is filled once in onCreate and otherwise changed only by the
	 * clean action.
	 */
	private List<String> items = new ArrayList<String>();
	@InjectView(R.id.scrollview)
	protected ScrollView scrollview;

	@InjectView(R.id.editText1)
	protected CustomizeEditText mCustomizeEditText;

	@InjectView(R.id.search)
	protected TextView search;

	@InjectView(R.id.searchListView)
	protected ListView mListView;

	@InjectView(R.id.clean)
	protected TextView clean;

	@InjectView(R.id.cancle)
	protected TextView cancle;

	private CommonAdapter<String> mAdapter;

	private Context mContext;

	private String garageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_store);
		ButterKnife.inject(this);

		mContext = this;

		// A null or empty record leaves items empty.
		if (SearchHelper.getRecord(mContext, "storeRecord") != null
				&& !SearchHelper.getRecord(mContext, "storeRecord").isEmpty()) {
			items.addAll(SearchHelper.getRecord(mContext, "storeRecord"));
		}

		// The clean button is visible only when there is history to delete.
		if (!items.isEmpty()) {
			clean.setVisibility(View.VISIBLE);
		} else {
			clean.setVisibility(View.GONE);
		}

		initAdapter();
		initListener();
	}

	private void initAdapter() {
		mAdapter = new CommonAdapter<String>(mContext, items, R.layout.item_chooseone) {

			@Override
			public void convert(CommonViewHolder holder, String t) {
				holder.setText(R.id.tv, t);
			}
		};

		mListView.setAdapter(mAdapter);
	}

	private void initListener() {
		mCustomizeEditText.addTextChangedListener(this);
		mListView.setOnItemClickListener(this);
	}

	@OnClick({ R.id.cancle, R.id.clean, R.id.search })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle:
			finish();
			break;
		case R.id.search:
			// History is reloaded from storage here rather than taken from items.
			String str = mCustomizeEditText.getText().toString();
			List<String> list = new ArrayList<String>();
			SearchRecord record = new SearchRecord();
			boolean o = false;
			if (TextUtils.isEmpty(str)) {
				showToast("请输入搜索条件");
				return;
			}
			if (SearchHelper.getRecord(mContext, "storeRecord") != null
					&& !SearchHelper.getRecord(mContext, "storeRecord")
							.isEmpty()) {
				list.addAll(SearchHelper.getRecord(mContext, "storeRecord"));
			}
			// Exact, case-sensitive match: o becomes true when the term is already saved.
			for (int i = 0; i < list.size(); i++) {
				String string = list.get(i);
				if (string.equals(str)) {
					o = true;
					break;
				}
			}
			// 新的搜索词放在记录最前面
			if (!o) {
				// Example: with history [a, b], searching c saves [c, a, b]. Searching a saves
				// nothing and keeps the order.
				list.add(0, str);
				record.setRecords(list);
				SearchHelper.saveRecord(mContext, record, "storeRecord");
			}

			Intent intent = new Intent();
			intent.putExtra("garageName", str);
			intent.setClass(mContext, StoreActivity.class);
			startActivity(intent);
			// Closing this screen means going back from StoreActivity skips the search page.
			finish();
			break;
		case R.id.clean:
			// The record is deleted using the app's files-directory path. The list and the clean
			// button are then updated to match.
			SearchHelper.cleanRecord(mContext.getFilesDir().toString(), "storeRecord");
			if (!items.isEmpty()) {
				items.clear();
			}
			clean.setVisibility(View.GONE);
			mAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes items directly, because items is the adapter's list. Picking an
		// entry only fills the field; the search still needs the search button.
		mCustomizeEditText.setText(items.get(position));

		// The scroll view is hidden once a history entry is picked.
		scrollview.setVisibility(View.GONE);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
