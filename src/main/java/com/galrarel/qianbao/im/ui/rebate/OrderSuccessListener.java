/*
 * Turns one page of the order list response into the flat row list that RebateOrderAdapter shows,
 * then updates the empty view and the header. Each call first stops the refresh spinner and drops
 * the previous page's orders. The rows themselves are cleared only when maxId is -1, so pull-up
 * pages append to them. The response's maxId becomes the cursor for the next request. The two
 * newest orders are compared with order numbers saved in shared preferences, to decide whether to
 * save them or post an EventBus action.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderAdapterData;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderBottomInfo;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderFirstLayerInfo;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderGoodsInfo;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderHeadInfo;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderInfo;
import com.galrarel.qianbao.im.ui.rebate.action.RebateActions;
import com.galrarel.qianbao.im.utils.ShowUtils;

import de.greenrobot.event.EventBus;

final class OrderSuccessListener implements Response.Listener<QBDataResponse<RebateOrderFirstLayerInfo>> {
	final RebateOrderFragment fragment;

	OrderSuccessListener(RebateOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Request<?> request, QBDataResponse<RebateOrderFirstLayerInfo> response) {
		fragment.refreshView.onRefreshComplete();
		fragment.orderInfos.clear();
		// maxId -1 means the request was for the first page. This test must run before maxId is
		// overwritten below, because it reflects the request just answered.
		if (fragment.maxId == -1) {
			fragment.adapterData.clear();
		}
		// latestOrders is replaced only when the response carries it, so a response without it
		// keeps the previous pair.
		if ((response.getData()).getLatestOrder() != null) {
			fragment.latestOrders = (response.getData()).getLatestOrder();
		}
		if ((response.getData()).getOrderDate() != null) {
			fragment.maxId = (response.getData()).getOrderDate().getMaxId();
		}
		if ((response.getData()).getOrderDate() != null && !(response.getData()).getOrderDate().getResult().isEmpty()) {
			fragment.orderInfos.addAll((response.getData()).getOrderDate().getResult());
		}
		// A returned maxId of 0 while rows are already present shows a short toast.
		if (fragment.maxId == 0 && !fragment.adapterData.isEmpty()) {
			ShowUtils.showToast("\u6682\u65e0\u66f4\u591a");
		}
		if (!fragment.orderInfos.isEmpty()) {
			// Each order becomes a head row (type 1), then its goods rows (type 2) or at most one
			// placeholder row, then a bottom row (type 3). For example, an order with two items
			// adds four rows: head, goods, goods, bottom.
			for (int i = 0; i < fragment.orderInfos.size(); i++) {
				RebateOrderInfo info = fragment.orderInfos.get(i);
				RebateOrderHeadInfo headInfo = new RebateOrderHeadInfo();
				headInfo.setOrderFrom(info.getOrderType());
				headInfo.setOrderNo(info.getThirdOrder());
				headInfo.setOrderTime(info.getOrderCreateTime());
				fragment.adapterData.add(new RebateOrderAdapterData(headInfo, 1));

				// An order without items gets a type 4 row for rebate status 0 or a type 5 row for
				// status 3. Any other status adds no middle row, so only the head and bottom rows
				// appear.
				if (fragment.orderInfos.get(i).getItemList().isEmpty()) {
					if (info.getRebateStatus() == 0) {
						RebateOrderGoodsInfo noticeInto = new RebateOrderGoodsInfo();
						noticeInto.setOrderId(fragment.orderInfos.get(i).getThirdOrder());
						fragment.adapterData.add(new RebateOrderAdapterData(noticeInto, 4));
					} else if (info.getRebateStatus() == 3) {
						RebateOrderGoodsInfo unRebateInfo = new RebateOrderGoodsInfo();
						unRebateInfo.setOrderId(fragment.orderInfos.get(i).getThirdOrder());
						fragment.adapterData.add(new RebateOrderAdapterData(unRebateInfo, 5));
					}
				} else {
					for (int j = 0; j < fragment.orderInfos.get(i).getItemList().size(); j++) {
						RebateOrderGoodsInfo goodsInfo = info.getItemList().get(j);
						// Each goods row is tagged with its order's third-party order number.
						goodsInfo.setOrderId(fragment.orderInfos.get(i).getThirdOrder());
						fragment.adapterData.add(new RebateOrderAdapterData(goodsInfo, 2));
					}
				}
				RebateOrderBottomInfo bottomInfo = new RebateOrderBottomInfo();
				bottomInfo.setOrderState(info.getRebateStatus());
				bottomInfo.setTotalPrice(info.getOrderTotalAmount());
				fragment.adapterData.add(new RebateOrderAdapterData(bottomInfo, 3));
			}
		}
		// If no rows exist after merging, the empty-data state is shown; otherwise the adapter is
		// notified that the list changed.
		if (fragment.adapterData.isEmpty()) {
			fragment.headerView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyView.setButtons("", null, null);
			fragment.emptyView.setState(2,R.drawable.rebate_list_un_order_icon,R.string.empty_order);
		} else {
			fragment.emptyView.setVisibility(View.GONE);
			fragment.adapter.notifyDataSetChanged();
		}
		// Index 0 and 1 hold the latest wait-account and finished-rebate orders, in either order
		if (fragment.latestOrders != null && fragment.latestOrders.size() > 1) {
			// The saved numbers are reread on every response, and the preferences file is opened
			// by name, so all fragments see the same values. With fewer than two latest orders,
			// nothing is compared.
			fragment.savedWaitAccount = fragment.spf.getString("wait_account", "");
			fragment.savedFinishedRebate = fragment.spf.getString("finished_rebate", "");
			// Status 1 at index 0 means index 0 is the wait-account order and index 1 the finished
			// one. A non-empty number that differs from the saved one is committed on its own
			// order type, 1 or 2, and posted as an action on lower types. For example, on
			// orderType 0, with number A at index 0 and B saved, waitAccountAction is posted and
			// nothing is saved.
			if (fragment.latestOrders.get(0).getRebateStatus() == 1) {
				if (!TextUtils.isEmpty(fragment.latestOrders.get(0).getOrderNo()) && !(fragment.latestOrders.get(0).getOrderNo()).equals(fragment.savedWaitAccount)) {
					if (fragment.orderType == 1) {
						fragment.spfEditor.putString("wait_account", fragment.latestOrders.get(0).getOrderNo()).commit();
					} else if (fragment.orderType == -1 || fragment.orderType == 0) {
						EventBus.getDefault().post(RebateActions.waitAccountAction);
					}
				}
				if (!TextUtils.isEmpty(fragment.latestOrders.get(1).getOrderNo()) && !(fragment.latestOrders.get(1).getOrderNo()).equals(fragment.savedFinishedRebate)) {
					if (fragment.orderType == 2) {
						fragment.spfEditor.putString("finished_rebate", fragment.latestOrders.get(1).getOrderNo()).commit();
					} else if (fragment.orderType == -1 || fragment.orderType == 0 || fragment.orderType == 1) {
						EventBus.getDefault().post(RebateActions.finishedRebateAction);
					}
				}
			} else {
				// These are the same checks with the indices swapped: index 1 is compared with the
				// wait-account number and index 0 with the finished number.
				if (!TextUtils.isEmpty(fragment.latestOrders.get(1).getOrderNo()) && !(fragment.latestOrders.get(1).getOrderNo()).equals(fragment.savedWaitAccount)) {
					if (fragment.orderType == 1) {
						fragment.spfEditor.putString("wait_account", fragment.latestOrders.get(1).getOrderNo()).commit();
					} else if (fragment.orderType == -1 || fragment.orderType == 0) {
						EventBus.getDefault().post(RebateActions.waitAccountAction);
					}
				}
				if (!TextUtils.isEmpty(fragment.latestOrders.get(0).getOrderNo()) && !(fragment.latestOrders.get(0).getOrderNo()).equals(fragment.savedFinishedRebate)) {
					if (fragment.orderType == 2) {
						fragment.spfEditor.putString("finished_rebate", fragment.latestOrders.get(0).getOrderNo()).commit();
					} else if (fragment.orderType == -1 || fragment.orderType == 0 || fragment.orderType == 1) {
						EventBus.getDefault().post(RebateActions.finishedRebateAction);
					}
				}
			}
		}
		// Header visibility depends on adapterData, so it is updated only after the rows are
		// rebuilt.
		fragment.updateHeaderState(fragment.orderType);
	}
}
