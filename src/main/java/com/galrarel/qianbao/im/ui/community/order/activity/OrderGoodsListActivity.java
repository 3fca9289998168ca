/*
 * Paged list of goods to pick for shipping. loadData asks the presenter for page pageIndex.
 * showGoodsItem appends each non-empty page and advances the index, while an empty page turns off
 * pulling from the end. Pull-down resets to page 0, clears the adapter and reloads; pull-up loads
 * the next page. The empty view shows whenever the adapter holds no items.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.adapter.DividerItemDecoration;
import com.galrarel.qianbao.im.ui.community.order.adapter.GoodsListAdapter;
import com.galrarel.qianbao.im.ui.community.order.beans.OrderGoodsListItem;
import com.galrarel.qianbao.im.ui.community.order.presenter.OrderListPresenter;
import com.galrarel.qianbao.im.ui.community.order.util.CollectionUtils2;
import com.galrarel.qianbao.im.ui.community.order.view.GoodsListView;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

/**
 * 选择发货商品界面
 *
 */
public class OrderGoodsListActivity extends BaseOrderActivity<OrderListPresenter> implements GoodsListView,
        PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    @Bind(R.id.recycle_view) PullToRefreshRecyclerView mRecyclerView;
    @Bind(R.id.empty_view) View mEmptyView;
    private GoodsListAdapter adapter;
    /**
     * Next page to request, starting at 0; it only advances when a page returns items.
     */
    private int pageIndex;

    @Override
    protected final void loadData() {
        // First called from BaseOrderActivity.onCreate after setupViews, so the adapter exists
        // before the first response arrives.
        getPresenter().loadOrderList(pageIndex);
    }

    @Override
    public final void showGoodsItem(OrderGoodsListItem hotSearchItem) {
        // Stops the refresh indicator first, whatever the response holds.
        mRecyclerView.onRefreshComplete();
        if (hotSearchItem.data != null && !CollectionUtils2.isEmpty(hotSearchItem.data.list)) {
            // Example: page 0 returns 10 items, so pageIndex becomes 1 and the next pull-up
            // requests page 1.
            pageIndex++;
            adapter.addItems(hotSearchItem.data.list);
        } else {
            // After an empty page only pull-down remains, until a refresh restores BOTH. The toast
            // shows only when earlier items exist; otherwise the empty view tells the user.
            mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (adapter != null && adapter.getItemCount() > 0) {
                ShowUtils.showToast(this, R.string.has_not_more_items);
            }
        }
        if(adapter==null||adapter.getItemCount()==0){
            mEmptyView.setVisibility(View.VISIBLE);
        }else{
            mEmptyView.setVisibility(View.GONE);
        }

    }

    @Override public void onPullDownToRefresh( PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
        // Re-enables loading from the end, which an empty page may have turned off.
        mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        pageIndex = 0;
        // Clears before loading so the page-0 result is not appended after the old rows.
        adapter.clear();
        loadData();
    }

    @Override public void onPullUpToRefresh( PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
        loadData();
    }

    @Override
    public final void hideLoading() {
        mRecyclerView.onRefreshComplete();
    }

    public static void start(Context context){
         context.startActivity(new Intent(context,OrderGoodsListActivity.class));
    }

    @Override
    protected final void setupViews() {
        mActionBar.setTitle(R.string.title_select_send_goods);
        final PullToRefreshRecyclerView mRecyclerView = this.mRecyclerView;
        mRecyclerView.setAllowOverScroll(true);
        mRecyclerView.setDirectReset(true);
        mRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // Sets separate pull and release labels for the top and the bottom of the list; the
        // refreshing label is set once, without a mode.
        final LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) mRecyclerView.getLoadingLayoutProxy();

        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.reset();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);

        // Starts with both directions enabled: pull-down refreshes, pull-up loads more.
        mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.getRefreshableView().addItemDecoration(new DividerItemDecoration(this));
        adapter = new GoodsListAdapter(mRecyclerView.getRefreshableView());
        adapter.setOnItemClickListener(new OrderGoodsItemClickHandler(this));
        mRecyclerView.getRefreshableView().setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_goods_list;
    }

    @Override protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Uses request code 1000, and finishes only when the result carries the finish flag as
         // true; a missing extra counts as false.
         if(requestCode==1000 && data!=null && data.getBooleanExtra("OrderGoodsListActivity"+"finish.this", false)){
            this.finish();
        }
    }
}
