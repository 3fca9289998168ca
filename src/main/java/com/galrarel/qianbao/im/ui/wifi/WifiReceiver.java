/*
 * Turns QBWifiService list broadcasts into list state for QBWifiActivity. For either list action
 * it ends the pull-to-refresh state and stores the nearby list in the activity's wifiList, which
 * later map launches read. It then hands both lists to the adapter. When both lists are empty, it
 * switches the empty view to its no-Wi-Fi message.
 */
package com.galrarel.qianbao.im.ui.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;
import com.galrarel.qianbao.im.service.QBWifiService;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 接收WIFI服务发出的WIFI信息
 */
final class WifiReceiver extends BroadcastReceiver {

    WifiReceiver(QBWifiActivity activity) {
        this.activity = activity;
    }

    final QBWifiActivity activity;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (QBWifiService.ACTION_WIFI_LIST_RESULT.equals(action)
                || QBWifiService.ACTION_WIFI_LIST_UPDATE.equals(action)) {
            // 销毁下拉刷新的布局
            activity.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            activity.refreshListView.onRefreshComplete();
            // Both extras must hold lists, because updateList and the emptiness check use them
            // without null checks.
            activity.wifiList = (List<QBWifiInfo>) intent
                    .getSerializableExtra("wifi_list_key");
            List<QBWifiInfo> wifiCoverList = (List<QBWifiInfo>) intent
                    .getSerializableExtra("wifi_cover_key");
            activity.adapter.updateList(activity.wifiList, wifiCoverList);

            if (activity.wifiList.isEmpty() && wifiCoverList.isEmpty()) {
                activity.emptyView.setState(2,
                        R.drawable.icon_nowifi, "抱歉，当前无钱宝WIFI");
            }
        }

    }

}
