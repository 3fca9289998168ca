/*
 * Fragment that lists assistant tasks in a pull-to-refresh ListView, with a TaskAdapter rendering
 * the shared taskItems list. initViews sets up images, labels and the empty view, seeds the query
 * through addOrder, then starts a refresh. requestTasks sends the order, search, filter and page
 * fields. TaskListResponseListener then fills or extends taskItems and advances page, while
 * TaskListErrorListener shows the retry state. Tapping a row opens the detail screen for that
 * task's id.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.TaskAdapter;
import com.galrarel.qianbao.im.model.task.task.TaskItem820;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongDetailActivity820;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TaskListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * The query fields are sent with every request and stay empty until addOrder sets them in
	 * initViews.
	 */
	private String orderField = "";
	private String orderBy = "";
	private String searchKey = "";
	private String filter = "";

	public PullToRefreshListView listView;
	public ListView refreshableList;
	public EmptyLayout emptyLayout;

	/**
	 * Next page to fetch. Responses increment it after rows are added, and pull-down resets it to
	 * 1.
	 */
	int page = 1;

	/**
	 * The same instance is handed to TaskAdapter and mutated by TaskListResponseListener, which
	 * then notifies the adapter. Replacing the list object would cut that link.
	 */
	ArrayList<TaskItem820> taskItems = new ArrayList<TaskItem820>();
	TaskAdapter adapter;

	@Override
	public void initViews(Context context, View view) {
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(context);
		mImageFetcher.addImageCache(getActivity());
		listView = (PullToRefreshListView) view.findViewById(R.id.ptr_task);
		// filter is set here and then passed through addOrder, which assigns it again.
		filter = "{'ty':'newest'}";
		LoadingLayoutProxy proxy = (LoadingLayoutProxy) listView.getLoadingLayoutProxy();
		proxy.setPullLabel("下拉加载", Mode.PULL_FROM_START);
		proxy.setReleaseLabel(getString(R.string.release_to_notifyDateChanged), Mode.PULL_FROM_START);
		proxy.setRefreshingLabel("");
		proxy.setPullLabel("加载更多", Mode.PULL_FROM_END);
		proxy.setReleaseLabel(getString(R.string.release_to_getmore), Mode.PULL_FROM_END);
		refreshableList = listView.getRefreshableView();

		// 空视图
		emptyLayout = new EmptyLayout(mContext);
		emptyLayout.setProgressBarGone();
		listView.setEmptyView(emptyLayout);

		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		adapter = new TaskAdapter(context, mImageFetcher, taskItems);
		listView.setAdapter(adapter);
		// Sorts by "ti" and "d" with an empty keyword, starting at page 1. This must run before
		// the refresh so the first request carries these values.
		addOrder("ti", "d", "", filter, 1);
		listView.setRefreshingOnCreate(null);
	}

	@Override
	public int getLayoutId() {
		return R.layout.taskhelper_newest_fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes taskItems, and the task id is turned into a string by
		// concatenation.
		HuodongDetailActivity820.start(mContext,"" + taskItems.get(position).getTaskId());
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		requestTasks(true);
	}

	/**
	 * Pull-up checks no page limit and relies on page already pointing to the next page.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		requestTasks(false);
	}

	/**
	 * isRefresh goes to the response listener, which uses it to choose between replacing and
	 * appending.
	 */
	private void requestTasks(final boolean isRefresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("or", orderField);
		params.put("orBy", orderBy);
		params.put("sk", searchKey);
		params.put("f", filter);
		params.put("page", "" + page);
		getDataFromServer(1, "https://mtask.app.example/v34/task/assistant/list", params,
				TaskItem820.class, new TaskListResponseListener(this, isRefresh), new TaskListErrorListener(this));
	}

	/**
	 * The filter parameter shadows the field, hence this.filter. page is also reset here.
	 */
	private void addOrder(String field, String by, String keyword, String filter, int page) {
		orderField = field;
		orderBy = by;
		searchKey = keyword;
		this.filter = filter;
		this.page = page;

	}

	/**
	 * Gray reload button, state 3 and a retry listener that replaces any earlier one.
	 */
	public final void showNetworkError() {
		TextView emptyText = emptyLayout.getButton();
		emptyText.setTextColor(mContext.getResources().getColor(R.color.common_gray_text_color));
		emptyText.setBackgroundResource(R.drawable.btn_reload_selector);
		emptyLayout.setState(3);
		emptyLayout.setOnButtonClickListener(new TaskListRetryClickListener(this));
	}

	/**
	 * No-task icon and text, the red rounded button, state 2 and a listener for the distribution
	 * hall button.
	 */
	public final void showEmptyState() {
		emptyLayout.setEmptyIcon(getResources().getDrawable(R.drawable.icon_no_data_sob));
		emptyLayout.setEmptyText(getString(R.string.distribution_no_task_data));
		emptyLayout.setEmptyButtonText("去分销");
		TextView emptyText = emptyLayout.getButton();
		emptyText.setTextColor(mContext.getResources().getColor(R.color.distribution_subtask_do));
		emptyText.setBackgroundResource(R.drawable.red_left_right_circle_shape);
		emptyLayout.setState(2);
		emptyLayout.setOnButtonClickListener(new DistributionHallClickListener(this));
	}

}
