/*
 * Lists the buyer's refunds in a pull-to-refresh list paged by order id. Pulling down, or tapping
 * either empty-view button, calls loadRefundList for the first page; pulling up asks for the page
 * after lastOrderId. Listeners in this package fill refundItems, which the adapter shares, and
 * move lastOrderId to the last item's order id. A RESULT_OK from RefundRecordActivity starts the
 * refresh again.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RefundListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		EmptyViewLayout.ButtonClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Package-visible, like emptyView, adapter, lastOrderId and refundItems, because the response
	 * listeners read and update them.
	 */
	PullToRefreshListView pullListView;
	private ListView listView;
	EmptyViewLayout emptyView;
	RefundListAdapter adapter;

	/**
	 * Page length sent as the length parameter on each list request.
	 */
	private final String pageSize = "10";

	/**
	 * Paging cursor sent as maxId: 0 for the first page, then the order id of the last loaded
	 * item.
	 */
	long lastOrderId = 0;

	/**
	 * The adapter is built on this list; the listeners change it in place and then call
	 * notifyDataSetChanged.
	 */
	ArrayList<RefundListItem> refundItems = new ArrayList<RefundListItem>();

	@Override
	public int getLayoutId() {
		return R.layout.refund_activity;
	}

	@Override
	public void initViews(Context context, View root) {

		mImageFetcher = new com.android.bitmapfun.ImageFetcher(context);
		mImageFetcher.addImageCache(getActivity());
		pullListView = (PullToRefreshListView) root.findViewById(R.id.magiclv_my_order);
		LoadingLayoutProxy layoutProxy = (LoadingLayoutProxy) pullListView
				.getLoadingLayoutProxy();
		layoutProxy.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
		layoutProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);
		layoutProxy.setPullLabel("加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
		layoutProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_END);
		layoutProxy.setRefreshingLabel("");
		pullListView.setOnRefreshListener(this);
		listView = pullListView.getRefreshableView();
		emptyView = new EmptyViewLayout(getActivity());
		emptyView.setButtons("", "重新加载", this);
		listView.setEmptyView(emptyView);
		adapter = new RefundListAdapter(context, refundItems, mImageFetcher);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// Enters the refreshing state on creation, the same call onActivityResult uses to reload,
		// unless a refresh is already running.
		if (!pullListView.isRefreshing()) {
			pullListView.setRefreshingOnCreate(null);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RefundListItem model = refundItems.get(position);
		if (model != null) {
			// Opens the record screen with request code 999; a RESULT_OK coming back triggers a
			// reload in onActivityResult.
			// Started from this fragment (not its activity), so the result reaches onActivityResult here.
			Intent intent = new Intent(getActivity(), RefundRecordActivity.class);
			// The ids are sent as strings by appending an empty string.
			intent.putExtra("orderId", model.getOrderId() + "");
			intent.putExtra("buyerId", model.getBuyerId() + "");
			startActivityForResult(intent, 999);

		}

	}

	@Override
	public void bindListener() {

	}

	@Override
	public void loadFailClickListener(View v) {
		loadRefundList();
	}

	@Override
	public void noDataClickListener(View v) {
		loadRefundList();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadRefundList();
	}

	private void loadRefundList() {
		// Resetting the cursor makes this always a first-page request, and its listener replaces
		// refundItems rather than appending to them.
		lastOrderId = 0;
		Map<String, Object> params = new HashMap<String, Object>();
		// Example body: buyerId from HomeUserInfo, maxId "0", length "10".
		params.put("buyerId", HomeUserInfo.getInstance().getUserId());
		params.put("maxId", lastOrderId + "");
		params.put("length", pageSize);

		JSONObject jsonObject = new JSONObject(params);
		getDataFromServer(ServerUrl.URL_REFUND_LIST, jsonObject, RefundListItem.class, new RefundListRefreshSuccessListener(this), new RefundListRefreshErrorListener(this));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Same body as loadRefundList, but it keeps lastOrderId, so maxId is the last shown item's
		// order id and the load-more listeners append the page.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("buyerId", HomeUserInfo.getInstance().getUserId());
		params.put("maxId", lastOrderId + "");
		params.put("length", pageSize);

		JSONObject jsonObject = new JSONObject(params);
		getDataFromServer(ServerUrl.URL_REFUND_LIST, jsonObject, RefundListItem.class, new RefundListLoadMoreSuccessListener(this), new RefundListLoadMoreErrorListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other results, or a refresh that is already running, leave the list as it is.
		if (resultCode == Activity.RESULT_OK) {
			if (!pullListView.isRefreshing()) {
				pullListView.setRefreshingOnCreate(null);
			}
		}
	}
}
