/*
 * Screen listing accounts in a pull-to-refresh list. setViews wires the title bar and the adapter,
 * requestData runs on resume and on pull-down, and the view callbacks getAllAccountList and
 * showError refill the shared list or end the refresh.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.RedPacketAccountBean;
import com.galrarel.qianbao.im.ui.subscribe.adapter.RedPacketAccountAdapter;
import com.galrarel.qianbao.im.ui.subscribe.presenter.RedPacketPresenter;
import com.galrarel.qianbao.im.ui.subscribe.view.RedPacketAccountView;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;

public class RedPacketAccountActivity extends BaseSubscribeActivity<RedPacketPresenter> implements RedPacketAccountView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {


    @Bind(R.id.recycle_view)
    PullToRefreshRecyclerView mRecyclerView;

    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    RedPacketAccountAdapter mAdapter;

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<RedPacketAccountBean.RedPacketAccountItem> mList = new ArrayList<RedPacketAccountBean.RedPacketAccountItem>();

    @Override
    public void getAllAccountList(RedPacketAccountBean bean) {
        // With a null bean or null data nothing changes, and the refresh indicator is left as it
        // is.
        if( bean != null && bean.getData() != null){
            mList.clear();
            mList.addAll(bean.getData().getItems());
            mAdapter.notifyDataSetChanged();
            mRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void subscribeSuccess(RedPacketAccountBean.RedPacketAccountItem item) {
        requestData();
    }

    @Override
    protected void setViews() {
        setMyActionbar();
        initRecyclerView(mRecyclerView);
        // Overrides the helper's setup so that only pulling from the start is allowed, which is
        // why onPullUpToRefresh stays empty.
        mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRecyclerView.setOnRefreshListener(this);
        // The adapter is created here, before the first requestData call in onResume, because
        // getAllAccountList uses it.
        mAdapter = new RedPacketAccountAdapter(mRecyclerView.getRefreshableView(),mList);
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
    }

    /**
     * The support action bar is hidden; the layout's own title views act as the bar, and tapping
     * back closes the screen.
     */
    private void setMyActionbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        tvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        tvTitle.setText(R.string.redpacket_send);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket_account;
    }

    @Override
    protected void requestData() {
        super.requestData();
        getPresenter().isViewAttached();
    }

    @Override
    public void showError() {
        super.showError();
        // The field is null before binding and after unbinding, so a late error callback does not
        // fail.
        if(mRecyclerView != null){
            mRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    /**
     * Opens the screen with startActivity, so no request code comes back to onActivityResult.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,RedPacketAccountActivity.class);
        context.startActivity(intent);
    }
}
