/*
 * Shows a shopping cart of store groups, each holding product children, in an ExpandableListView,
 * and keeps a running selected quantity and total price in step with the user's ticks. The
 * adapter's group and child converters draw the tick state and wire click handlers. These handlers
 * change the shared fields selectedNum and allPrice directly, so every selection path must add or
 * subtract num times price in matching pairs. A title button toggles between checkout mode, where
 * the bottom bar shows the total and a settle button, and edit mode, where the same bar offers
 * select-all and delete. Deletions and quantity changes go to the server through HttpHelper, and
 * the results come back through onScuess or onError.
 */
package com.DrareLia.Activity.CarArticles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.MerchandiseCartAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CarOrderEntity;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.entity.MerchandiseCartChildType;
import com.DrareLia.entity.MerchandiseCartGroupType;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MerchandiseCartActivity extends BaseActivity implements
		View.OnClickListener, RequestCallBack<ResultItem>,
		ExpandableListView.OnGroupClickListener,
		ExpandableListView.OnChildClickListener {
	/**
	 * 结算或者完成
	 */
	private boolean clickNum = true;
	
	private Context mContext;
	
	@InjectView(R.id.mListView)
	protected ExpandableListView mListView;

	private MerchandiseCartAdapter mAdapter;

	/**
	 * Groups shown by the adapter. onCreate replaces this empty list with the order entity's
	 * items, and the delete path removes groups from it in place.
	 */
	private List<MerchandiseCartGroupType> items = new ArrayList<MerchandiseCartGroupType>();

	// 总价
	private double allPrice = 0;

	@InjectView(R.id.setect_text)
	protected TextView selectText;

	@InjectView(R.id.right)
	protected TextView rightText;
	
	@InjectView(R.id.select_image)
	protected ImageView allSelect ;

	/**
	 * Tracks the bottom select-all tick. groupConvert recomputes it on every group redraw, and the
	 * delete path uses it to choose between clearing everything and removing only ticked entries.
	 */
	private boolean isAllSelect = false;
	
	/**
	 * Sum of the quantities of selected children, shown in the settle button label; while it is
	 * zero, checkout only shows a toast.
	 */
	private int selectedNum = 0 ;
	
	private CarOrderEntity mCarOrderEntity ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchandise_cart);
		ButterKnife.inject(this);
		mContext = this ;	
		initTitle("购物车");
		setHeaderRightBtTitle("编辑");
		initTitleView() ;
		
		// Needs an extras bundle carrying a CarOrderEntity under "data"; the same entity is
		// forwarded to CarArticlesOrderActivity on checkout.
		mCarOrderEntity = (CarOrderEntity) getIntent().getExtras().get("data");
		
		items = mCarOrderEntity.getItems() ;
		initAdapter();
		initListener(); 
		// The starting totals count every child whatever its click flag. For example, two children
		// with quantities 2 and 1 at prices 10.0 and 5.5 give selectedNum 3 and allPrice 25.5.
		isAllSelect = true;
		selectedNum = 0 ;
		allPrice = 0 ;
		
		for (int i = 0; i < items.size(); i++) {
			for (int j = 0; j < items.get(i).getcResultItems().size(); j++) {
			int 	num = items.get(i).getcResultItems().get(j)
						.getMerchandiseNum();
				double price = items.get(i).getcResultItems().get(j)
						.getMerchandisePrice();
			   selectedNum+=num ;
			   allPrice += multiplication(num, price) ;
			}
		}	
		setBottom("合计: ￥"+ df.format(allPrice), "结算(" + selectedNum + ")");
	}

	private void initAdapter() {
		mAdapter = new MerchandiseCartAdapter(mContext, items,
				R.layout.item_merchandise_cart_group,
				R.layout.item_merchandise_cart_child) {
			@SuppressLint("NewApi")
			@Override
			public void groupConvert(final CommonViewHolder holder,
					Object object) {
				final MerchandiseCartGroupType groupType = (MerchandiseCartGroupType) object;
				holder.setText(R.id.storeName, groupType.getgResultItem().getString("garageName"));
				final List<MerchandiseCartChildType> childTypes = groupType
						.getcResultItems();
				
				// isGroup ends true only when every child is ticked; with no children it keeps the
				// group's own flag. The result is written back to the group so the select-all scan
				// below reads it.
				boolean isGroup = groupType.isClick() ? true : false;
				for (int i = 0; i < childTypes.size(); i++) {
					if (childTypes.get(i).isClick() == false) {
						isGroup = false;
						break;
					}
					isGroup = true;
				}
				// 子选择按钮
				if (isGroup) {
					holder.setImageDrawable(R.id.select_iamge_group, getDrawable_(R.drawable.icon_font_xuanzz));
					groupType.setClick(true);
				} else {
					holder.setImageDrawable(R.id.select_iamge_group, getDrawable_( R.drawable.icon_font_meizhong));
					groupType.setClick(false);
				}
				// Selecting a group adds only the children not already ticked, so none is counted
				// twice. Deselecting subtracts every child, which matches the totals because the
				// group flag is set only when all its children are ticked.
				holder.setOnClickListener(R.id.linear1,
						new View.OnClickListener() {
							@SuppressLint("NewApi")
							@Override
							public void onClick(View v) {
								// 点击店铺商品选择按钮(父)
								if (!groupType.isClick()) {									
									holder.setImageDrawable(R.id.select_iamge_group, getDrawable_(R.drawable.icon_font_xuanzz));
									for (int i = 0; i < childTypes.size(); i++) {
										if (!childTypes.get(i).isClick()) {
											int num = childTypes.get(i)
													.getMerchandiseNum();
											double price = childTypes.get(i)
													.getMerchandisePrice();
											selectedNum += num;
											allPrice += multiplication(num,
													price);
										}
										childTypes.get(i).setClick(true);
									}
									groupType.setClick(true);
								} else {
									holder.setImageDrawable(R.id.select_iamge_group,
											getDrawable_(R.drawable.icon_font_meizhong));
									for (int i = 0; i < childTypes.size(); i++) {
										int num = childTypes.get(i)
												.getMerchandiseNum();
										double price = childTypes.get(i)
												.getMerchandisePrice();
										selectedNum -= num;
										allPrice -= multiplication(num, price);
										childTypes.get(i).setClick(false);
									}
									groupType.setClick(false);
								}

								// Redrawing rebinds every group and child, so their ticks are
								// refreshed from the updated flags.
								mAdapter.notifyDataSetChanged();
								if (clickNum) {
									setBottom("合计: ￥"+ df.format(allPrice), "结算(" + selectedNum + ")");
								}
							}
						});
				// 底部全选按钮
				for (int i = 0; i < items.size(); i++) {
					// 底部全选状态
					if (!items.get(i).isClick()) {
						// The scan stops at the first unticked group, so the select-all icon and
						// isAllSelect end ticked only if every group is ticked. An empty list
						// leaves both unchanged.
						allSelect.setBackground(getDrawable_(R.drawable.icon_font_meizhong));
						isAllSelect = false;
						break;
					} else {
						allSelect.setBackground(getDrawable_(R.drawable.icon_font_xuanzz));
						isAllSelect = true;
					}
				}
				
			    mAdapter.notifyDataSetChanged();
			}

			
			
			@Override
			public void childConvert(CommonViewHolder holder, Object object) {
				final MerchandiseCartChildType childType = (MerchandiseCartChildType) object;
				// The image and name come from the child's raw result item, under "productImage"
				// and "productName".
				LoadingImgUtil.loadingImage(childType.getcResultItem().getString("productImage"),(ImageView) holder.getView(R.id.image));
				holder.setText(R.id.itemNum, childType.getMerchandiseNum() + "");
				holder.setText(R.id.itemPrice, "￥ "+ childType.getMerchandisePrice());
				holder.setText(R.id.itemName, childType.getcResultItem().getString("productName"));
				
				if (childType.isClick()) {
					holder.setImageDrawable(R.id.select_iamge_child,getDrawable_(R.drawable.icon_font_xuanzz));
				} else {
					holder.setImageDrawable(R.id.select_iamge_child,getDrawable_(R.drawable.icon_font_meizhong));
				}
				// Each of the three controls gets its own listener instance, so each keeps its own
				// num between a tap and its server reply.
				holder.setOnClickListener(R.id.linear, new mOnClickListener(holder,
						childType));
				holder.setOnClickListener(R.id.id_cart_child_reduce, new mOnClickListener(
						holder, childType));
				holder.setOnClickListener(R.id.id_cart_child_add, new mOnClickListener(
						holder, childType));

				mAdapter.notifyDataSetChanged();
			}
		};
		// Groups are expanded once after the adapter is set. Because onGroupClick returns true, a
		// tap does not collapse them.
		mListView.setAdapter(mAdapter);

		// 伸缩全部打开
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
	}
	
	/**
	 * Uses the Resources.getDrawable(int) overload, which takes no theme.
	 */
	public Drawable getDrawable_(int resId){
		return mContext.getResources().getDrawable(resId);
	}
	
	private void initListener() {
		mListView.setOnGroupClickListener(this);
		mListView.setOnChildClickListener(this);
		allSelect.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}

	/**
	 * 点击店铺图片跳转事件
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		Intent intent = new Intent() ;
		// Opens the store page for the tapped group, passing its garageId.
		intent.putExtra("garageId", items.get(groupPosition).getgResultItem().getIntValue("garageId"));
		intent.setClass(mContext, MerchandiseStoreDetailsActivity.class) ;
		startActivity(intent) ;
		return true;
	}

	/**
	 * 点击购物车商品图片
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Requires MerchandiseDetailsActivity.instance to be set. It closes that detail screen,
		// then opens a fresh one for the tapped product and closes the cart.
		if (!MerchandiseDetailsActivity.instance.isFinishing()) {
            MerchandiseDetailsActivity.instance.finish() ;
		}
		Intent intent = new Intent() ;
		intent.putExtra("id", items.get(groupPosition).getcResultItems().get(childPosition).getcResultItem().getIntValue("productId"));
		intent.setClass(mContext, MerchandiseDetailsActivity.class) ;
		startActivity(intent) ;
		finish() ;
		return false;
	}


	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			// In checkout mode, this goes to the order screen unless nothing is selected. In edit
			// mode, it removes the selected entries locally and then on the server.
			if (clickNum) {
				if (selectedNum==0) {
					showToast("请选择购买商品");
				}else {
					Intent intent = new Intent();
					intent.putExtra("data", mCarOrderEntity);
					intent.setClass(mContext, CarArticlesOrderActivity.class);
					startActivity(intent);
				}
			} else {
				List<Integer> idsList = new ArrayList<Integer>();
				// With select-all set, every child's id is collected and the whole list is
				// cleared, so both totals reset to zero.
				if (isAllSelect) {
					for (int i = 0; i < items.size() ; i++) {
						List<MerchandiseCartChildType> childTypes = items.get(i).getcResultItems() ;
						for (int j = 0; j < childTypes.size(); j++) {
							idsList.add(childTypes.get(j).getcResultItem().getIntValue("shoppingCartItemId"));
						}
					}
					items.clear() ;
					selectedNum = 0 ;
					allPrice = 0;
				} else {
					// Groups and children are walked from the end, so removing one does not shift
					// the indices still to be visited. A ticked group drops all its children;
					// otherwise only ticked children go, and a group left empty is removed too.
					for (int i = items.size()-1; i > -1 ; i--) {						
						if (items.get(i).isClick()) {
							List<MerchandiseCartChildType> childTypes = items.get(i).getcResultItems() ;
							for (int j = 0; j < childTypes.size(); j++) {
								selectedNum -= childTypes.get(j).getMerchandiseNum();
								allPrice -= multiplication(childTypes.get(j).getMerchandiseNum(), childTypes
										.get(j).getMerchandisePrice());
								idsList.add(childTypes.get(j).getcResultItem().getIntValue("shoppingCartItemId"));
								
							}
							items.remove(items.get(i)) ;
						}else {
							List<MerchandiseCartChildType> childTypes = items.get(i).getcResultItems() ;
							for (int j = childTypes.size() - 1; j >-1 ; j--) {
								if (childTypes.get(j).isClick()) {
									selectedNum -= childTypes.get(j).getMerchandiseNum();
									allPrice -= multiplication(childTypes.get(j).getMerchandiseNum(), childTypes
											.get(j).getMerchandisePrice());
									idsList.add(childTypes.get(j).getcResultItem().getIntValue("shoppingCartItemId"));
									childTypes.remove(childTypes.get(j)) ;
								}
							}
							if (childTypes.size() == 0) {
								items.remove(items.get(i)) ;
							}
						}
					}
				}
				mAdapter.notifyDataSetChanged();
				// The server call is made only when something was removed. The local list has
				// already changed, whatever the request's outcome.
				if (!idsList.isEmpty()) {
					// ids carries the shoppingCartItemId values as formatted by
					// BeanUtils._addComma. Request code 101 here reaches this activity's onScuess,
					// not the listener's, so it does not clash with the reduce code.
					String ids  = BeanUtils._addComma(idsList) ;
					shoppingCart_deleteToShoppingCart(101,ids) ;
				}
			}
			break;
		case R.id.select_image:
			// Select-all recomputes the totals from scratch over every child instead of adjusting
			// them, so earlier partial selections cannot be counted twice. Clearing sets both
			// totals to zero.
			if (!isAllSelect) {
				allSelect.setBackground(getDrawable_(R.drawable.zb_selected));
				isAllSelect = true ;
				selectedNum = 0;
				allPrice = 0 ;
				for (int i = 0; i < items.size(); i++) {
					items.get(i).setClick(true) ;
					for (int j = 0; j < items.get(i).getcResultItems().size(); j++) {
						items.get(i).getcResultItems().get(j).setClick(true);
						int num  = items.get(i).getcResultItems().get(j).getMerchandiseNum();
						double price = items.get(i).getcResultItems().get(j).getMerchandisePrice() ;
						   selectedNum+=num ;
						   allPrice += multiplication(num, price) ;
					}
				}
			} else {
				allSelect.setBackground(getDrawable_(R.drawable.zb_notselected));
				isAllSelect = false;
				for (int i = 0; i < items.size(); i++) {
					items.get(i).setClick(false) ;
					for (int j = 0; j < items.get(i).getcResultItems().size(); j++) {
						items.get(i).getcResultItems().get(j).setClick(false);						}
				}
				allPrice = 0 ;
				selectedNum = 0 ;
			}
			if (clickNum) {
				setBottom("合计: ￥"+ df.format(allPrice), "结算(" + selectedNum + ")");
			}
			mAdapter.notifyDataSetChanged();
			break;
		case R.id.titleBt_right:
			// The parity of clickCount picks the mode. The first tap makes it 1 and enters edit
			// mode; the second makes it 2 and returns to checkout, showing the current totals
			// again.
			clickCount++ ;
			if (clickCount % 2 == 1 ) {
				setHeaderRightBtTitle("完成");
				setBottom("全选", "删除");
				clickNum = false;
			} else {
				setHeaderRightBtTitle("编辑");
				clickNum = true;
				setBottom("合计: ￥" + df.format(allPrice), "结算("+ selectedNum + ")");
			}
			break;
		}
	}

	/**
	 * 删除购物车商品
	 */
	private void shoppingCart_deleteToShoppingCart(int what, String ids) {
		// Shows the progress dialog that onScuess or onError hides.
		showMyDialog() ;
		RequestParams requestParams = new RequestParams();
		// Sends the logged-in user's id and the id list; the reply comes back to this activity
		// under the given request code.
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());
		requestParams.put("items", ids);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.shoppingCart_deleteToShoppingCart
						.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		case 101:
			// Status 1 means success. The local removal stays in place when the server reports
			// failure.
			if (resultItem.getIntValue("status") == 1) {
				showToast("删除成功");
			}else {
				showToast("删除失败");
			}
			break;
		}
		hideDialog() ;
	}

	@Override
	public void onError(int what, String error) {
		showToast(error) ;
		hideDialog() ;
	}

	private void initTitleView() {
		Button view = (Button) findViewById(R.id.titleBt_right);
		view.setOnClickListener(this) ;
		// This runs before onCreate computes the totals, so the first label shows the unformatted
		// starting value, 0.0, until onCreate replaces it.
		setBottom("合计: ￥" + allPrice, "结算("+ selectedNum + ")");
	}

	/**
	 * Counts taps on the title button; only its parity is used.
	 */
	int clickCount = 0 ;
	
	private void setBottom(String text1, String text2) {
		selectText.setText(text1);
		rightText.setText(text2);
	}

	/**
	 * 格式化
	 */
	DecimalFormat df = new DecimalFormat("#,##0.0#");
	/**
	 * Quantity times unit price; for example, 3 and 19.9 give about 59.7 as a double. df prints
	 * totals with grouping and one or two decimals, so 1234.5 shows as 1,234.5 and 12 as 12.0.
	 */
	private double multiplication(int a, double b) {
		return a * b;
	}

	/**
	 * Handles taps on one child's tick, add and reduce controls, and receives the server replies
	 * for quantity changes. price is fixed when the listener is built. num carries the proposed
	 * new quantity from the tap to the reply, so a failure can undo it.
	 */
	class mOnClickListener implements View.OnClickListener,
			RequestCallBack<ResultItem> {
		double price = 0;
		CommonViewHolder holder;
		MerchandiseCartChildType childType;

		int num = 0 ;
		public mOnClickListener(CommonViewHolder holder,
				MerchandiseCartChildType childType) {
			this.holder = holder;
			this.childType = childType;
			price = childType.getMerchandisePrice();
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Ticking adds num times price to the totals and unticking subtracts the same amount,
			// so a tick followed by an untick cancels out.
			case R.id.linear:
				// 选择点击单个商品
				if (!childType.isClick()) {
					int num = childType.getMerchandiseNum();
					holder.setImageDrawable(R.id.select_iamge_child,
							getDrawable_(R.drawable.icon_font_xuanzz));
					childType.setClick(true);
					selectedNum += num;
					allPrice += multiplication(num, price);
				} else {
					int num = childType.getMerchandiseNum();
					holder.setImageDrawable(R.id.select_iamge_child,
							getDrawable_(R.drawable.icon_font_meizhong));
					childType.setClick(false);
					selectedNum -= num;
					allPrice -= multiplication(num, price);
				}
				break;

			case R.id.id_cart_child_add:
				// The quantity is raised at once, but the totals move by one unit only when the
				// server confirms, in onScuess.
				num = childType.getMerchandiseNum();
				num = num + 1;
				childType.setMerchandiseNum(num);
				shoppingCart_changeNum(100, childType.getcResultItem().getIntValue("shoppingCartItemId"),1);
				break;

			case R.id.id_cart_child_reduce:
				num = childType.getMerchandiseNum();
				// This control never takes the quantity below 1; at 1 a tap only refreshes the
				// view.
				if (num > 1) {
					num = num - 1;
					childType.setMerchandiseNum(num);
					shoppingCart_changeNum(101, childType.getcResultItem().getIntValue("shoppingCartItemId"),-1);
				}
				break;
			}
			// 结算中改变价格
			if (clickNum) {
				setBottom("合计: ￥"+ df.format(allPrice), "结算(" + selectedNum + ")");
			}
			mAdapter.notifyDataSetChanged();
		}

		/**
		 * 修改购物车商品数量
		 */
		private void shoppingCart_changeNum(int what, int shoppingCartItemId,int changeNum) {
			// Sends changeNum of +1 or -1 for one cart entry. what is 100 for add and 101 for
			// reduce, and it selects the branch in onScuess and onError.
			showMyDialog() ;
			RequestParams requestParams = new RequestParams() ;
			requestParams.put("shoppingCartItem.id", shoppingCartItemId);
			requestParams.put("changeNum", changeNum);
			String _url = "http://203.0.113.10:8888/bmw/"
					+ HttpRequestType.shoppingCart_changeNum
							.getUrlPath();
			HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
		}

		@Override
		public void onScuess(int what, ResultItem resultItem) {
			switch (what) {
			case 100:
				if (resultItem.getIntValue("status") == 1) {
					// On success the totals change by one unit price, and only if the child is
					// ticked, because unticked children are not in the totals.
					childType.setMerchandiseNum(num);
					holder.setText(R.id.itemNum, num+"");
					if (childType.isClick()) {
						selectedNum += 1;
						allPrice += multiplication(1, price);
					}
					if (clickNum) {
						setBottom("合计: ￥"+ df.format(allPrice), "结算(" + selectedNum + ")");
					}
				}else {
					// A failed add rolls the count back by one. Totals were not raised on the
					// tap, so they stay as they are.
					num-- ;
					childType.setMerchandiseNum(num);
					showToast("添加失败") ;
					if (clickNum) {
						setBottom("合计: ￥"+ df.format(allPrice), "结算(" + selectedNum + ")");
					}
				}
			
				break;
			case 101:
				if (resultItem.getIntValue("status") == 1) {
					childType.setMerchandiseNum(num);
					holder.setText(R.id.itemNum, num+"");
					if (childType.isClick()) {
						selectedNum -= 1;
						allPrice -= multiplication(1, price);
					}
					if (clickNum) {
						setBottom("合计: ￥" + df.format(allPrice), "结算(" + selectedNum + ")");
					}
				}else {
					// A failed reduce restores the count by one. The totals were not lowered on
					// the tap, so they stay as they are.
					num++ ;
					childType.setMerchandiseNum(num);
					if (clickNum) {
						setBottom("合计: ￥"+ df.format(allPrice), "结算(" + selectedNum + ")");
					}
					showToast("减少失败");
				}
				
				break;
			}
			hideDialog() ;
		}

		@Override
		public void onError(int what, String error) {
			// A network error rolls back the one-unit change the same way a failed status does,
			// then redraws so the list shows the restored quantity.
			hideDialog() ;
			if (what == 100) {
				num-- ;
				childType.setMerchandiseNum(num);
			} else if (what == 101) {
				num++ ;
				childType.setMerchandiseNum(num);
			}
			mAdapter.notifyDataSetChanged();
			showToast(error) ;
		}
	}

}
