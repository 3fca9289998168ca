/*
 * Searches streamers by ID or nickname and shows paged results in a list that loads more when
 * pulled from the bottom. search checks the trimmed input (non-empty, at most 24 characters) and
 * calls loadPage(1), which sends the request with its page number. onSearchResult takes a response
 * and the page it answers, replaces results on page 1, appends on later pages, and switches
 * between the list and the empty view by the adapter's item count. The results list is shared by
 * reference with LiveSearchAdapter.
 */
package com.galrarel.qianbao.im.ui.live;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveSearchInfo;
import com.galrarel.qianbao.im.model.live.LiveSearchResponse;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.adapter.LiveSearchAdapter;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.live.views.ListDividerItemDecoration;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Page 1 clears earlier results so a new search replaces them; a later page with no data shows
	 * a "no more data" toast but still refreshes the view, e.g. page 3 with zero items keeps the
	 * current list and toasts.
	 */
	void onSearchResult(LiveSearchResponse response, int page) {
		// Records the page just applied.
		currentPage = page;
		if (currentPage == 1) {
			results.clear();
		}
		if (currentPage > 1 && response.getData().size() == 0) {
			ShowUtils.showToast("没有更多数据");
		}
		results.addAll(response.getData());
		resultAdapter.notifyDataSetChanged();
		// Checked after the notify, so an empty first page shows the empty view and hides the
		// list.
		if (resultAdapter.getItemCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
			resultList.setBackgroundResource(R.color.white);
		}
	}

	@Override
	protected boolean addWindowFeatures() {
		return false;
	}
	
	@Override
	public void initViews(Context mContext, View rootView) {
		getSupportActionBar().hide();

		backButton = (ImageView) findViewById(R.id.iv_back);
		searchInput = (EditText) findViewById(R.id.et_search);
		clearButton = (ImageView) findViewById(R.id.iv_remove);
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		clearButton.setOnClickListener(this);

		resultList = (PullToRefreshRecyclerView) findViewById(R.id.live_recycler_list);
		emptyView = findViewById(R.id.ll_empty);
		resultList.setAllowOverScroll(true);
		resultList.setDirectReset(true);
		resultList.setScrollingWhileRefreshingEnabled(true);
		// Only pulling from the bottom is enabled, so a pull loads more rather than refreshing.
		resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		resultList.setOnRefreshListener(new SearchLoadMoreListener(this));

		// Sets texts for both pull directions, then resets the layouts.
		LoadingLayoutProxy layoutProxy = (LoadingLayoutProxy) resultList.getLoadingLayoutProxy();
		//修改刷新中文案
		layoutProxy.setPullLabel(
				getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
		layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode
				.PULL_FROM_START);
		layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

		layoutProxy.setPullLabel(
				getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
		layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode
				.PULL_FROM_END);

		layoutProxy.reset();

		LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		resultList.getRefreshableView().setLayoutManager(llm);
		ListDividerItemDecoration divider = new ListDividerItemDecoration(this);
		// 70 dp in pixels, rounded by adding 0.5 before truncation, e.g. 52.5 px becomes 53.
		divider.setLeftInset((int)(DisplayMetricsUtils.dp2px(70) + 0.5f));
		resultList.getRefreshableView().addItemDecoration(divider);
		// The adapter holds the same list onSearchResult changes, so notifyDataSetChanged is
		// enough to redraw.
		resultAdapter = new LiveSearchAdapter(this, results);
		resultList.getRefreshableView().setAdapter(resultAdapter);
	}

	@Override
	public void bindListener() {
		backButton.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.live_activity_search;
	}

	/**
	 * Input is trimmed before the checks, so a query of only spaces counts as empty.
	 */
	final void search() {
		keyword = searchInput.getText().toString().trim();
		if(TextUtils.isEmpty(keyword)) {
			Toast.makeText(this, "请输入主播ID或主播昵称", Toast.LENGTH_SHORT).show();
			return;
		}

		// Length counts chars, so any 25-character input is rejected and 24 passes.
		if(keyword.length() > 24) {
			Toast.makeText(this, "昵称不能超过24个中文文字", Toast.LENGTH_SHORT).show();
			return;
		}

		loadPage(1);
	}

	/**
	 * Shows the waiting dialog, then sends the search; the listener is given pageNo along with
	 * this activity.
	 */
	final void loadPage(int pageNo) {
		showWaitingDialog();
		LiveApi.search(keyword, pageNo)
				.send(new LiveSearchResponseListener(this, pageNo));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			// 返回
			case R.id.iv_back: 
				finish(); 
				break;
			// 清除搜索框文字
			case R.id.iv_remove: 
				searchInput.setText(""); 
				break;
			// 搜索
			case R.id.btn_submit: 
				search(); 
				break;
		}
	}

	private ImageView backButton; // 返回按钮
	private EditText searchInput; // 搜索框输入框
	private ImageView clearButton; // 清空输入框按钮

	PullToRefreshRecyclerView resultList;
	View emptyView;
	LiveSearchAdapter resultAdapter;
	
	private String keyword;
	List<LiveSearchInfo> results = new ArrayList<>();
	/**
	 * Page of the last applied result; starts at 1.
	 */
	int currentPage = 1;
}
