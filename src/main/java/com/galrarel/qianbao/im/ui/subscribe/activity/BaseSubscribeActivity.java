/*
 * Base for the subscribe screens: onCreate binds views, reads the intent and then calls setViews,
 * and requestData is called on every resume and after results for request codes 1000 to 1002. The
 * BaseView loading calls map to the base activity's waiting dialog, a PresenterProvider supplies
 * the presenter, and mIsActive covers the span from onCreate to onDestroy for isActivie.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.subscribe.presenter.BasePresenter;
import com.galrarel.qianbao.im.ui.subscribe.presenter.PresenterProvider;
import com.galrarel.qianbao.im.ui.subscribe.view.BaseView;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

public abstract class BaseSubscribeActivity<P extends  BasePresenter> extends BaseActivity implements BaseView {

    private PresenterProvider<P> mDelegate = new PresenterProvider<>();

    private boolean mIsActive;

    /**
     * Delegates to the provider with this activity as the view.
     */
    public P getPresenter() {
        return mDelegate.getPresenter(this);
    }

    protected abstract void setViews();

    /**
     * Labels are set per mode, the refreshing label once for all modes, and reset runs only after
     * all of them are in place. The proxy must be a LoadingLayoutProxy or the cast throws a
     * ClassCastException.
     */
    protected void initRecyclerView(PullToRefreshRecyclerView recyclerView) {
        recyclerView.setAllowOverScroll(true);
        recyclerView.setDirectReset(true);
        recyclerView.setScrollingWhileRefreshingEnabled(true);
        LoadingLayoutProxy proxy = (LoadingLayoutProxy) recyclerView.getLoadingLayoutProxy();
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2),PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2),PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.reset();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so isActivie already returns true during the base setup.
        mIsActive = true;
        super.onCreate(savedInstanceState);
        // setViews runs after binding and after getIntentData, so subclasses can use bound views
        // and intent values there.
        ButterKnife.bind(this);
        if(getIntent() != null){
            getIntentData(getIntent());
        }
        setViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers both the first start and each return to the foreground, so the data is reloaded
        // every time.
        requestData();
    }

    protected void getIntentData(Intent intent) {

    };

    protected void requestData() {

    };

    @Override
    protected void onDestroy() {
        mIsActive = false;
        super.onDestroy();
    }

    @Override
    public void initViews(Context context, View rootView) {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideLoading() {
        hideWaitingDialog();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {
        showWaitingDialog();
    }

    @Override
    public boolean isActivie() {
        return mIsActive;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload after returning from one of the subscribe screens
        if (requestCode == 1000 || requestCode == 1001 || requestCode == 1002) {
            // The result code is not checked, so a cancelled screen also triggers a reload.
            requestData();
        }
    }
}
