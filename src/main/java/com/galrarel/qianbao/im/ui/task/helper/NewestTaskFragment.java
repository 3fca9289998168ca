/*
 * Fragment that shows the paged distribution hall list in a pull-to-refresh ListView. initViews
 * builds the image fetcher, the pull labels, the empty view and a DistributionHallAdapter, then
 * starts a refresh. Pulling down resets page to 1, and pulling up advances page; both paths go
 * through requestHallData. HallResponseListener and HallErrorListener write page results,
 * totalPage and the empty or error state back into this fragment's package-visible fields. page
 * and totalPage are the state this fragment shares with those callbacks.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.distribution.DistributionHallAdapter;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 最新任务
 */
public final class NewestTaskFragment extends BaseFragment implements EmptyViewLayout.ButtonClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{

	/**
	 * Public so the response and error listeners can end the refresh and reset the mode on it.
	 */
	public PullToRefreshListView listView;
	public ListView refreshableList;
	public EmptyLayout emptyLayout;

	/**
	 * Page number sent with the next request. Pull-down resets it to 1, and pull-up increments it
	 * before requesting.
	 */
	int page = 1;
	/**
	 * Set from each hall response. It stays 0 until the first response arrives.
	 */
	int totalPage;

	DistributionHallAdapter adapter;

	@Override
	public void initViews(Context context, View view) {
		// The fetcher must exist before the adapter is built, because DistributionHallAdapter
		// receives it.
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(context);
		mImageFetcher.addImageCache(getActivity());
		listView = (PullToRefreshListView) view.findViewById(R.id.ptr_task);
		LoadingLayoutProxy proxy = (LoadingLayoutProxy) listView.getLoadingLayoutProxy();
		// Each label is tied to one pull direction: the PULL_FROM_START texts apply to pull-down
		// refresh, and the PULL_FROM_END texts apply to pull-up loading.
		proxy.setPullLabel("下拉加载", Mode.PULL_FROM_START);
		proxy.setReleaseLabel(getString(R.string.release_to_notifyDateChanged), Mode.PULL_FROM_START);
		proxy.setRefreshingLabel("");
		proxy.setPullLabel("加载更多", Mode.PULL_FROM_END);
		proxy.setReleaseLabel(getString(R.string.release_to_getmore), Mode.PULL_FROM_END);
		refreshableList = listView.getRefreshableView();

		// 空视图
		emptyLayout = new EmptyLayout(mContext);
		emptyLayout.setProgressBarGone();
		// The list shows this layout when the adapter has no rows; showNetworkError and
		// showEmptyState reconfigure it later.
		listView.setEmptyView(emptyLayout);

		listView.setOnRefreshListener(this);

		adapter = new DistributionHallAdapter(mContext, mImageFetcher);
		listView.setAdapter(adapter);
		// Starts the first load once the adapter is attached.
		listView.setRefreshingOnCreate(null);
	}

	@Override
	public int getLayoutId() {
		return R.layout.taskhelper_newest_fragment;
	}

	/**
	 * Retry handler from EmptyViewLayout.ButtonClickListener. It restarts the refresh the same way
	 * initViews does.
	 */
	public void loadFailClickListener(View view) {
		listView.setRefreshingOnCreate(null);

	}

	/**
	 * Retry handler for the no-data state. It restarts the refresh the same way initViews does.
	 */
	public void noDataClickListener(View view) {
		listView.setRefreshingOnCreate(null);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		requestHallData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: with page 1 and totalPage 3, page becomes 2 and is requested. With page 3 and
		// totalPage 3, nothing is requested and the refresh just ends. Before any response,
		// totalPage is 0, so 1 < 0 fails and no request is made.
		if (page == 0 || page < totalPage) {
			page++;
			requestHallData();
		} else {
			listView.onRefreshComplete();
		}
		// The mode is reset whether or not a request was sent.
		listView.setCurrentMode(Mode.PULL_FROM_START);

	}

	/**
	 * Sends the current page as a decimal string; for example, page 2 becomes "2". Both callbacks
	 * get this fragment so they can update its fields.
	 */
	private void requestHallData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "" + page);
		getDataFromServer(1, "https://magent.app.example/agent/api/hallNew", params,
				new HallInfoTypeToken(this), new HallResponseListener(this), new HallErrorListener(this));
	}

	/**
	 * Gives the button the gray reload style, puts the empty layout in state 3 and wires a retry
	 * listener. The new listener replaces whatever listener the empty layout had before.
	 */
	public final void showNetworkError() {
		TextView emptyText = emptyLayout.getButton();
		emptyText.setTextColor(mContext.getResources().getColor(R.color.common_gray_text_color));
		emptyText.setBackgroundResource(R.drawable.btn_reload_selector);
		emptyLayout.setState(3);
		emptyLayout.setOnButtonClickListener(new NewestRetryClickListener(this));
	}

	/**
	 * Sets the no-data icon, text and button label, uses the red rounded button style and state 2,
	 * and makes the button open the distribution hall.
	 */
	public final void showEmptyState() {
		emptyLayout.setEmptyIcon(getResources().getDrawable(R.drawable.icon_no_data_sob));
		emptyLayout.setEmptyText(getString(R.string.distribution_no_dis_data));
		emptyLayout.setEmptyButtonText("去分销");
		TextView emptyText = emptyLayout.getButton();
		emptyText.setTextColor(mContext.getResources().getColor(R.color.distribution_subtask_do));
		emptyText.setBackgroundResource(R.drawable.red_left_right_circle_shape);
		emptyLayout.setState(2);
		emptyLayout.setOnButtonClickListener(new DistributionEmptyClickListener(this));
	}

}
