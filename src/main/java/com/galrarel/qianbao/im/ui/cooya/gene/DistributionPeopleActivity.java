/*
 * Shows a list of person records handed over by the caller. start packs the list into an Intent
 * under "EXTRA_KEY", and initData reads it back and gives it to the adapter. initViews creates
 * that adapter and attaches it to the pull-to-refresh list, so initViews must run before initData
 * or the adapter is still null. bindListener attaches a refresh listener that holds this activity.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.GeneDetailModel;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class DistributionPeopleActivity extends BaseActivity {

    @Bind(R.id.list)
    PullToRefreshListView mPullToRefresh;

    ListView listView;

    GeneDistributionAdapter adapter;
    public EmptyViewLayout emptyView;

    /**
     * Callers must pass an ArrayList because putParcelableArrayListExtra takes that type; a null
     * list is stored as is and reaches setItems as null.
     */
    public static void start(Context context, ArrayList<GeneDetailModel.Data.PersonListBean> data) {
        Intent intent = new Intent(context, DistributionPeopleActivity.class);
        intent.putParcelableArrayListExtra("EXTRA_KEY", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cooya_gene_distribution_people_activity;
    }

    @Override
    public void initViews(Context context, View parentView) {
        ButterKnife.bind(this);

        setTitle("检测人信息");
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cooya_actionbar_bg_color)));
        setStatusBarTintResource(R.color.cooya_actionbar_bg_color);

        listView = mPullToRefresh.getRefreshableView();
        mPullToRefresh.setAllowOverScroll(true);
        mPullToRefresh.setDirectReset(true);
        mPullToRefresh.setScrollingWhileRefreshingEnabled(true); // 同时滑动

        // The empty view gets a blank first label and a reload button whose listener holds this
        // activity; the ListView switches to it when the adapter reports no items.
        emptyView = new EmptyViewLayout(mContext);
        emptyView.setButtons("", "重新加载", new EmptyButtonListener(DistributionPeopleActivity.this));
        listView.setEmptyView(emptyView);

        // The cast assumes the wrapper's proxy is a LoadingLayoutProxy. Pull labels differ between
        // pulling from the top and from the bottom, the release label is shared by both, and reset
        // runs after the last label is set.
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) mPullToRefresh.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.reset();

        adapter = new GeneDistributionAdapter();
        mPullToRefresh.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        mPullToRefresh.setOnRefreshListener(new DistributionRefreshListener(this));
    }

    @Override
    public void initData() {
        super.initData();

        // The key must match the one used in start; if the extra is absent,
        // getParcelableArrayListExtra returns null.
        ArrayList<GeneDetailModel.Data.PersonListBean> data = getIntent().getParcelableArrayListExtra("EXTRA_KEY");
        adapter.setItems(data);
    }
}
