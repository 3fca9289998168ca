/*
 * Builds the shared pull-to-refresh list screen. initViews finds the list and empty layout, asks
 * the subclass for its adapter, and wires the empty view. It then enables pulling both ways,
 * registers this fragment as the refresh listener and starts a refresh at once. The
 * OnRefreshListener2 pull callbacks are left to subclasses, which can load pages through
 * getDataFromServerVerifySession and call onNoMoreData to stop pull-up.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;

/**
 * A pull-to-refresh list with an empty / error view; the subclass gives the adapter and loads the
 * pages. The list starts loading when shown.
 */
public abstract class BaseRefreshListFragment<T> extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    protected PullToRefreshListView mPullRefreshListView;
    protected EmptyLayout mEmptyLayout;
    protected ListBaseAdapter<T> mAdapter;

    public abstract ListBaseAdapter<T> createAdapter();

    /**
     * Nothing more to load: pulling up stops.
     */
    public void onNoMoreData() {
        // After this only pull-from-start stays enabled, and onRefreshComplete ends the pull still
        // on screen.
        mPullRefreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_refresh_list_fragment;
    }

    @Override
    public void initViews(Context context, View view) {
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.refresh_list);
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.empty_layout);
        // The adapter has to exist before setAdapter below, so createAdapter is called here during
        // initViews.
        mAdapter = createAdapter();
        mPullRefreshListView.getRefreshableView().setEmptyView(mEmptyLayout);
        mPullRefreshListView.getRefreshableView().setAdapter(mAdapter);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        // Starts refreshing as soon as the views exist, which triggers the first load.
        mPullRefreshListView.setRefreshingOnCreate(null);
    }

    /**
     * Loads through the session check: an expired session is renewed before the answer comes.
     */
    public <D> void getDataFromServerVerifySession(int method, String url, HashMap<String, String> params,
                                                   Class<D> cls, com.android.volley.Response.Listener<D> listener,
                                                   com.android.volley.Response.ErrorListener errorListener) {
        // Only a BaseActivity host can send the request. Under any other host, or when detached
        // and getActivity returns null, the call does nothing and neither listener fires.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getDataFromServerVerifySession(method, url, params, cls, listener, errorListener);
        }
    }
}
