/*
 * Shows paged search results for one keyword in a pull-to-refresh list, where searchType picks a
 * topic (1), community (2) or goods (3) search on the SearchPresenter. loadData asks the presenter
 * for page + 1, and the answer comes back through showTopicResults, showCommunityResults or
 * showGoodResults. These update the result count, add items to a type-specific adapter installed
 * lazily in the list, and advance page only on a non-empty response. View creation, a new keyword
 * or a pull-down reset page to 0 and clear every adapter before loading; a pull-up loads the next
 * page.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.ui.community.order.adapter.CommunitySearchAdapter;
import com.galrarel.qianbao.im.ui.community.order.adapter.DividerItemDecoration;
import com.galrarel.qianbao.im.ui.community.order.adapter.GoodSearchAdapter;
import com.galrarel.qianbao.im.ui.community.order.adapter.TopicSearchAdapter;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchCommunityItem;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchGoodItem;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchTopicItem;
import com.galrarel.qianbao.im.ui.community.order.util.CollectionUtils2;
import com.galrarel.qianbao.im.ui.community.order.util.SearchHintHelper;
import com.galrarel.qianbao.im.ui.community.order.view.SearchResultView;
import com.galrarel.qianbao.im.ui.community.order.presenter.SearchPresenter;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

public class CommunitySearchResultFragment extends BaseMvpFragment<SearchPresenter> implements SearchResultView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    @Bind(R.id.recycle_view)
    PullToRefreshRecyclerView mRecycleView;
    @Bind(R.id.search_result_count)
    TextView mResultView;

    @Bind(R.id.search_title)
    TextView mTitle;

    /**
     * Package-visible so the item callbacks can save the current keyword and type to search
     * history.
     */
    String keyword;
    int searchType;

    /**
     * Number of non-empty pages received since the last reset; loadData requests page + 1.
     * Example: after a reset page is 0, so page 1 is requested; after two non-empty responses page
     * is 2 and a pull-up requests page 3.
     */
    private int page;

    /**
     * The three adapters are created on the first non-empty response of their type and then kept;
     * resetState empties them instead of discarding them.
     */
    private CommunitySearchAdapter communityAdapter;

    private TopicSearchAdapter topicAdapter;

    private GoodSearchAdapter goodAdapter;

    public CommunitySearchResultFragment() {
    }

    public static CommunitySearchResultFragment newInstance() {
        final CommunitySearchResultFragment fragment = new CommunitySearchResultFragment();
        return fragment;
    }

    @Override
    protected final void initContent() {
        // Shows a count of 0 until the first response arrives.
        resetResultCount();
        /* 初始化refreshListView */
        final PullToRefreshRecyclerView mRefreshList = mRecycleView;
        mRefreshList.setAllowOverScroll(true);
        mRefreshList.setDirectReset(true);
        mRefreshList.setScrollingWhileRefreshingEnabled(true);
        // The cast lets the labels be set per pull direction; the two ends get different pull
        // labels but share the release label.
        final LoadingLayoutProxy proxy = (LoadingLayoutProxy)mRefreshList.getLoadingLayoutProxy();
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.reset();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRefreshList.getRefreshableView().setLayoutManager(layoutManager);
        // BOTH lets the user pull down to refresh and pull up to load more. A response with no
        // items switches it to start-only until the next pull-down or keyword.
        mRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshList.getRefreshableView()
                    .addItemDecoration(new DividerItemDecoration(getActivity()));
        // OnRefreshListener2 delivers the two directions separately, to onPullDownToRefresh and
        // onPullUpToRefresh.
        mRefreshList.setOnRefreshListener(this);
        updateTitle();
    }

    private void updateTitle() {
        // The title is only set while the fragment is attached and its views are bound. A type set
        // earlier is picked up by initContent.
        if (isAdded() && mTitle != null) {
            mTitle.setText(SearchHintHelper.getInstance()
                    .getTitleResId(searchType));
        }
    }

    private void resetResultCount() {
        mResultView.setText(
                getResources().getString(R.string.search_result_format, 0)
        );
    }

    /**
     * Resets only the page and the title; nothing is cleared or loaded here, so results appear on
     * the next setKeyword, view creation or pull.
     */
    public final void setSearchType(int searchType) {
        this.searchType = searchType;
        page = 0;
        updateTitle();
    }

    /**
     * When the fragment is not attached the keyword is only stored, and onViewCreated does the
     * load later. When it is attached, everything is reset, pull-up is re-enabled and page 1 is
     * loaded.
     */
    public final void setKeyword(String keyword) {
        this.keyword = keyword;
        if (isAdded()) {
            resetState();
            resetResultCount();
            mRecycleView.setMode(PullToRefreshBase.Mode.BOTH);
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The superclass runs initContent first, so the list is configured before the first load.
        super.onViewCreated(view, savedInstanceState);
        resetState();
        resetResultCount();
        loadData();
    }

    @Override
    protected final void loadData() {
        // The field itself only advances in the show*Results methods on a non-empty response, so
        // an empty or failed request asks for the same page again next time.
        final int page = this.page + 1;
        switch (searchType) {
            case 1:
                getPresenter().searchTopic(page, keyword);
                break;

            case 2:
                getPresenter().searchCommunity(page, keyword);
                break;

            case 3:
                getPresenter().searchGoods(page, keyword);
                break;

            // Any other type sends no request, and the list is left as it is.
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_community_search_result;
    }

    private void showResultCount(int total) {
        // Every response passes through here, so the refresh indicator is always stopped, whether
        // or not items came back.
        mRecycleView.onRefreshComplete();
        mResultView.setText(
                getResources().getString(R.string.search_result_format, total)
        );
    }

    @Override
    public final void showCommunityResults(SearchCommunityItem item) {
        // Responses that arrive after detach are dropped, because getResources and getActivity
        // need an attached fragment.
        if (isAdded()) {
            showResultCount(item.data.total);
            if (CollectionUtils2.isEmpty(item.data.data)) {
                // An empty page turns off pull-up. The toast tells "no results" (formatted with a
                // category label) from "no more items" by whether the adapter already holds items.
                mRecycleView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if (communityAdapter == null || communityAdapter.getItemCount() == 0) {
                    ShowUtils.showToast(getActivity(), getResources().getString(R.string.no_search_result, "社区信息"));
                } else {
                    ShowUtils.showToast(getActivity(), R.string.has_not_more_items);
                }
            } else {
                // page advances only on this path, before the items are added.
                page++;

                if (communityAdapter == null) {
                    communityAdapter = new CommunitySearchAdapter(mRecycleView.getRefreshableView());
                    communityAdapter.setOnItemClickListener(new ForumItemCallback(this));
                }
                communityAdapter.setKeyword(keyword);
                // The adapter is swapped in only when the list shows another type's adapter or
                // none, and it is cleared then so the list holds only the results of this search.
                if (!(mRecycleView.getRefreshableView()
                                  .getAdapter() instanceof CommunitySearchAdapter)) {
                    mRecycleView.getRefreshableView()
                                .setAdapter(communityAdapter);
                    communityAdapter.clear();
                }
                // Items are appended, so pages fetched by pull-up accumulate below the earlier
                // ones.
                communityAdapter.addItems(item.data.data);
            }
        }
    }

    @Override
    public final void showTopicResults(SearchTopicItem item) {
        // Same flow as showCommunityResults, using the topic adapter and TopicItemCallback.
        if (isAdded()) {
            showResultCount(item.data.total);
            if (CollectionUtils2.isEmpty(item.data.data)) {
                mRecycleView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if (topicAdapter == null || topicAdapter.getItemCount() == 0) {
                    ShowUtils.showToast(getActivity(), getResources().getString(R.string.no_search_result, "帖子信息"));
                } else {
                    ShowUtils.showToast(getActivity(), R.string.has_not_more_items);
                }
            } else {
                page++;

                if (topicAdapter == null) {
                    topicAdapter = new TopicSearchAdapter(mRecycleView.getRefreshableView());
                    topicAdapter.setOnItemClickListener(new TopicItemCallback(this));
                }
                topicAdapter.setKeyword(keyword);
                if (!(mRecycleView.getRefreshableView()
                                  .getAdapter() instanceof TopicSearchAdapter)) {
                    mRecycleView.getRefreshableView()
                                .setAdapter(topicAdapter);
                    topicAdapter.clear();
                }
                topicAdapter.addItems(item.data.data);
            }
        }
    }

    @Override
    public final void showGoodResults(SearchGoodItem item) {
        // Same flow as showCommunityResults, using the goods adapter and GoodItemCallback.
        if (isAdded()) {
            showResultCount(item.data.total);
            if (CollectionUtils2.isEmpty(item.data.data)) {
                mRecycleView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if (goodAdapter == null || goodAdapter.getItemCount() == 0) {
                    ShowUtils.showToast(getActivity(), getResources().getString(R.string.no_search_result, "晒单信息"));
                } else {
                    ShowUtils.showToast(getActivity(), R.string.has_not_more_items);
                }
            } else {
                page++;

                if (goodAdapter == null) {
                    goodAdapter = new GoodSearchAdapter(mRecycleView.getRefreshableView());
                    goodAdapter.setOnItemClickListener(new GoodItemCallback(this));
                }
                goodAdapter.setKeyword(keyword);
                if (!(mRecycleView.getRefreshableView()
                                  .getAdapter() instanceof GoodSearchAdapter)) {
                    mRecycleView.getRefreshableView()
                                .setAdapter(goodAdapter);
                    goodAdapter.clear();
                }
                goodAdapter.addItems(item.data.data);
            }
        }
    }

    /**
     * Clears items and paging only; callers reset the count label and pull mode themselves.
     */
    private void resetState() {
        page = 0;
        releaseAdapter(communityAdapter);
        releaseAdapter(topicAdapter);
        releaseAdapter(goodAdapter);
    }

    private static void releaseAdapter(BaseListAdapter adapter) {
        // A null adapter means that type has never returned results, so there is nothing to clear.
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public final void hideLoading() {
        // Stops the refresh indicator without touching items, page or count.
        mRecycleView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Resetting first and restoring BOTH undoes an earlier empty response that limited the
        // list to pull-down; page 1 is then loaded.
        resetState();
        mRecycleView.setMode(PullToRefreshBase.Mode.BOTH);
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // No reset, so the next page is appended to the current items.
        loadData();
    }
}
