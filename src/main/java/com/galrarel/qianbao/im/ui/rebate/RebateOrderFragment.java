/*
 * One tab of the rebate order list: a pull-to-refresh RecyclerView whose rows arrive from the
 * server page by page, filtered by the order_type argument. A request is sent the first time the
 * tab becomes visible, and again on pull-down, pull-up or an empty-view button.
 * OrderSuccessListener and OrderErrorListener write straight into this fragment's package-private
 * fields. maxId is the paging cursor: -1 asks for the first page, and each success stores the
 * value returned for the next pull-up.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.rebateorder.NotifiableLatestModifiedInfo;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderAdapterData;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderInfo;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.rebate.adapter.RebateOrderAdapter;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class RebateOrderFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
	View headerView;
	PullToRefreshRecyclerView refreshView;
	private RecyclerView recyclerView;
	RebateOrderAdapter adapter;
	EmptyViewLayout emptyView;
	/**
	 * Flat row list handed to the adapter in initViews. Rows from all loaded pages accumulate here
	 * until a first-page response clears it.
	 */
	List<RebateOrderAdapterData> adapterData;
	/**
	 * Orders of the latest page only; the list is cleared at the start of every success callback.
	 */
	List<RebateOrderInfo> orderInfos;
	List<NotifiableLatestModifiedInfo> latestOrders;
	SharedPreferences spf;
	SharedPreferences.Editor spfEditor;
	String savedWaitAccount;
	String savedFinishedRebate;
	private TextView headerText;

	public RebateOrderFragment() {
		adapterData = new ArrayList<RebateOrderAdapterData>();
		orderInfos = new ArrayList<RebateOrderInfo>();
		latestOrders = new ArrayList<NotifiableLatestModifiedInfo>();
	}

	/**
	 * These constants are final with constant initializers, which makes them compile-time
	 * constants, as the case labels in updateHeaderState require.
	 */
	private final int pageSize = 10;
	private final int statusNone = -1;
	private final int statusWaitRebate = 0;
	private final int statusWaitAccount = 1;
	private final int statusFinished = 2;
	private final int statusUnRebate = 3;
	/**
	 * Sent as rebateStatus in every request.
	 */
	int orderType = 0;
	int maxId = -1;
	/**
	 * Set once the first request has been sent, so later visibility changes do not reload.
	 */
	private boolean dataLoaded;

	@Override
	public final void initViews(Context context, View rootView) {
		orderType = getArguments().getInt("order_type");
		emptyView = (EmptyViewLayout) rootView.findViewById(R.id.empty_view);
		// The empty view starts visible in state 0 until the first response chooses between
		// showing rows and an empty state.
		emptyView.setState(0, 0, 0);
		emptyView.setVisibility(View.VISIBLE);
		adapter = new RebateOrderAdapter(getActivity(), adapterData);
		refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.rebate_order_lv);
		headerView = rootView.findViewById(R.id.rebate_order_header_view);
		headerText = (TextView) headerView.findViewById(R.id.rebate_order_tv);
		headerView.setVisibility(View.GONE);
		recyclerView = refreshView.getRefreshableView();
		// Mode BOTH enables both callbacks below: pull-down reloads from the first page, and
		// pull-up fetches the next page.
		refreshView.setMode(com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.BOTH);
		refreshView.setOnRefreshListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		spf = mContext.getSharedPreferences("rebate_order_tag", Context.MODE_PRIVATE);
		spfEditor = spf.edit();
		emptyView.setButtonClickListener(new EmptyViewButtonListener(this));
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_common_rebate_list;
	}

	@Override
	public final void initData() {
		super.initData();
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// orderType is read again here, so requestOrders sends the argument value even if this
		// callback arrives before initViews.
		orderType = getArguments().getInt("order_type");
		if (isVisibleToUser && !dataLoaded) {
			dataLoaded = true;
			requestOrders();
		}
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// Resetting the cursor makes the next success callback replace the existing rows instead
		// of appending to them.
		maxId = -1;
		requestOrders();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		requestOrders();
	}

	/**
	 * Builds the request body with every value as a string. A JSONException is only logged, and
	 * the request is still sent. Each call creates new callbacks bound to this fragment.
	 */
	final void requestOrders() {
		JSONObject paramsJson = new JSONObject();
		try {
			paramsJson.put("rebateStatus", String.valueOf(orderType));
			paramsJson.put("pageSize", String.valueOf(pageSize));
			paramsJson.put("maxId", String.valueOf(maxId));
		} catch (JSONException e) {
			LogX.getInstance().e("JSONException", String.valueOf(e));
		}
		getDataFromServer("https://m.rebate-shop.example/api/route/rebateapi/api/order/list.html", paramsJson, new OrderResponseType(this), new OrderSuccessListener(this), new OrderErrorListener(this));
	}

	/**
	 * For orderType -1 the header is always hidden. For 0 to 3 it shows a caption for that status,
	 * but only when rows exist. Any other value leaves the header unchanged. For example,
	 * orderType 2 with three rows shows the header with finished_rebate_head.
	 */
	final void updateHeaderState(int orderType) {
		switch (orderType) {
			case statusNone:
				headerView.setVisibility(View.GONE);
				break;
			case statusWaitRebate:
				updateHeaderVisibility();
				headerText.setText(R.string.wait_rebate_head);
				break;
			case statusWaitAccount:
				updateHeaderVisibility();
				headerText.setText(R.string.wait_amount_head);
				break;
			case statusFinished:
				updateHeaderVisibility();
				headerText.setText(R.string.finished_rebate_head);
				break;
			case statusUnRebate:
				updateHeaderVisibility();
				headerText.setText(R.string.un_rebate_head);
				break;
		}
	}

	private void updateHeaderVisibility() {
		if (adapterData.isEmpty()) {
			headerView.setVisibility(View.GONE);
		} else {
			headerView.setVisibility(View.VISIBLE);
		}
	}
}
