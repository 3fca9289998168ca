/*
 * Fragment that shows a paged three-column grid of photos and returns the one the user taps to the
 * calling activity. The type argument picks the source: 0 loads all photos, and 1 loads the
 * current user's photos and sends userId. Nothing loads until login succeeds: initData starts the
 * login check, LoginCallback fills userId, and LoginSubProjectCallback then asks for the first
 * page. Both loaders share one page counter and hand results to updatePhotoList through response
 * listeners bound to this fragment, while PhotoFindRefreshListener routes each pull to the loader
 * that matches type.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.PhotoFindAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.PhotoFindInfo;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片列表页：type 为 0 时加载全部图片，为 1 时加载当前用户的图片
 */
public final class PhotoFindFragment extends BaseFragment {
    /**
     * Read from the "type" argument in onCreate, defaulting to 0; only 0 and 1 lead to a load.
     */
    int type;
    /**
     * Set by LoginCallback once the main login succeeds; loadMyPhotos sends it.
     */
    String userId;
    /**
     * Given to the adapter in initViews and never reassigned; updatePhotoList only changes it in
     * place.
     */
    List<PhotoFindInfo> photoList = new ArrayList();
    PullToRefreshRecyclerView refreshRecyclerView;
    LinearLayout emptyLayout;
    PhotoFindAdapter adapter;
    /**
     * Pages start at 1. Both loaders share this counter: a refresh resets it to 1, and each
     * load-more raises it by one before the request (a failed one lowers it again).
     */
    int page = 1;
    /**
     * 24 is a multiple of the three grid columns, so each full page fills eight rows.
     */
    int pageSize = 24;
    private RecyclerView recyclerView = null;
    private TextView goView;

    /**
     * Sends only page and pageSize, e.g. page 2 with pageSize 24 after a first page; if that
     * request fails, PhotoFindErrorListener puts page back to 1.
     */
    void loadAllPhotos(boolean loadMore) {
        if (loadMore) {
            this.page++;
        } else {
            this.page = 1;
        }
        HashMap paramMap = new HashMap();
        paramMap.put("page", String.valueOf(this.page));
        paramMap.put("pageSize", String.valueOf(this.pageSize));
        getDataFromServer(0, ServerUrl.URL_STUFF_PHOTO_ALL, paramMap, new PhotoFindTypeToken(this), new PhotoFindResponseListener(this, loadMore), new PhotoFindErrorListener(this, loadMore));
    }

    /**
     * A first page replaces the list and a later page is appended; the scroll position is not
     * reset either way.
     */
    void updatePhotoList(boolean loadMore, List<PhotoFindInfo> list) {
        if (loadMore) {
            this.photoList.addAll(list);
        } else {
            this.photoList.clear();
            this.photoList.addAll(list);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Same paging as loadAllPhotos, plus userId and device "2", with its own type token and
     * listeners; userId is sent as it is, even while still null.
     */
    void loadMyPhotos(boolean loadMore) {
        if (loadMore) {
            this.page++;
        } else {
            this.page = 1;
        }
        HashMap paramMap = new HashMap();
        paramMap.put("userId", this.userId);
        paramMap.put("page", String.valueOf(this.page));
        paramMap.put("pageSize", String.valueOf(this.pageSize));
        paramMap.put("device", "2");
        getDataFromServer(0, ServerUrl.URL_STUFF_PHOTO_MINE, paramMap, new PhotoMineTypeToken(this), new PhotoMineResponseListener(this, loadMore), new PhotoMineErrorListener(this, loadMore));
    }

    /**
     * Stored as "type"; onCreate falls back to 0 if it is missing.
     */
    public static Fragment newInstance(int type) {
        PhotoFindFragment fragment = new PhotoFindFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.type = getArguments().getInt("type", 0);
    }

    @Override
    public final void initViews(Context context, View parentView) {
        this.emptyLayout = (LinearLayout) parentView.findViewById(R.id.ll_empty);
        this.goView = (TextView) parentView.findViewById(R.id.tv_go);
        this.refreshRecyclerView = (PullToRefreshRecyclerView) parentView.findViewById(R.id.community_list);
        this.refreshRecyclerView.setAllowOverScroll(true);
        this.refreshRecyclerView.setDirectReset(true);
        this.refreshRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // A load-more that returns nothing narrows this to PULL_FROM_START, and a later non-empty
        // result restores BOTH.
        this.refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        LoadingLayoutProxy recyclerLayoutProxy = (LoadingLayoutProxy) this.refreshRecyclerView.getLoadingLayoutProxy();
        recyclerLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        recyclerLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        recyclerLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        recyclerLayoutProxy.reset();
        this.recyclerView = this.refreshRecyclerView.getRefreshableView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.adapter = new PhotoFindAdapter(getActivity(), this.photoList);
        this.recyclerView.setAdapter(this.adapter);
        this.refreshRecyclerView.setOnRefreshListener(new PhotoFindRefreshListener(this));
        // Tapping an image returns its URL as the activity result, while the go view just finishes
        // the activity.
        this.adapter.setListener(new PhotoSelectResultListener(this));
        this.goView.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.stuff_fragment_photo_find;
    }

    @Override
    public final void initData() {
        // Loading starts only through the success path of LoginCallback, which this check
        // triggers.
        checkLoginQB(new LoginCallback(this));
    }
}
