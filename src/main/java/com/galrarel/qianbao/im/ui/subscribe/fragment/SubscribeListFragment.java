/*
 * Shared list screen for subscription services. setViews builds a pull-to-refresh list with
 * pulling disabled and a service adapter whose actions open the pay page, open the unsubscribe
 * screen for a result, or go to upgrade. Subclasses feed data through addData for one item or
 * refreshData for a list. Both clear the adapter first and then show or hide the empty view by the
 * item count. The subscribe button asks the host activity to check the subscribe room.
 */
package com.galrarel.qianbao.im.ui.subscribe.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.subscribe.activity.SubscribeAssistantManagerActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.UnSunscriberServiceActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.UpgradeServiceActivity;
import com.galrarel.qianbao.im.ui.subscribe.adapter.ServiceAdapter;
import com.galrarel.qianbao.im.ui.subscribe.listener.SubscribeActionListener;
import com.galrarel.qianbao.im.ui.subscribe.presenter.UnsubscribePresenter;
import com.galrarel.qianbao.im.ui.subscribe.request.SubscribePayHelper;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

public class SubscribeListFragment<P extends UnsubscribePresenter>
        extends BaseSubscribeFragment<P>
        implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    @Bind(R.id.recycle_view)
    PullToRefreshRecyclerView mRecyclerView;

    @Bind(R.id.empty_view)
    View mEmptyView;


    /**
     * Created in setViews; showUnsubscribe, addData and refreshData dereference it, so they must
     * not run before setViews.
     */
    private ServiceAdapter mAdapter;

    final void subsriberService(String serviceId) {
        getPresenter();
        SubscribePayHelper.openServicePayPage(this, serviceId);
    }


    protected void showUnsubscribe() {
        mAdapter.showUnsubscribe();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscribe_assistant_list;
    }

    @Override
    protected void setViews() {
        initRecyclerView(mRecyclerView);
        // Pulling is disabled in both directions, so the pull callbacks near the end of the class
        // are not expected to fire.
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);

        mAdapter = new ServiceAdapter(mRecyclerView.getRefreshableView());
        mAdapter.setListener(new SubscribeActionListener() {
            @Override
            public void subsriber(String serviceId) {
                subsriberService(serviceId);
            }

            @Override
            public void unsubscriber(ServiceinfoBean model) {
                // Started for a result from the fragment, so this fragment's onActivityResult sees
                // the return and may broadcast a refresh.
                UnSunscriberServiceActivity.startForResult(SubscribeListFragment.this, model.serviceid);
            }

            @Override
            public void upgrade(ServiceinfoBean model) {
                gotoUpgrade(model);
            }
        });
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
    }

    /**
     * Overridable: the default opens the upgrade screen directly, while subclasses may ask first.
     */
    protected void gotoUpgrade(ServiceinfoBean model) {
        UpgradeServiceActivity.start(getActivity(), model);
    }

    /**
     * Replaces the list with exactly one item; for example, three shown rows become one.
     */
    protected void addData(ServiceinfoBean bean) {
        mAdapter.clear();
        mAdapter.addData(bean);
        setEmptyView();
    }

    protected void refreshData(List<ServiceinfoBean> list) {
        mAdapter.clear();
        mAdapter.addAll(list);
        setEmptyView();
    }

    private void setEmptyView() {
        // The empty view shows only when the adapter has no rows, for example after refreshData is
        // given an empty list.
        if (mAdapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    protected void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @OnClick(R.id.i_want_subscribe)
    public void onClick() {
        // isAdded guards getActivity against null, and the cast assumes the host is the subscribe
        // assistant manager activity; any other host fails with a ClassCastException.
        if (isAdded()) {
            ((SubscribeAssistantManagerActivity) getActivity()).checkSubscribeRoom();
        }
    }

    public void unSubscribeReponse(QBDataModel model) {
        // Only shows a toast; the list is not reloaded here.
        ShowUtils.showToast(getActivity(), R.string.unsubscribe_success);
    }


}
