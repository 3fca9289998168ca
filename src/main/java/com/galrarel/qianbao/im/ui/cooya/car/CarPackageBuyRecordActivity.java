/*
 * Shows the user's car wash package purchase records in a pull-to-refresh list that pages by order
 * id. initData resets the cursor lastOrderId to 0 and calls loadRecords, which sends the cursor to
 * CarWashApi with an OrderListCallback; that callback replaces or extends orderList, moves
 * lastOrderId to the last order received and notifies the adapter. RefreshListener drives the same
 * path, pulling down to restart and pulling up for the next page, while the empty view's button
 * leads to buying a package.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CarPackageOrderModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.distribution.mine.BaseListAdapter;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CarPackageBuyRecordActivity extends BaseActivity {

    /**
     * 启动当前Activity
     */
    public static void start(BaseActivity activity){
        Intent intent = new Intent(activity,CarPackageBuyRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_wash_buy_record_activity;
    }

    @Override
    public void initViews(Context context, View parentView) {
        // Must run before pullToRefresh is used below, since the binder is what sets that field.
        ButterKnife.bind(this);
        mActionBar.setTitle("购买记录");//标题
        // The adapter's getView loads each row's package image through this fetcher, so it has to
        // exist before the adapter is set.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);

        listView = pullToRefresh.getRefreshableView();//获取listView
        pullToRefresh.setAllowOverScroll(true);
        pullToRefresh.setDirectReset(true);
        pullToRefresh.setScrollingWhileRefreshingEnabled(true);
        //空白页
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.car_buy_record_empty_view,null);
        emptyView.findViewById(R.id.buy_car_package_btn).setOnClickListener(new BuyPackageClickListener(this));

        // Both directions share the release and refreshing labels, while the pull label differs
        // for pulling from the top and from the bottom; reset then applies them.
        LoadingLayoutProxy ll = (LoadingLayoutProxy) pullToRefresh.getLoadingLayoutProxy();
        ll.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        ll.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        ll.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        ll.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        ll.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        ll.reset();

        // orderList is handed over here and later changed in place by OrderListCallback, which
        // then calls notifyDataSetChanged on this adapter.
        adapter = new BuyRecordAdapter(this,orderList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Also zeroes the static page index held by AcceptedTasksActivity. A lastOrderId of 0
        // tells OrderListCallback that the next result is a first page, so the list is cleared
        // before the new records are added.
        AcceptedTasksActivity.currentPageIndex = 0;
        lastOrderId = 0;
        loadRecords();
    }

    /**
     * 加载购买记录
     */
    final void loadRecords(){
        showWaitingDialog();
        // The cursor is sent as a string: 0 asks for the first page, and after a page ending with
        // order id 812 the next call sends "812".
        loader.loadBuyRecords(lastOrderId + "", new OrderListCallback(this));
    }

    @Override
    public void bindListener() {
        pullToRefresh.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * 下拉刷新列表
     */
    @Bind(R.id.record_list)
    PullToRefreshListView pullToRefresh;

    /**
     * Backs the adapter; OrderListCallback clears it only while lastOrderId is 0 and otherwise
     * appends each page.
     */
    List<CarPackageOrderModel> orderList = new ArrayList<>();

    BuyRecordAdapter adapter;
    private CarWashApi loader = new CarWashApi(this);
    ListView listView;//ListView
    View emptyView;//data为空时，使用此view
    long lastOrderId;//最后一笔订单的orderId

    /**
     * 购买记录列表适配器
     */
    final class BuyRecordAdapter extends BaseListAdapter<CarPackageOrderModel> {

        public BuyRecordAdapter(Context context, List<CarPackageOrderModel> data) {
            super(context, data);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused. A row view is inflated and given a ViewHolder only when convertView
            // is null; otherwise the holder stored in its tag is taken, and every field is
            // overwritten for the new position.
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.car_wash_buy_record_item,null,false);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            CarPackageOrderModel order = getItem(position);
            viewHolder.mOrderNoTv.setText("订单号：" + order.getOrderNo());
            CarPackageBuyRecordActivity.this.mImageFetcher.loadImage(order.getPgImgSrc(),viewHolder.mPackageIcon, R.drawable.default_pic);
            viewHolder.mStatusTv.setText(order.getStatusDesc());
            viewHolder.mPackageName.setText(order.getPgName());
            viewHolder.mPackageAmountTv.setText("X" + order.getQuantity());
            viewHolder.mPackagePrice.setText("￥" + (order.getPrice()/100));
            viewHolder.mPackageBoughtTimeTv.setText(order.getBuyTime());
            viewHolder.mPayTotalAmountTv.setText( order.getPayActual());
            return convertView;
        }

        class ViewHolder{
            @Bind(R.id.order_no_tv)
            TextView mOrderNoTv;
            @Bind(R.id.status_tv)
            TextView mStatusTv;
            @Bind(R.id.package_icon)
            RecyclingImageView mPackageIcon;
            @Bind(R.id.package_name)
            TextView mPackageName;
            @Bind(R.id.package_amount_tv)
            TextView mPackageAmountTv;
            @Bind(R.id.package_price)
            TextView mPackagePrice;
            @Bind(R.id.package_bought_time_tv)
            TextView mPackageBoughtTimeTv;
            @Bind(R.id.pay_total_amount_tv)
            TextView mPayTotalAmountTv;

            ViewHolder(View convertView) {
                ButterKnife.bind(this,convertView);
            }
        }
    }
    /**
     * Hides the waiting dialog, reports the error and sends an invalid session to the login
     * screen, as done in ErrorListener.
     */
    public com.android.volley.Response.ErrorListener errorListener = new ErrorListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pullToRefresh binding after the base class teardown.
        ButterKnife.unbind(this);
    }
}
