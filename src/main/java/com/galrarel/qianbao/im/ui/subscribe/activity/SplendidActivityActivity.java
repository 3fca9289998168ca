/*
 * Lists activity entries under a fixed header, with an empty-state placeholder and pull-down
 * refresh. setViews configures the list, registers this class as its refresh listener and attaches
 * the adapter over mList. requestData first asks checkLoginQB for a login, then calls the
 * presenter, or closes the screen if login is cancelled. Results arrive in
 * getSplendidActivityList, which swaps the rows or shows the placeholder, and both that method and
 * showError end the refresh animation.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.SplendidActivityBean;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.subscribe.adapter.SplendidActivityAdapter;
import com.galrarel.qianbao.im.ui.subscribe.view.SplendidActivityView;
import com.galrarel.qianbao.im.ui.subscribe.presenter.SplendidActivityPresenter;
import com.galrarel.qianbao.im.utils.collection.CollectionUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class SplendidActivityActivity extends BaseSubscribeActivity<SplendidActivityPresenter> implements SplendidActivityView, UiMarker, PullToRefreshBase.OnRefreshListener2<ListView> {

    @Bind(R.id.pulltorefreshlistview)
    PullToRefreshListView mPulltoreFreshListview;

    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.empty_view)
    View mEmptyView;

    /**
     * Owned here and read by the adapter, so updates clear and refill it in place before
     * notifying.
     */
    ArrayList<SplendidActivityBean.Items> mList = new ArrayList<SplendidActivityBean.Items>();
    SplendidActivityAdapter mAdapter;

    @Override
    protected void setViews() {
        setMyActionbar();
        // Only pulling from the top is enabled; it triggers onPullDownToRefresh through the
        // listener set in initListView.
        mPulltoreFreshListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initListView(mPulltoreFreshListview);

        View headerView = View.inflate(this, R.layout.splendid_activity_header, null);
        mPulltoreFreshListview.getRefreshableView().addHeaderView(headerView);

        mAdapter = new SplendidActivityAdapter(this, mList);
        mPulltoreFreshListview.getRefreshableView().setAdapter(mAdapter);
    }

    private void setMyActionbar() {
        getSupportActionBar().hide();
        tvTitleBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                SplendidActivityActivity.this.finish();
            }
        });
        tvTitle.setText(R.string.splendid_activity);
    }

    private void initListView(PullToRefreshListView listView) {
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setOnRefreshListener(this);

        ListView actualListView = listView.getRefreshableView();

        // The cast requires the list to return this concrete proxy class; labels are set per mode
        // so each direction shows its own text.
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) listView.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_load_more), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.release_to_notifyDateChanged), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel("");

        // End-mode labels are configured although only start mode is enabled; they apply if the
        // mode is changed to include pulling up.
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_up_load_more), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.release_to_getmore), PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splendidactivity_list;
    }

    @Override
    public void getSplendidActivityList(SplendidActivityBean result) {
        // Each branch calls onRefreshComplete so the pull indicator stops whatever the outcome.
        // When items are empty or missing, mList is left unchanged and only the placeholder is
        // made visible.
        if (result != null && result.getData() != null) {
            if (CollectionUtils.isEmpty(result.getData().getItems())) {
                mEmptyView.setVisibility(View.VISIBLE);
                mPulltoreFreshListview.onRefreshComplete();
            } else {
                mEmptyView.setVisibility(View.GONE);
                mList.clear();
                mList.addAll(result.getData().getItems());
                mAdapter.notifyDataSetChanged();
                mPulltoreFreshListview.onRefreshComplete();
            }
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mPulltoreFreshListview.onRefreshComplete();
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The success flag passed to onLoginSucess is ignored; any success callback loads the
        // data.
        checkLoginQB(new BaseActivity.LoginResultListener() {
            @Override
            public void onLoginSucess(boolean is_success) {
                SplendidActivityActivity.this.getPresenter().isViewAttached();
            }

            @Override
            public void onCancelLogin() {
                SplendidActivityActivity.this.finish();
            }
        });

    }

    @Override
    public void showError() {
        super.showError();
        // The bound field is null before bind and after unbind, so an error reported then skips
        // stopping the refresh.
        if (this.mPulltoreFreshListview != null) {
            this.mPulltoreFreshListview.onRefreshComplete();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // A pull repeats the whole request, including the login check.
        requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

    }

    /**
     * Opens the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SplendidActivityActivity.class);
        context.startActivity(intent);
    }
}
