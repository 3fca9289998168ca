/*
 * Screen that lists the user's gene test orders in a pull-to-refresh list. initViews binds the
 * list, colors the action bar and status bar, and sets up the empty view, refresh labels and
 * adapter; bindListener then attaches the refresh and item-click listeners. Each onResume reloads
 * from the first page. loadData asks GeneOrderApi.loadMyOrders for one page, using the last shown
 * order's id as the cursor, and GeneListDataCallback receives the result along with the refresh
 * flag.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.GeneItemModel;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

public class GeneListActivity extends BaseActivity {

    @Bind(R.id.list) PullToRefreshListView mPullToRefresh;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GeneListActivity.class));
    }

    @Override public int getLayoutId() {
        return R.layout.cooya_gene_list_activity;
    }

    @Override public void initViews(Context context, View fatherView) {
        // Fills the @Bind field through the view binder, so it must come before any use of
        // mPullToRefresh below.
        ButterKnife.bind(this);
        setTitle("健康订单");
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cooya_actionbar_bg_color)));
        setStatusBarTintResource(R.color.cooya_actionbar_bg_color);
        // listView is the inner ListView, and bindListener reads it, so initViews has to run
        // first.
        listView = mPullToRefresh.getRefreshableView();

        mPullToRefresh.setAllowOverScroll(true);
        mPullToRefresh.setDirectReset(true);
        mPullToRefresh.setScrollingWhileRefreshingEnabled(true);
        emptyView = new EmptyViewLayout(mContext);
        emptyView.setButtons("", "重新加载", new GeneListEmptyClickListener(this));
        listView.setEmptyView(emptyView);

        LoadingLayoutProxy proxy = (LoadingLayoutProxy) mPullToRefresh.getLoadingLayoutProxy();
        // Pull and release labels are set separately for pulls from the top and from the bottom;
        // the refreshing label is set once, with no mode.
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.reset();

        // The adapter must exist before loadData runs, because loadData reads its count and last
        // item.
        adapter = new GeneListAdapter();
        mPullToRefresh.setAdapter(adapter);
    }

    public EmptyViewLayout emptyView;
    ListView listView;

    @Override public void bindListener() {
        mPullToRefresh.setOnRefreshListener(new GeneListRefreshListener(this));
        listView.setOnItemClickListener(onItemClickListener);
    }

    @Override protected void onResume() {
        super.onResume();
        // Passing true resets minid to 0, so coming back to the screen reloads from the first
        // page.
        loadData(true);
    }

    GeneListAdapter adapter;

    /**
     * 加载订单数据
     *
     * @param refresh 是否刷新
     */
    public final void loadData(final boolean refresh) {
        long minid = 0;
        // A refresh, or an empty adapter, keeps minid at 0; otherwise the last row's order id is
        // sent as the cursor, e.g. 57 when the bottom row's order id is 57.
        if (!refresh && adapter.getCount() != 0) {
            minid = ((GeneItemModel.Data) adapter.getItem(adapter.getCount() - 1)).getId();
        }
        GeneOrderApi.loadMyOrders(this, mErrorListener, new GeneListDataCallback(this, refresh), minid);
    }


    /**
     * Created at construction with a reference to this activity and attached to listView in
     * bindListener.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new GeneListItemClickListener(this);
}
