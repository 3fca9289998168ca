/*
 * Shows one status tab of the merchant order list. Each instance keeps its own tabIndex and the
 * last reported selectedTab, and it loads or refreshes only while the two match. loadOrders sends
 * the request through getDataFromServer, and OrderListResponseListener or OrderListErrorListener
 * then write the result back into pullListView, orderAdapter, emptyLayout and maxId. Order-state
 * and login broadcasts reach it through receivers registered in onAttach and removed in onDetach.
 * When an order changes on the visible tab, the tab refreshes itself and asks tabListener to flag
 * the related tabs so they refresh when next shown. The views that setSelectedTab and the
 * callbacks use are set in initViews.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.order.SellerOrderList;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.order.MerchantOrderDetailActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单状态界面
 */
public final class OrderListFragment extends BaseFragment
                        implements AdapterView.OnItemClickListener, LoginResponseReceiver.LoginListener, OrderStateListener{
    /**
     * Position of this fragment's own tab, compared with selectedTab to decide whether this
     * instance is the visible one.
     */
    int tabIndex;
    /**
     * Last tab index passed to setSelectedTab; loads, refreshes and order-state updates run only
     * when it equals tabIndex.
     */
    int selectedTab;
    /**
     * When true, the next setSelectedTab that makes this tab current starts a pull refresh and
     * clears the flag.
     */
    boolean refreshPending=false;
    
    boolean hasLoaded = false;//第一次加载标识，避免重复加载
    /**
     * Cursor sent as maxId: the shop order id of the last loaded item, or 0 for the first page.
     */
    long maxId = 0;//加载更多时需要用到
    /**
     * Marks the countdown case in updateOrderState, which flags every tab except the current one.
     */
    final int unsetStatus=-1;
    
    LoginResponseReceiver loginReceiver;
    EmptyLayout emptyLayout;
    OrderStateChangeReceiver stateReceiver;
    
    TabSelectListener tabListener;
    int orderStatus;//对应tab的状态

    PullToRefreshListView pullListView;
    ListView listView;
    OrderListAdapter orderAdapter;

    @Override
    public void initViews(Context context, View rootView) {
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.emptyViewLayout);
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pulltorefresh);
        listView = pullListView.getRefreshableView();
        pullListView.setAllowOverScroll(true);
        pullListView.setDirectReset(true);
        pullListView.setScrollingWhileRefreshingEnabled(true);

        // Labels are set per mode because pulling from the start reloads the list and pulling from
        // the end loads more; reset applies them to the visible layout.
        LoadingLayoutProxy layout = (LoadingLayoutProxy)pullListView.getLoadingLayoutProxy();
        layout.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        layout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        layout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        layout.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        layout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        layout.reset();

        mImageFetcher = new com.android.bitmapfun.ImageFetcher(getActivity());
        mImageFetcher.addImageCache(getActivity());
        orderAdapter = new OrderListAdapter((BaseActivity)getActivity(), mImageFetcher);
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(this);
        
        emptyLayout.setEmptyCanRefresh(true);
        // The list starts in state 1, the same state the reload button and a first load set.
        emptyLayout.setState(1);

        //第一次加载
        if(selectedTab==tabIndex){
            // hasLoaded is set before loading so a later setSelectedTab with the same index does
            // not load a second time.
            hasLoaded = true;
            loadOrders(true);
        }
    }

    public void setSelectedTab(int index){
        // Two cases. If the tab becomes current and has never loaded, it does a full first-page
        // load. If it has loaded but was flagged, it starts a pull refresh from the start.
        // Example: with tabIndex 2 and hasLoaded false, setSelectedTab(2) loads; if refreshPending
        // is later set, the next setSelectedTab(2) refreshes. In every other case only selectedTab
        // changes.
        selectedTab = index;
        if(!hasLoaded && selectedTab==tabIndex){
            hasLoaded = true;
            refreshPending = false;
            emptyLayout.setState(1);
            loadOrders(true);
        }
        else if(refreshPending && selectedTab==tabIndex){
            refreshPending = false;

            pullListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pullListView.setRefreshingOnCreate(null);
            emptyLayout.setState(4);
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.trade_state_layout;
    }
    
    /*
     * 获取订单列表
     */
    void loadOrders(boolean reset){
        try {
            String url = ServerUrl.URL_SELLER_ORDER_LIST;
            if(reset)maxId = 0;
            JSONObject params=new JSONObject();
            params.put("sellerId", HomeUserInfo.getInstance().getUserId());
            params.put("status", orderStatus);
            params.put("maxId", maxId);//从0开始
            params.put("length", 10);
            params.put("searchText", "");
            getDataFromServer(url, params, SellerOrderList.class, new OrderListResponseListener(this, reset), new OrderListErrorListener(this));
        } catch (JSONException e) {
            pullListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pullListView.onRefreshComplete();
            emptyLayout.setState(3);
            ShowUtils.showToast("数据异常");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the item through the parent rather than orderAdapter keeps positions right if
        // the ListView wraps the adapter with header views.
        OrderDetail item = (OrderDetail)parent.getItemAtPosition(position);
        MerchantOrderDetailActivity.start(getActivity(), item.getBuyerId(), item.getOrderId());
    }

    @Override
    public void bindListener() {
        // Both listeners call back into this fragment: the empty-layout button reloads the first
        // page, and pull gestures reload or page forward.
        emptyLayout.setOnButtonClickListener(new ReloadClickListener(this));
        pullListView.setOnRefreshListener(new PullRefreshListener(this));
    }

    @Override
    public void onPriceChanged(OrderDetail order) {
        // Each order callback passes a code to updateOrderState that chooses which other tabs to
        // flag. Delivered, received and arbitration events change nothing here.
        updateOrderState(0);
    }

    @Override
    public void onOrderCancelled(OrderDetail order) {
        updateOrderState(2);
    }

    @Override
    public void onOrderPaid(OrderDetail order) {
        updateOrderState(3);
    }

    @Override
    public void onOrderDelivered(OrderDetail order) {
    }

    @Override
    public void onOrderReceived(OrderDetail order) {
    }

    @Override
    public void onArbitration() {
    }

    @Override
    public void onProlongReceive(OrderDetail order) {
        updateOrderState(4);
    }

    @Override
    public void onCountDown() {
        updateOrderState(unsetStatus);
    }
    
    /**
     * Only the visible tab reacts. It refreshes itself at once and, if tabListener is set, names
     * the other tabs to flag. If this tab is not current, the event is dropped entirely.
     */
    private void updateOrderState(int state){
        if(tabIndex==selectedTab){
            //如果是当前选中的tab，直接刷新
            emptyLayout.setState(4);
            pullListView.setRefreshingOnCreate(null);
            
            if(tabListener!=null){
                switch (state) {
                case 0:
                case 2:
                    // Price change or cancel: on tab 0 this flags tab 1; on any other tab it flags
                    // tab 0.
                    tabListener.onTabSelected(selectedTab==0? 1 : 0);
                    break;
                case 3:
                    // Payment flags tab 2 when on tab 0, otherwise tab 0. Tab 3 is flagged as
                    // well, whatever the current tab is.
                    tabListener.onTabSelected(selectedTab==0? 2 : 0);
                    tabListener.onTabSelected(3);
                    break;
                case 4:
                    // Prolonged receipt: on tab 0 this flags tab 2; on any other tab it flags tab
                    // 0.
                    tabListener.onTabSelected(selectedTab!=0? 0 : 2);
                    break;
                case unsetStatus://倒计时结束时更新全部
                     // Example: with tab 1 current, tabs 0, 2 and 3 are flagged.
                     for(int tab : new int[]{0,1,2,3}){
                         if(tab != selectedTab)//跳过当前tab
                             tabListener.onTabSelected(tab);
                     }
                     break;
                }
            }
        }
    }

    public static void doNothing(){}
    /*
     * 注册订单状态更新广播监听、登录状态监听
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both receivers are registered on the attaching activity and kept in fields so onDetach
        // can unregister those same instances.
        stateReceiver = new OrderStateChangeReceiver(this);
        activity.registerReceiver(stateReceiver, OrderStateChangeReceiver.createFilter());
        
        loginReceiver = new LoginResponseReceiver(this);
        activity.registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());
    }
    /*
     * 取消订单状态更新广播监听、登录状态监听
     */
    @Override
    public void onDetach() {
        // The null checks and the resetting to null mean a receiver is unregistered only once,
        // even if onDetach runs without a matching registration.
        if(stateReceiver!=null){
            getActivity().unregisterReceiver(stateReceiver);
            stateReceiver=null;
        }
        if(loginReceiver!=null){
            getActivity().unregisterReceiver(loginReceiver);
            loginReceiver=null;
        }
        super.onDetach();
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onLoginSuccess(boolean success) {
        // A failed login, or a call before initViews has created the adapter, is ignored; so is
        // any tab that is not current.
        if(!success || orderAdapter==null)return;
        if(tabIndex==selectedTab){
            // An empty adapter means nothing has been shown yet, so it does a full first-page
            // load; otherwise it runs a pull refresh so the existing rows stay visible.
            if(orderAdapter.getCount()==0){
                //还没加载时，自动加载
                emptyLayout.setState(1);
                loadOrders(true);
            }
            else{
                //已加载过，仅复位
                pullListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pullListView.setRefreshingOnCreate(null);
                emptyLayout.setState(4);
            }
        }
    }

    @Override
    public void onLoggedOut() {
    }

}
