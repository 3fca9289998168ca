/*
 * Routes wifi broadcasts into QBWifiService. Scan results start a WifiScanTask on the service only
 * while no wifi connection exists. A network change to connected clears the service's scanResults
 * and calls firstGetDistance. Refresh and location-changed actions both go to
 * QBWifiService.refreshWifi.
 */
package com.galrarel.qianbao.im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.WifiUtil;

final class WifiStateReceiver extends BroadcastReceiver {

    final QBWifiService service;

    WifiStateReceiver(QBWifiService service){
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogX.getInstance().i(QBWifiService.TAG, "<< action : " + action + " >>");

        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            // Once wifi is connected, fresh scan results are only logged and no scan task runs.
            if (WifiUtil.isWifiConnected(context)) {
                LogX.getInstance().i(QBWifiService.TAG, "Has wifi is Connected.");
            } else {
                service.new WifiScanTask().execute();
            }
        } else {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                // The literal key matches WifiManager.EXTRA_NETWORK_INFO, which
                // NETWORK_STATE_CHANGED_ACTION broadcasts carry.
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                // Other states, such as CONNECTING, fall through without any action.
                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    LogX.getInstance().i(QBWifiService.TAG, "wifi网络连接断开");

                } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    LogX.getInstance().i(QBWifiService.TAG, "wifi网络连接成功");
                    // Clearing comes before firstGetDistance, so that call sees an empty
                    // scanResults.
                    service.scanResults.clear();
                    service.firstGetDistance();
                }
            } else if (QBWifiService.ACTION_REFRESH.equals(action)
                    || QBWifiService.ACTION_LOCATION_CHANGED.equals(action)) {
                QBWifiService.refreshWifi(context);
            }
        }
    }
}
