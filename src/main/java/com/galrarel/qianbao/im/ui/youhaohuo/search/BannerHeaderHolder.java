/*
 * Fragment that pages a list of shops matching an image URL and user, optionally narrowed by
 * category, source and sort, and shows them in a pull-to-refresh list or an empty view. The
 * category comes from the "key" argument set by newInstance. setFilterAndLoad stores the other
 * filters and starts a first-page load. loadShopList builds the request and hands it, with a type
 * token and response and error listeners bound to this fragment, to getDataFromServer. The list,
 * adapter and RecyclerView are only created in onActivityCreated, so setLayoutType and the list
 * updates need that to have run first.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.HomeTitleScrollListener;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.OutStationShopAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 根据图片地址分页加载店铺列表
 */
public final class BannerHeaderHolder extends BaseFragment {
    /**
     * Inner view of refreshRecyclerView, taken in onActivityCreated; null until then.
     */
    RecyclerView recyclerView;
    PullToRefreshRecyclerView refreshRecyclerView;
    LinearLayout emptyLayout;
    ImageView topView;
    OutStationShopAdapter adapter;
    /**
     * Given to the adapter in onActivityCreated; updateShopList changes it in place and then
     * notifies the adapter.
     */
    List<SearchShopInfo> shopList;
    private String imgUrl;
    private String userId;
    private String categoryId;
    /**
     * 1-based page; loadShopList resets it to 1 for a fresh load and adds one for each load-more.
     */
    private int page = 1;
    /**
     * Sent as "size", so page 3 covers items 21 to 30.
     */
    private int pageSize = 10;
    /**
     * source and sort are left out of the request while null or empty.
     */
    private String source = null;
    private String sort = null;
    /**
     * Handed to the HomeTitleScrollListener built in onActivityCreated.
     */
    private HomeTitleScrollListener.TitleScrollCallback titleScrollCallback = new HeaderVisibilityListener(this);

    /**
     * Swaps the list for the empty layout; updateShopList swaps them back.
     */
    void showEmptyView() {
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.refreshRecyclerView.setVisibility(View.GONE);
    }

    void updateShopList(boolean loadMore, List<SearchShopInfo> list) {
        this.emptyLayout.setVisibility(View.GONE);
        this.refreshRecyclerView.setVisibility(View.VISIBLE);
        // A first page replaces the contents and a later page is appended, e.g. 10 shops then a
        // load-more of 10 gives 20, while a refresh of 10 gives 10 again.
        if (!loadMore) {
            this.shopList.clear();
        }
        this.shopList.addAll(list);
        this.adapter.notifyDataSetChanged();
        // Only a replaced list jumps back to the top, so appending keeps the user's scroll
        // position.
        if (!loadMore) {
            this.recyclerView.scrollToPosition(0);
        }
    }

    public static BannerHeaderHolder newInstance(String categoryId) {
        BannerHeaderHolder instance = new BannerHeaderHolder();
        Bundle args = new Bundle();
        // Read back in onCreate as categoryId; a null or empty id leaves cId out of the request.
        args.putString("key", categoryId);
        instance.setArguments(args);
        return instance;
    }

    /**
     * imgUrl and userId are put in the parameters as given, even when null, while source and sort
     * are added only when non-empty; every call restarts from page 1.
     */
    public final void setFilterAndLoad(String imgUrl, String userId, String source, String sort) {
        this.imgUrl = imgUrl;
        this.userId = userId;
        this.source = source;
        this.sort = sort;
        showWaitingDialog();
        loadShopList(false);
    }

    public final void setLayoutType(int type) {
        // 1 selects a single-column list in view mode 1, and any other value a two-column grid in
        // view mode 0; the adapter is notified so existing items rebind for the new mode.
        if (type == 1) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.adapter.setViewMode(1);
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.adapter.setViewMode(0);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to exist, which holds when the fragment was made by newInstance.
        this.categoryId = getArguments().getString("key");
    }

    @Override
    public final void initViews(Context context, View parentView) {
        this.refreshRecyclerView = (PullToRefreshRecyclerView) parentView.findViewById(R.id.layout_list);
        this.refreshRecyclerView.setAllowOverScroll(true);
        this.refreshRecyclerView.setDirectReset(true);
        this.refreshRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // BOTH allows pulling from the top to refresh and from the bottom to load more, as
        // BannerHeaderRefreshListener maps them.
        this.refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        this.emptyLayout = (LinearLayout) parentView.findViewById(R.id.ll_empty);
        this.topView = (ImageView) parentView.findViewById(R.id.iv_top);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.stuff_fragment_photo_shop_list;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both ends share the release and refreshing labels; only the pull label differs between
        // start and end.
        LoadingLayoutProxy stuffLayoutProxy = (LoadingLayoutProxy) this.refreshRecyclerView.getLoadingLayoutProxy();
        stuffLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        stuffLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        stuffLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        stuffLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        stuffLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        stuffLayoutProxy.reset();
        this.shopList = new ArrayList();
        this.recyclerView = this.refreshRecyclerView.getRefreshableView();
        // Starts as a single-column list in view mode 1, the same state setLayoutType(1) produces.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new OutStationShopAdapter((BaseActivity) getActivity(), this.shopList);
        this.adapter.setViewMode(1);
        this.adapter.expand();
        this.recyclerView.setAdapter(this.adapter);
        this.refreshRecyclerView.setOnRefreshListener(new BannerHeaderRefreshListener(this));
        HomeTitleScrollListener homeTitleScrollListener = new HomeTitleScrollListener(getResources(), null, this.titleScrollCallback);
        this.recyclerView.addOnScrollListener(homeTitleScrollListener);
        // One listener instance serves both as the RecyclerView's scroll listener and as the
        // scroll position listener of the pull-to-refresh view.
        this.refreshRecyclerView.setOnScrollPositionListener(homeTitleScrollListener);
        this.topView.setOnClickListener(new BackToTopListener(this));
    }

    void loadShopList(boolean loadMore) {
        // E.g. after pages 1 and 2, a load-more asks for page 3, while a refresh sends page 1
        // again.
        if (loadMore) {
            this.page++;
        } else {
            this.page = 1;
        }
        HashMap paramMap = new HashMap();
        paramMap.put("userId", this.userId);
        paramMap.put("imgUrl", this.imgUrl);
        if (!TextUtils.isEmpty(this.categoryId)) {
            paramMap.put("cId", this.categoryId);
        }
        if (!TextUtils.isEmpty(this.source)) {
            paramMap.put("source", this.source);
        }
        if (!TextUtils.isEmpty(this.sort)) {
            paramMap.put("sort", this.sort);
        }
        paramMap.put("page", String.valueOf(this.page));
        paramMap.put("size", String.valueOf(this.pageSize));
        paramMap.put("device", "2");
        // loadMore is passed on to the response listener together with this fragment.
        getDataFromServer(0, ServerUrl.URL_STUFF_PHOTO_LIST, paramMap, new ShopListTypeToken(this), new LoadResponseListener(this, loadMore), new ErrorResponseListener(this));
    }
}
