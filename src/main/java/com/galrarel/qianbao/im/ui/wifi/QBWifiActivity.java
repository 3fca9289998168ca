/*
 * Shows Wi-Fi spots in a pull-to-refresh list whose data arrives only by broadcast. initViews
 * builds the list, its adapter, an empty view and an item click listener, then registers
 * WifiReceiver for the two QBWifiService list actions. Pulling down calls
 * QBWifiService.requestWifiList, and the answer comes back through WifiReceiver. The receiver
 * writes into refreshListView, adapter, emptyView and wifiList, which is why those fields are
 * package-private. The receiver is unregistered in onDestroy, so initViews must have run before
 * the activity is destroyed.
 */
package com.galrarel.qianbao.im.ui.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;
import com.galrarel.qianbao.im.service.QBWifiService;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 钱宝WIFI列表Activity
 */
public class QBWifiActivity extends BaseActivity implements UiMarker, EmptyViewLayout.ButtonClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private static final String TAG = QBWifiActivity.class.getSimpleName();
    // 下拉刷新控件
    PullToRefreshListView refreshListView;
    // wifiList列表
    private ListView listView;
    // 空页面
    EmptyViewLayout emptyView;
    // wifi列表adapter
    WifiListAdapter adapter;
    // wifi列表
    List<QBWifiInfo> wifiList;
    // WIFI接收器，接收服务返回信息广播
    private BroadcastReceiver receiver = new WifiReceiver(this);

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so the activity adds no items of its
        // own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qb_wifi_list;
    }

    @Override
    public void initViews(Context context, View view) {
        LogX.getInstance().i(TAG, "initViews method is Called.");
        mActionBar.setTitle("钱宝WIFI");
        // mImageFetcher belongs to the base class; the adapter gets this same fetcher, with its
        // cache attached to this activity.
        mImageFetcher = new ImageFetcher(context);
        mImageFetcher.addImageCache(this);
        refreshListView = (PullToRefreshListView) this.findViewById(R.id.wifi_list);
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) refreshListView.getLoadingLayoutProxy();
        // Labels are only set for PULL_FROM_START because that is the only mode this list is put
        // in.
        loadingLayoutProxy.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel("");

        refreshListView.setOnRefreshListener(this);
        // 默认下拉模式
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = refreshListView.getRefreshableView();
        // 空页面
        emptyView = new EmptyViewLayout(this);
        emptyView.setButtons("", "重新加载", this);
        // The ListView shows emptyView by itself whenever the adapter has no rows; WifiReceiver
        // only changes what the empty view displays.
        listView.setEmptyView(emptyView);
        adapter = new WifiListAdapter(this, mImageFetcher);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new WifiItemClickListener(this));
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(QBWifiService.ACTION_WIFI_LIST_RESULT);
        filter.addAction(QBWifiService.ACTION_WIFI_LIST_UPDATE);
        // WifiReceiver handles both actions in the same way.
        registerReceiver(receiver, filter);
        // Runs last, after the refresh listener and the receiver are in place. Of the code shown,
        // only WifiReceiver calls onRefreshComplete, so the refreshing state ends only when a list
        // broadcast arrives.
        refreshListView.setRefreshingOnCreate(null);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 手动下拉刷新
        QBWifiService.requestWifiList(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void loadFailClickListener(View v) {
    }

    @Override
    public void noDataClickListener(View v) {
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initViews.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}
