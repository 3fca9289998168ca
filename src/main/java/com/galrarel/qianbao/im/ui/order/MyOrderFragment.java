/*
 * Shows one tab of the buyer's order list as a pull-to-refresh list. Pulling down reloads the
 * first page, and pulling up appends the next page of ten orders, paging by the id of the last
 * order received. Requests go through getDataFromServer with this fragment's status as the tab
 * filter. Separate success and error listener objects write back into the shared orders, maxId,
 * adapter, listView and emptyView fields, which is why those fields are package-visible. The first
 * load starts only when this tab is the pager's current page, and at most once per initViews.
 * Order-state broadcasts received while attached trigger a fresh pull-down, and row buttons route
 * to dialogs or other screens.
 */
package com.galrarel.qianbao.im.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.MyOrderList;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.order.merchant.OrderStateChangeReceiver;
import com.galrarel.qianbao.im.ui.order.merchant.OrderStateListener;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class MyOrderFragment
        extends BaseFragment
        implements
        AdapterView.OnItemClickListener,
        OrderListAdapter.OrderActionListener,
        OrderStateListener,
        EmptyViewLayout.ButtonClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * The inner list shows this when the adapter is empty; its reload button calls
     * loadFailClickListener.
     */
    EmptyViewLayout emptyView;
    PullToRefreshListView listView;

    /**
     * The adapter is built on this list, and the refresh, load-more and delete callbacks change it
     * in place.
     */
    ArrayList<OrderDetail> orders = new ArrayList<OrderDetail>();
    OrderListAdapter adapter;
    /**
     * Paging cursor sent as maxId. "0" asks for the first page; otherwise it holds the id of the
     * last order received, so a page ending in order X makes the next pull-up send maxId=X.
     */
    String maxId = "0";

    private OrderActionDialogs orderHelper = new OrderActionDialogs();

    /**
     * Also compared with the pager's current index, so the tab at index N must carry status N; the
     * no-arg constructor leaves it 0.
     */
    private int status; // 订单tab类型

    /**
     * Stays -1 until a row is clicked, and onActivityResult ignores results while it is negative.
     */
    private int clickedPosition = -1;

    private ListView innerListView; // 真实的内部ListView

    /**
     * Keeps the automatic first load to at most once after each initViews.
     */
    private boolean initialLoaded = false;
    private OrderStateChangeReceiver orderStateReceiver;

    public MyOrderFragment() {
    }

    @SuppressLint("ValidFragment")
    public MyOrderFragment(int orderState) {
        status = orderState;
    }

    /**
     * Sent as length, asking for ten orders per request.
     */
    private final String pageSize = "10";

    @Override
    public int getLayoutId() {
        return R.layout.my_order_fragment;
    }

    @Override
    public void initViews(Context context, View v) {
        // Image loader with a cache bound to the host activity, handed to the adapter for row
        // images.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(context);
        mImageFetcher.addImageCache(getActivity());

        listView = (PullToRefreshListView) v.findViewById(R.id.magiclv_my_order);
        // Sets labels for both pull directions; the pull-up end reuses the same release text as
        // pull-down.
        final LoadingLayoutProxy loadingProxy = (LoadingLayoutProxy) listView.getLoadingLayoutProxy();
        loadingProxy.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        loadingProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        loadingProxy.setPullLabel("加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
        loadingProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_END);
        loadingProxy.setRefreshingLabel("");

        listView.setOnRefreshListener(this);

        // The empty view, adapter and item clicks are set on the inner ListView, not on the
        // pull-to-refresh wrapper.
        innerListView = listView.getRefreshableView();

        emptyView = new EmptyViewLayout(getActivity());
        emptyView.setButtons("", "重新加载", this);
        innerListView.setEmptyView(emptyView);

        adapter = new OrderListAdapter(mContext, orders, mImageFetcher, this);
        innerListView.setAdapter(adapter);
        innerListView.setOnItemClickListener(this);
        // Reset so that a rebuilt view gets its own first load in onResume or refreshIfCurrentTab.
        initialLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be MyOrderActivity. Loading happens only when this tab is
        // the visible page, so off-screen tabs wait for refreshIfCurrentTab.
        int pagePosition = ((MyOrderActivity) getActivity()).getViewPager().getCurrentItem();
        if (pagePosition == status && !initialLoaded && listView != null && !listView.isRefreshing()) {
            // Puts the list into its refreshing state, the same call used elsewhere in this class
            // to reload.
            listView.setRefreshingOnCreate(null);
            initialLoaded = true;
        }
    }

    /**
     * Description:下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting the cursor asks for the first page; the success listener clears orders before
        // it adds the new ones.
        maxId = "0";
        Map<String, String> myOrderParams = new HashMap<>();
        myOrderParams.put("buyerId", HomeUserInfo.getInstance().getUserId());
        // The + "" turns values into strings for the JSON body; maxId is already a string.
        myOrderParams.put("maxId", maxId + "");
        myOrderParams.put("status", status + "");
        myOrderParams.put("length", pageSize);
        JSONObject mParam = new JSONObject(myOrderParams);
        getDataFromServer(ServerUrl.URL_BUYER_ORDER_LIST, mParam, MyOrderList.class,
                new MyOrderRefreshSuccessListener(this), new MyOrderRefreshErrorListener(this));

    }

    /**
     * Runs the same check as onResume, for callers that switch tabs while this fragment is already
     * resumed.
     */
    public void refreshIfCurrentTab() {
        if (listView == null) {
            return; // not attached yet (a state tab chosen in onCreate): its onResume loads it
        }
        int pagePosition = ((MyOrderActivity) getActivity()).getViewPager().getCurrentItem();
        if (pagePosition == status && !initialLoaded && listView != null && !listView.isRefreshing()) {
            listView.setRefreshingOnCreate(null);
            initialLoaded = true;
        }
    }

    /**
     * Description:上拉加载更多
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Map<String, String> myOrderParams = new HashMap<>();
        myOrderParams.put("buyerId", HomeUserInfo.getInstance().getUserId());
        // Continues from the last order of the previous page; unlike pull-down, the cursor is not
        // reset here.
        myOrderParams.put("maxId", maxId + "");
        myOrderParams.put("status", status + "");
        myOrderParams.put("length", pageSize);
        JSONObject mParam = new JSONObject(myOrderParams);
        getDataFromServer(ServerUrl.URL_BUYER_ORDER_LIST, mParam, MyOrderList.class,
                new MyOrderLoadMoreSuccessListener(this), new MyOrderLoadMoreErrorListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Remembered so onActivityResult can update the same row.
        clickedPosition = position;
        OrderDetail orderDetail = orders.get(position);
        if (orderDetail == null) {
            return;
        }
        String orderId = orderDetail.getOrderId();
        if (orderId == null) {
            ShowUtils.showToast("订单信息错误");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // If an OrderDetailActivity already sits in the task, the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    public void loadFailClickListener(View view) {
        // The empty view's reload button starts a pull-down refresh again.
        listView.setRefreshingOnCreate(null);
    }

    @Override
    public void noDataClickListener(View view) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered with the host activity for as long as the fragment is attached, and
        // unregistered through the same activity in onDetach.
        orderStateReceiver = new OrderStateChangeReceiver(this);
        activity.registerReceiver(orderStateReceiver, OrderStateChangeReceiver.createFilter());
    }

    @Override
    public void onDetach() {
        // The null check and the reset below prevent a second unregister.
        if (orderStateReceiver != null) {
            getActivity().unregisterReceiver(orderStateReceiver);
            orderStateReceiver = null;
        }
        super.onDetach();
    }

    @Override
    public void onPriceChanged(OrderDetail order) {
        // Each state callback reloads the first page and skips the request while a refresh is
        // already running; listView must already be set by initViews.
        if (!listView.isRefreshing()) {
            listView.setRefreshingOnCreate(null);
        }
    }

    @Override
    public void onOrderCancelled(OrderDetail order) {
        if (!listView.isRefreshing()) {
            listView.setRefreshingOnCreate(null);
        }
    }

    @Override
    public void onOrderDelivered(OrderDetail order) {
        if (!listView.isRefreshing()) {
            listView.setRefreshingOnCreate(null);
        }
    }

    @Override
    public void onOrderPaid(OrderDetail order) {
        if (!listView.isRefreshing()) {
            listView.setRefreshingOnCreate(null);
        }
    }

    @Override
    public void onOrderReceived(OrderDetail order) {
        if (!listView.isRefreshing()) {
            listView.setRefreshingOnCreate(null);
        }
    }

    @Override
    public void onArbitration() {
        if (!listView.isRefreshing()) {
            listView.setRefreshingOnCreate(null);
        }
    }

    @Override
    public void onProlongReceive(OrderDetail order) {
        if (!listView.isRefreshing()) {
            listView.setRefreshingOnCreate(null);
        }
    }

    @Override
    public void onCountDown() {
        if (!listView.isRefreshing()) {
            listView.setRefreshingOnCreate(null);
        }
    }

    @Override
    public void onCancelOrder(OrderDetail order) {
        // Uses a fresh helper here instead of orderHelper to show the cancel confirmation for this
        // order.
        OrderActionDialogs helper = new OrderActionDialogs();
        helper.showCancelOrderDialog((BaseActivity) getActivity(), order);
    }

    @Override
    public void onPayOrder(OrderDetail order) {
        // Payment goes through the detail screen for this order id.
        OrderDetailActivity.start(getActivity(), order.getOrderId());
    }

    @Override
    public void onConfirmReceipt(OrderDetail order) {
        orderHelper.showConfirmReceivedDialog((BaseActivity) getActivity(), order);
    }

    @Override
    public void onLogistics(OrderDetail order) {
        DispatchDetailActivity.start(mContext, order);
    }

    @Override
    public void onRefund(OrderDetail order) {
        OrderActionDialogs.openRefundPage((BaseActivity) getActivity(), order);
    }

    @Override
    public void onProlongReceive2(OrderDetail order) {
        orderHelper.showDelayReceiveAltDialog((BaseActivity) getActivity(), order);
    }

    @Override
    public void onDeleteOrder(final OrderDetail order, final int position) {
        OrderActionDialogs helper = orderHelper;
        final BaseActivity activity = (BaseActivity) getActivity();
        OrderDeleteResultCallback callback = new OrderDeleteResultCallback(this, position);
        View view = LayoutInflater.from(activity).inflate(R.layout.delay_receive_goods, null);
        MyPromptDialog dialog = new MyPromptDialog(activity);
        dialog.setButtonVisiableModel(3);
        dialog.hideTitleLayout();
        ((TextView) view.findViewById(R.id.dialog_title)).setText("确定删除订单?");
        ((TextView) view.findViewById(R.id.dialog_message)).setText("删除后可从电脑端订单回收站中还原");
        dialog.setCustomView(view);
        dialog.setClickListener(new OrderDeleteConfirmListener(helper, activity, order, callback));
        dialog.showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the detail screen started from onItemClick. data is read without a null
        // check, so a RESULT_OK return must carry an Intent.
        if (resultCode == Activity.RESULT_OK && clickedPosition >= 0 && requestCode == 1) {
            int favorFlag = data.getIntExtra("favorFlag", 0);
            // Only a favorFlag of 1 is copied to the clicked order, stored as the string "1"; any
            // other value leaves the row unchanged.
            if (favorFlag == 1) {
                OrderDetail orderDetail = orders.get(clickedPosition);
                orderDetail.setFavourFlag(String.valueOf(favorFlag));
                adapter.notifyDataSetChanged();
            }
        }
    }

}
