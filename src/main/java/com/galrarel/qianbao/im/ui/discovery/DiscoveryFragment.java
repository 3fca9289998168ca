/*
 * Hosts the discovery tab: three header buttons above a four-column pull-to-refresh grid filled
 * from DiscoveryManager's shared item list. A pull-down sends the version check through
 * DiscoveryRefreshListener. The version listeners then call onFinish and onError here off the UI
 * thread, so both post to a Handler made in onCreate. Item updates arrive through
 * FragmentDataCallback, which the manager holds only weakly. initViews must run before any refresh
 * or data callback, since it sets refreshLayout and adapter.
 */
package com.galrarel.qianbao.im.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.discovery.DiscoveryDataCallback;
import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.discovery.adapter.DiscoveryMultiAdapter;
import com.galrarel.qianbao.im.ui.main.BaseTabFragment;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

public final class DiscoveryFragment extends BaseTabFragment implements View.OnClickListener, HomepageCallback{
    /**
     * Set in initViews; RefreshCompleteTask and onStart use it, so neither may run before the
     * views exist.
     */
    PullToRefreshRecyclerView refreshLayout;

    /**
     * Created in onCreate on the main thread, where fragment lifecycle calls run; callback work is
     * moved onto that thread through it.
     */
    private Handler handler;

    /**
     * Read by the span lookup and the data callback, both of which assume initViews has already
     * set it.
     */
    DiscoveryMultiAdapter adapter;

    /**
     * Kept in a field because createAdapter stores it only in a WeakReference; this field keeps it
     * alive as long as the fragment.
     */
    private DiscoveryDataCallback dataListener = new FragmentDataCallback(this);
    private BaseQuickAdapter.SpanSizeLookup spanSizeLookup = new DiscoverySpanSizeLookup(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected String getTitle() {
        return "发现";
    }

    @Override
    protected String getPageName() {
        return "发现";
    }

    @Override
    protected int getTabIndex() {
        return R.drawable.main_tab_discovery_icon_selector;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();
    }

    @Override
    public void initViews(Context context, View view) {
        //顶部模块 扫一扫 优惠活动 附近
        TextView scanit =(TextView) view.findViewById(R.id.discover_scan_it);
        TextView promotion =(TextView)view.findViewById(R.id.discover_promotion);
        TextView mNear =(TextView) view.findViewById(R.id.discover_nearby);
        // All three header buttons share onClick, which routes by view id.
        scanit.setOnClickListener(this);
        promotion.setOnClickListener(this);
        mNear.setOnClickListener(this);

        refreshLayout = (PullToRefreshRecyclerView) view.findViewById(R.id.root_view);
        refreshLayout.setAllowOverScroll(true);
        refreshLayout.setDirectReset(true);
        refreshLayout.setScrollingWhileRefreshingEnabled(true);
        // Only pull-down from the top is enabled, and the listener's pull-up handler does nothing
        // anyway.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        LoadingLayoutProxy proxy = (LoadingLayoutProxy) refreshLayout.getLoadingLayoutProxy();
        // -------------- 设置头部刷新特性 -------------------
        // 初始文案
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        // 释放刷新文案
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        // 加载中文案
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        // 设置底部刷新特性
        // 初始文案
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        // 释放刷新文案
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        // 必须刷新文字
        proxy.reset();
        // 设置刷新监听
        refreshLayout.setOnRefreshListener(new DiscoveryRefreshListener(this));

        RecyclerView recyclerView = refreshLayout.getRefreshableView();

        // 初始化布局
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // 配置数据适配器
        recyclerView.setHasFixedSize(true);
        // Also records dataListener as the manager's callback, replacing any earlier one, and
        // binds the adapter to the manager's shared item list.
        adapter = DiscoveryManager.getInstance().createAdapter((BaseActivity) getActivity(), dataListener);
        adapter.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setAdapter(adapter);

        // The refresh is started only after the adapter and refresh listener exist, since its
        // completion touches both.
        refreshLayout.setRefreshing();
    }

    @Override
    protected void onActivityAttached(MainTabActivity activity) {
        super.onActivityAttached(activity);
        // The adapter is null until initViews runs, so an early attach just skips the redraw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onTabHidden() {
        super.onTabHidden();
    }

    @Override
    public Boolean isNeedLogin() {
        return false;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        final int id = v.getId();
        // Login is checked first; DiscoveryLoginCallback carries the id and opens the target only
        // after a successful login.
        checkLoginQB(new DiscoveryLoginCallback(this, id));
    }

    @Override
    public void onStart() {
        super.onStart();

        android.support.v4.app.FragmentActivity activity = getActivity();
        if (activity instanceof MainTabActivity) {
            // The current-tab test comes first, so needsRefresh, which clears the refresh flag
            // when it answers true, is consulted only for the visible tab.
            if (this == ((MainTabActivity) activity).getCurrentFragment()
                    && DiscoveryManager.getInstance().needsRefresh()) {
                refreshLayout.setRefreshing();
            }
        }
    }

    @Override
    public void onFinish() {
        // Both callbacks come from the version listeners, which run with UI-thread delivery off,
        // so the view work is posted to the handler.
        handler.post(new RefreshCompleteTask(this));
    }

    @Override
    public void onError(VolleyError error) {
        handler.post(new ErrorToastTask(this, error));
    }
}
