/*
 * A lazily loaded home tab that shows one tab's floors in a four-column grid inside a
 * pull-to-refresh list. onCreate creates the handler, the presenter and two login receivers, and
 * initViews wires the list, adapter and span lookup. The first request comes from initData and
 * later ones from pull-down. The presenter reports back through this fragment's callbacks:
 * onFinished loads nodes and the CMS version, and onFinish ends the refresh animation. Work the
 * presenter posts goes through HomeLoadCallback, which parks it in pendingRefresh while the list
 * scrolls.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.GoodsRecommendManager;
import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;
import com.galrarel.qianbao.im.logic.homepage.HomepageDataManager;
import com.galrarel.qianbao.im.logic.homepage.HomepageLoadCallback;
import com.galrarel.qianbao.im.logic.homepage2.ActionCallback;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.HomeFloorAdapter;
import com.galrarel.qianbao.im.ui.homepage.tabmanger.LazyLoadFragment;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;
import com.galrarel.qianbao.im.widget.DividerDecoration;

public final class HomeTabChildFragment extends LazyLoadFragment implements HomepageCallback, HomepageLoadCallback {
	/**
	 * Bundle keys shared by the fragment arguments and the saved instance state.
	 */
	private static final String TAB_LABEL_ID = "tabLabelId";
	private static final String POSITION_ID = "position";

	private RecyclerView.OnScrollListener scrollListener = new ScrollIdleRunner(this);
	PullToRefreshRecyclerView refreshView;
	RecyclerView recyclerView;
	private GridLayoutManager.SpanSizeLookup spanSizeLookup = new HomeSpanSizeLookup(this);
	private ActionCallback presenterCallback = new HomeLoadCallback(this);
	HomeFloorAdapter adapter;
	/**
	 * Created in onCreate and set to null in onDestroy; requestData and onFinished check it for
	 * null first.
	 */
	HomepageDataManager presenter;
	/**
	 * Two receivers on the same login filter: one notifies GoodsRecommendManager, the other this
	 * fragment's HomepageLoginListener. Both are unregistered in onDestroy.
	 */
	private LoginResponseReceiver loginReceiver;
	private LoginResponseReceiver userReceiver;
	/**
	 * Created in onCreate on the main thread, so anything posted to it runs on the UI thread.
	 */
	Handler handler;
	int tabLabelId;
	private int position;
	/**
	 * Work deferred by HomeLoadCallback while the list scrolls; ScrollIdleRunner posts it and
	 * clears it when scrolling stops.
	 */
	Runnable pendingRefresh;
	private LoginResponseReceiver.LoginListener receiverCallback = new HomepageLoginListener(this);

	public static HomeTabChildFragment newInstance(int tabId, int position) {
		Bundle bundle = new Bundle();
		HomeTabChildFragment fragment = new HomeTabChildFragment();
		// A tab id of zero or below is kept out of the arguments, so initData skips the initial
		// request for such a tab. The fields are still set directly on this instance.
		if (tabId > 0) {
			bundle.putInt(TAB_LABEL_ID, tabId);
			bundle.putInt(POSITION_ID, position);
		}
		fragment.tabLabelId = tabId;
		fragment.position = position;

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After recreation, the saved ids replace the field defaults; initData may set them again
		// from the arguments.
		if (savedInstanceState != null) {
			tabLabelId = savedInstanceState.getInt(TAB_LABEL_ID);
			position = savedInstanceState.getInt(POSITION_ID);
		}
		handler = new Handler();
		presenter = new HomepageDataManager((BaseActivity) getActivity());

		loginReceiver = new LoginResponseReceiver(GoodsRecommendManager.getInstance());
		getActivity().registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());

		userReceiver = new LoginResponseReceiver(receiverCallback);
		getActivity().registerReceiver(userReceiver, LoginResponseReceiver.createIntentFilter());
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putInt(TAB_LABEL_ID, tabLabelId);
		savedInstanceState.putInt(POSITION_ID, position);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.home_tab_child_fragment;
	}

	@Override
	public void initViews(Context context, View view) {
		refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.homepage_recycler_view);
		refreshView.setAllowOverScroll(true);
		refreshView.setDirectReset(true);
		refreshView.setScrollingWhileRefreshingEnabled(true);
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		// Start-edge labels get pull, release and refreshing text. The end edge gets its own pull
		// text and the shared release text.
		LoadingLayoutProxy layoutProxy = (LoadingLayoutProxy) refreshView.getLoadingLayoutProxy();
		layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
		layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
		layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

		layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
		layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);

		layoutProxy.reset();

		recyclerView = refreshView.getRefreshableView();
		recyclerView.addOnScrollListener(scrollListener);
		// Four spans per row. HomeSpanSizeLookup gives view type 13 two spans, which is half a
		// row, and every other type the full four.
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
		layoutManager.setSpanSizeLookup(spanSizeLookup);

		recyclerView.setLayoutManager(layoutManager);
		// The presenter builds the adapter for this tab position; passing presenterCallback routes
		// its posted work and loading state back to this fragment.
		adapter = presenter.createTabView((BaseActivity) getActivity(), presenterCallback, position);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(getActivity())
				.setAdapter(adapter)
				.setColor(getResources().getColor(R.color.common_color_f4f4f4))
				.build());
	}

	@Override
	public void bindListener() {
		refreshView.setOnRefreshListener(new HomeRefreshListener(this));
	}

	@Override
	public boolean shouldLoadOnResume() {
		// Only the tab at position 0 reports true here.
		return position == 0;
	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		// Only fragments created with a positive tab id carry TAB_LABEL_ID in their arguments, so
		// only they fire the initial request.
		if (bundle != null && bundle.containsKey(TAB_LABEL_ID)) {
			tabLabelId = bundle.getInt(TAB_LABEL_ID);
			position = bundle.getInt(POSITION_ID);
			requestData();
		}
	}

	/**
	 * Asks the presenter for the tab list with this fragment as the callback. Once onDestroy has
	 * cleared the presenter, this does nothing.
	 */
	final void requestData() {
		if (presenter != null) {
			presenter.requestTabList(this);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		FragmentActivity activity = getActivity();
		if (activity instanceof MainTabActivity) {
			// A visible refresh starts only when this fragment is the main activity's current tab
			// and the presenter reports that a refresh is needed.
			if (this == ((MainTabActivity) activity).getCurrentFragment() && presenter.isRefreshNeeded()) {
				refreshView.setRefreshing();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Adapter playback follows the lifecycle: resumeAll here, pauseAll in onPause and stopAll
		// in onDetach.
		if (adapter != null) {
			adapter.resumeAll();
		}
	}

	@Override
	public void onFinish() {
		// onRefreshComplete is posted rather than called, so it runs on the UI thread after the
		// current message finishes.
		handler.post(new RefreshCompleteRunnable(this));
	}

	@Override
	public void onError(com.android.volley.VolleyError throwable) {
	}

	@Override
	public void onFinished() {
		// After the tab list arrives, the tab's nodes are loaded and its CMS version is requested
		// for the same tabLabelId.
		if (presenter != null) {
			presenter.loadNodes(tabLabelId);

			presenter.requestCmsVersion(tabLabelId, this);
		}
	}

	@Override
	public void onFailed() {
		// The error state appears only when the network is down, the adapter exists but has no
		// items, and a dispatcher is present. In every other case the existing content stays.
		if (!Utils.isNetValid(mContext) && adapter != null && adapter.getItemCount() <= 0 && stateDispatcher != null) {
			stateDispatcher.sendError();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (adapter != null) {
			adapter.pauseAll();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		if (adapter != null) {
			adapter.stopAll();
		}
	}

	@Override
	public void onDestroy() {
		// Clearing the presenter makes any later requestData or onFinished call a no-op.
		if (presenter != null) {
			presenter = null;
		}

		// Both receivers were registered with the activity in onCreate, so they are unregistered
		// from it here.
		if (loginReceiver != null) {
			getActivity().unregisterReceiver(loginReceiver);
		}

		if (userReceiver != null) {
			getActivity().unregisterReceiver(userReceiver);
		}

		// Clears the product list held by the GoodsRecommendManager singleton, which outlives this
		// fragment.
		GoodsRecommendManager.getInstance().clearProducts();

		super.onDestroy();
	}
}
