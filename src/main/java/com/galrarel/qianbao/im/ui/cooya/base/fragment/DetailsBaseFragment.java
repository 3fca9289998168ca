/*
 * Abstract base page for one month's list, loaded page by page with pull-to-refresh. initViews
 * binds the list, sets an empty view with a reload button and the pull labels for both ends, then
 * lets the subclass set up the ListView. initData reads the month's Date from the arguments and
 * requests page one. loadPage owns pageIndex: a fresh load resets it to 1 and a further load
 * increments it. The subclass's requestData performs the request, and errorListener rolls the
 * index back on failure.
 */
package com.galrarel.qianbao.im.ui.cooya.base.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.base.adapter.BaseItemAdapter;
import com.galrarel.qianbao.im.ui.cooya.model.DetailDateModel;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

public abstract class DetailsBaseFragment extends BaseFragment {
    
    @Bind(R.id.list) PullToRefreshListView mPullToRefresh;
    public EmptyViewLayout emptyView;
    ListView listView;
    public BaseItemAdapter adapter = null;
    public DetailDateModel.Date date = null;
    /**
     * Index of the last requested page; it starts at 0 and is shared with the error, refresh and
     * reload listeners.
     */
    public int pageIndex = 0;

    @Override
    public void initViews(Context context, View view) {
        ButterKnife.bind(this, view);
        listView = mPullToRefresh.getRefreshableView();
        mPullToRefresh.setAllowOverScroll(true);
        mPullToRefresh.setDirectReset(true);
        mPullToRefresh.setScrollingWhileRefreshingEnabled(true);
        // The ListView shows this view when its adapter has no items, and its button reloads page
        // one.
        emptyView = new EmptyViewLayout(mContext);
        emptyView.setButtons("", "重新加载", new ReloadClickListener(this));
        listView.setEmptyView(emptyView);
        
        // The cast assumes the proxy is a LoadingLayoutProxy. Labels are set per mode so the top
        // and bottom headers read differently.
        LoadingLayoutProxy loadingUpProxy = (LoadingLayoutProxy) mPullToRefresh.getLoadingLayoutProxy();
        loadingUpProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingUpProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingUpProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingUpProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingUpProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingUpProxy.reset();
        initListView(listView);
    }

    
    public abstract void initListView(ListView listView);
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mPullToRefresh.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.cooya_details_base_fragment_layout;
    }

    @Override
    public void initData() {
        super.initData();
        // Expects the Date parcelable under ARGS_KEY in the arguments the fragment was created
        // with.
        date = getArguments().getParcelable("ARGS_KEY");
        loadPage(true);
    }
    
    /**
     * Example: a call with true sets pageIndex to 1, then two calls with false request pages 2 and
     * 3. If page 3 fails, errorListener drops the index back to 2, so the next pull-up asks for 3
     * again.
     */
    public final void loadPage(boolean isFirstPage) {
        if (isFirstPage) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        requestData(isFirstPage, pageIndex);
    }

    public abstract void requestData(boolean isFirstPage, int pageIndex);
    
    protected Response.ErrorListener errorListener = new ErrorResponseListener(this);

}
