/*
 * Base for the subscribe screens. After the parent inflates the layout, the views are bound, the
 * arguments are read, the subclass builds its views, and then data is requested. Data is requested
 * again each time the page becomes visible and whenever the refresh broadcast arrives. A receiver
 * is registered in onCreateView and unregistered in onDestroyView, so each view lifetime holds one
 * registration. Activity results with certain request codes send that broadcast, so every attached
 * subscribe fragment reloads. The loading callbacks of the view interface map onto the parent
 * fragment's waiting dialog.
 */
package com.galrarel.qianbao.im.ui.subscribe.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.subscribe.presenter.BasePresenter;
import com.galrarel.qianbao.im.ui.subscribe.presenter.PresenterProvider;
import com.galrarel.qianbao.im.ui.subscribe.view.BaseView;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

public abstract class BaseSubscribeFragment<P extends BasePresenter>
        extends BaseFragment
        implements BaseView {

    private static final String ACTION_REFRESH_DATA = "action.refresh.data";

    /**
     * Holds this fragment's presenter; getPresenter hands this fragment to the provider on every
     * call.
     */
    protected PresenterProvider<P> mDelegate = new PresenterProvider<P>();

    protected P getPresenter() {
        return mDelegate.getPresenter(this);
    }

    /**
     * Shared pull-to-refresh setup: each pull direction gets its own pull and release labels, one
     * refreshing label is set for both, and the loading layout is reset before a vertical linear
     * layout manager is installed.
     */
    protected void initRecyclerView(PullToRefreshRecyclerView mRecyclerView) {

        mRecyclerView.setAllowOverScroll(true);
        mRecyclerView.setDirectReset(true);
        mRecyclerView.setScrollingWhileRefreshingEnabled(true);
        LoadingLayoutProxy loadingLayout = (LoadingLayoutProxy) mRecyclerView.getLoadingLayoutProxy();
        loadingLayout.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        loadingLayout.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayout.reset();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional; getBundelData runs only when a bundle was set, and it runs
        // before setViews so subclasses can use the values while building views.
        Bundle bundle = getArguments();
        if (bundle != null) {
            getBundelData(bundle);
        }
        setViews();
        // requestData can also run from setUserVisibleHint and from the broadcast receiver, so it
        // may be called several times for one view.
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to visible, not only the first.
        if (isVisibleToUser) {
            requestData();
        }
    }

    /**
     * Hook with no default work; subclasses override it to read their arguments.
     */
    protected void getBundelData(Bundle bundle) {

    }

    /**
     * Hook with no default work; subclasses put their loading here.
     */
    protected void requestData() {

    }

    /**
     * Called once per view, after binding and argument reading, and before the first requestData.
     */
    protected abstract void setViews();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens right after the parent inflates the layout, so the bound fields exist
        // before onViewCreated calls setViews.
        ButterKnife.bind(this, view);
        // Paired with unregisterBroadcast in onDestroyView, which keeps one registration per
        // created view.
        registerBroadcast();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterBroadcast();
    }

    @Override
    public void initViews(Context context, View rootView) {

    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1000-1002 tell every subscribe screen to reload its data
        if (requestCode == 1000
                || requestCode == 1001
                || requestCode == 1002) {
            // The broadcast reaches every receiver registered for this action, including this
            // fragment's own, so this screen also reloads.
            Intent intent = new Intent(ACTION_REFRESH_DATA);
            getActivity().sendBroadcast(intent);
        }
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_DATA);
        getActivity().registerReceiver(mReceiver, filter);
    }

    private void unregisterBroadcast() {
        getActivity().unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, although the filter already admits only the refresh
            // action.
            if (ACTION_REFRESH_DATA.equals(intent.getAction())) {
                requestData();
            }
        }
    };


    @Override
    public boolean isActivie() {
        // Active means currently added to an activity.
        return isAdded();
    }
}
