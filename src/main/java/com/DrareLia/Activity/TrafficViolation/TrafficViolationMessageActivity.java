/*
 * Lists the violations from the query result that TrafficViolationActivity passes as the
 * "resultItem" extra, and opens TrafficViolationDetailsActivity for a tapped row. onCreate copies
 * the result's "list" entries into items, shows the count with the number highlighted, then builds
 * the adapter and the click listener over that same list. Each row shows the plate from the
 * overall result beside the entry's content and time.
 */
package com.DrareLia.Activity.TrafficViolation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class TrafficViolationMessageActivity extends BaseActivity {
	private Context mContext;
	private CommonAdapter<ResultItem> mAdapter;
	private List<ResultItem> items = new ArrayList<ResultItem>();
	/**
	 * Holds the plate text (prefix plus number) as set by the most recent row binding in convert,
	 * and is sent to the details screen as "str".
	 */
	private String str = "";
	@InjectView(R.id.mListView)
	protected ListView mListView;

	@InjectView(R.id.num)
	protected TextView mText;

	private ResultItem resultItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_violation_message);
		ButterKnife.inject(this);
		mContext = this;
		initTitle("违章信息");
		resultItem = (ResultItem) getIntent().getExtras().get("resultItem");
		if (resultItem != null) {
			// With no result or no "list" entry, items stays empty and the count shows zero.
			if (resultItem.getItems("list") != null) {
				items.addAll(resultItem.getItems("list"));
			}

		}
		// The span covers the count digits after the two-character prefix: with 3 violations it
		// spans chars 2 to 3; with 12 it spans 2 to 4, since str1 has length 2.
		String str = "共有" + items.size() + "起违章";
		String str1 = items.size() + "";
		mText.setText(BeanUtils.bgcolorSpan(str,
				mContext.getResources().getColor(R.color.app_background_),
				mContext.getResources().getColor(R.color.red_), 2,
				2 + str1.length()));

		initAdapter();
		initListener();
	}

	private void initAdapter() {
		mAdapter = new CommonAdapter<ResultItem>(mContext, items,
				R.layout.item_traffic_list) {
			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				// The plate comes from the overall result, so every row shows the same plate; only
				// content and time vary by entry t.
				holder.setText(R.id.carMessage,
						resultItem.getString("lsprefix")
								+ resultItem.getString("lsnum"));
				str = resultItem.getString("lsprefix")
						+ resultItem.getString("lsnum");
				holder.setText(R.id.trafficMessage, t.getString("content"));
				holder.setText(R.id.trafficTime, t.getString("time"));
			}
		};
		mListView.setAdapter(mAdapter);

	}

	private void initListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// position indexes items directly, since the adapter was built over the same list.
				intent.putExtra("resultItem", items.get(position));
				intent.putExtra("str", str);
				intent.setClass(mContext, TrafficViolationDetailsActivity.class);
				startActivity(intent);

			}
		});
	}
}
