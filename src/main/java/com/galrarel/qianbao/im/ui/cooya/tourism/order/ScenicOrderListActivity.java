/*
 * Shows the user's orders in a pull-to-refresh list that can be pulled from either end. The
 * refresh listener, the item click listener, the layout provider and the load callback all receive
 * this activity, and the fields they might use are package-private. loadOrders requests a page
 * with whatever cursor currently holds, so initData sets cursor to null first to get the first
 * page.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.ScenicOrderModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 门票订单: the user's ticket orders, a page at a time after the last order id; with no orders
 * the nearby scenic spots are recommended instead.
 */
public class ScenicOrderListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScenicOrderListActivity.class));
    }

    PullToRefreshListView pullToRefreshView;
    ListView listView;
    /**
     * Backing list for the adapter; created empty so it is never null.
     */
    List<ScenicOrderModel> orders = new ArrayList<ScenicOrderModel>();
    ScenicOrderAdapter adapter;
    /**
     * Created in initViews with this activity and kept in a field for use by other classes in this
     * package.
     */
    ScenicOrderListLayoutProvider dataListener;
    /** Id of the last order shown; null loads the first page. */
    Long cursor;
    private TourismIndexApi orderLoader;

    @Override
    public int getLayoutId() {
        return R.layout.tourism_scenic_order_list_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        mActionBar.setTitle("门票订单");
        orderLoader = new TourismIndexApi(this);
        pullToRefreshView = (PullToRefreshListView) findViewById(R.id.order_list);
        // With BOTH, pulling down and pulling up each reach the refresh listener.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullToRefreshView.getRefreshableView();
        dataListener = new ScenicOrderListLayoutProvider(this);
    }

    @Override
    public void bindListener() {
        pullToRefreshView.setOnRefreshListener(new ScenicOrderRefreshListener(this));
        listView.setOnItemClickListener(new ScenicOrderItemClickListener(this));
    }

    @Override
    public void initData() {
        // Reset so a fresh load starts at the first page rather than after the last order shown.
        cursor = null;
        loadOrders();
    }

    /**
     * final and package-private: any class in this package can trigger a load once it has set
     * cursor as needed, and the reply goes to ScenicOrderListLoadCallback.
     */
    final void loadOrders() {
        orderLoader.loadOrderPage(cursor, new ScenicOrderListLoadCallback(this));
    }
}
