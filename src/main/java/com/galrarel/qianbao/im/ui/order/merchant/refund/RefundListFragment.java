/*
 * Shows the merchant's refunds in a pull-to-refresh list, fetched from the server page by page
 * using the fragment's status filter and a maxId cursor. initViews builds the list and adapter,
 * and starts the first load only when loadedTab equals currentTab; the same check guards reloads
 * after login and in refreshTabs. Two broadcast receivers are registered on the activity in
 * onAttach and released in onDetach: one built around refundChangeListener, the other reporting
 * login results to this fragment. Tapping a row opens the seller's refund detail screen.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.order.RefundDetailActivity;
import com.galrarel.qianbao.im.ui.order.merchant.TabSelectListener;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class RefundListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		LoginResponseReceiver.LoginListener {
	ListView listView;
	RefundListAdapter adapter;
	EmptyLayout emptyLayout;
	PullToRefreshListView refreshListView;
	/**
	 * Paging cursor sent as maxId with each request; loadRefundList sets it back to 0 when asked
	 * to reset.
	 */
	long maxId = 0L;
	int status = 0;
	final int emptyStatus = -1;
	TabSelectListener statusTabController;
	boolean isLoading = false;
	/**
	 * refreshTabs, initViews and onLoginSuccess act only while currentTab equals loadedTab.
	 */
	int currentTab;
	int loadedTab;
	RefundOrderReceiver refundReceiver;
	boolean initialLoadPending = false;
	/** 其他页的操作影响到本页时置位，下次选中本页时刷新 */
	boolean refreshPending = false;
	LoginResponseReceiver loginReceiver;
	/**
	 * Created during construction, so it already exists when onAttach hands it to the refund
	 * receiver.
	 */
	public RefreshListener refundChangeListener = new RefundFilterCallbacks(this);

	// Reloads this tab while it is shown and asks the tab controller to reload the affected tabs.
	static void refreshTabs(RefundListFragment fragment, int action, boolean agreed) {
		// Nothing happens unless this fragment's tab is the current one. In that case the list
		// shows the refreshing state and other tabs are selected according to action.
		if (fragment.currentTab == fragment.loadedTab) {
			fragment.emptyLayout.setState(4);
			fragment.refreshListView.setRefreshingOnCreate(null);
			if (fragment.statusTabController != null) {
				switch (action) {
				case -1: {
					// Action -1 selects every tab from 0 to 4 except this one; with loadedTab 2,
					// that means tabs 0, 1, 3 and 4 in that order.
					int[] tabs = {0, 1, 2, 3, 4};
					for (int i = 0; i < 5; i++) {
						int tab = tabs[i];
						if (tab != fragment.loadedTab) {
							fragment.statusTabController.onTabSelected(tab);
						}
					}
					break;
				}
				// Action 0 selects tab 3 only when agreed; otherwise no other tab is selected.
				case 0:
					if (agreed) {
						fragment.statusTabController.onTabSelected(3);
					}
					break;
				// Action 1 selects tab 3 then tab 2 when agreed, and tab 4 otherwise.
				case 1:
					if (agreed) {
						fragment.statusTabController.onTabSelected(3);
						fragment.statusTabController.onTabSelected(2);
						break;
					}
					fragment.statusTabController.onTabSelected(4);
					break;
				// Action 2 selects tab 3 when agreed and tab 2 otherwise.
				case 2:
					if (agreed) {
						fragment.statusTabController.onTabSelected(3);
						break;
					}
					fragment.statusTabController.onTabSelected(2);
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public final void initViews(Context context, View view) {
		emptyLayout = ((EmptyLayout) view.findViewById(R.id.emptyViewLayout));
		refreshListView = ((PullToRefreshListView) view.findViewById(R.id.pulltorefresh));
		listView = refreshListView.getRefreshableView();
		refreshListView.setAllowOverScroll(true);
		refreshListView.setDirectReset(true);
		refreshListView.setScrollingWhileRefreshingEnabled(true);
		// The pull label differs by direction, while both directions use the same release label
		// text.
		LoadingLayoutProxy loadingLayouts = (LoadingLayoutProxy) refreshListView.getLoadingLayoutProxy();
		loadingLayouts.setPullLabel(getString(R.string.pull_to_refresh_pull_label2),
				PullToRefreshBase.Mode.PULL_FROM_START);
		loadingLayouts.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
				PullToRefreshBase.Mode.PULL_FROM_START);
		loadingLayouts.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		loadingLayouts.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2),
				PullToRefreshBase.Mode.PULL_FROM_END);
		loadingLayouts.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
				PullToRefreshBase.Mode.PULL_FROM_END);
		loadingLayouts.reset();
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(getActivity());
		mImageFetcher.addImageCache(getActivity());
		adapter = new RefundListAdapter((BaseActivity) getActivity(), this.mImageFetcher);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		emptyLayout.setEmptyCanRefresh(true);
		emptyLayout.setState(1);
		// initialLoadPending is raised only together with this first reset load, while the empty
		// layout is already in state 1.
		if (loadedTab == currentTab) {
			initialLoadPending = true;
			loadRefundList(true);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.trade_state_layout;
	}

	@Override
	public final void bindListener() {
		emptyLayout.setOnButtonClickListener(new RefundEmptyButtonListener(this));
		refreshListView.setOnRefreshListener(new RefundListRefreshListener(this));
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition goes through the list's own adapter, so a tap on any extra row the
		// pull-to-refresh list adds returns null and is ignored.
		RefundListItem item = (RefundListItem) parent.getItemAtPosition(position);
		if (item != null) {
			RefundDetailActivity.launchForSeller(getActivity(), String.valueOf(item.getRefundOrderId()),
					String.valueOf(item.getSellerId()), String.valueOf(item.getBuyerId()));
		}
	}

	public final void loadRefundList(boolean reset) {
		try {
			String url = ServerUrl.URL_MERCHANT_REFUND_LIST;
			// A reset restarts paging from maxId 0; otherwise the current cursor carries on.
			if (reset) {
				maxId = 0L;
			}
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("sellerId", HomeUserInfo.getInstance().getUserId());
			jsonObject.put("status", status);
			jsonObject.put("maxId", maxId);
			jsonObject.put("length", 10);
			jsonObject.put("searchText", "");
			// The reset flag is handed to the response listener together with this fragment.
			getDataFromServer(url, jsonObject, RefundListItem.class, new RefundListResponseListener(this, reset),
					new RefundListErrorListener(this));
		} catch (JSONException e) {
			// If building the request body fails, the pull mode goes back to start, the refresh is
			// ended, state 3 is shown and a toast reports the error.
			refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
			refreshListView.onRefreshComplete();
			emptyLayout.setState(3);
			ShowUtils.showToast("数据异常");
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both receivers are registered on the host activity rather than on the fragment, so
		// onDetach must unregister them.
		refundReceiver = new RefundOrderReceiver(refundChangeListener);
		activity.registerReceiver(refundReceiver, RefundOrderReceiver.createFilter());
		loginReceiver = new LoginResponseReceiver(this);
		activity.registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());
	}

	@Override
	public final void onDetach() {
		// Each receiver is unregistered and then nulled, so a second detach does not unregister it
		// again.
		if (refundReceiver != null) {
			getActivity().unregisterReceiver(refundReceiver);
			refundReceiver = null;
		}
		if (loginReceiver != null) {
			getActivity().unregisterReceiver(loginReceiver);
			loginReceiver = null;
		}
		super.onDetach();
	}

	@Override
	public final void onLoginSuccess(boolean success) {
		if (success) {
			// Acts only on success, only after initViews has created the adapter, and only while
			// this tab is current.
			if ((adapter != null) && (loadedTab == currentTab)) {
				// An empty list gets a full reset load. A list that already has rows keeps them
				// and shows the pull-from-start refreshing state instead.
				if (adapter.getCount() == 0) {
					emptyLayout.setState(1);
					loadRefundList(true);
				} else {
					refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
					refreshListView.setRefreshingOnCreate(null);
					emptyLayout.setState(4);
				}
			}
		}
	}

	@Override
	public final void onLoginFailed() {
	}

	@Override
	public final void onLoggedOut() {
	}
}
