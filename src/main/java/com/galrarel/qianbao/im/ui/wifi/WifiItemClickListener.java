/*
 * Handles taps in the Wi-Fi list. Rows below the adapter's header count are spots available now: a
 * tap opens the system Wi-Fi settings and adds a network configuration using that spot's name. Any
 * other row opens the map with the tapped spot and the activity's nearby list.
 */
package com.galrarel.qianbao.im.ui.wifi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;
import com.galrarel.qianbao.im.utils.QBWifiManager;

import java.io.Serializable;

final class WifiItemClickListener implements AdapterView.OnItemClickListener {

    final QBWifiActivity activity;

    WifiItemClickListener(final QBWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                                  final int pos, final long id) {
        // The adapter places the cover entries first, so pos < getHeaderCount() means the tap was
        // on one of them.
        QBWifiInfo wifi = (QBWifiInfo) activity.adapter.getItem(pos);
        if (pos < activity.adapter.getHeaderCount()) {
            // 跳转到无线设置界面
            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            activity.startActivity(intent);
            // 添加该热点的网络配置
            new QBWifiManager(activity).addNetwork(wifi.getWifiName(), "",
                    1);
        } else {
            // 显示地图
            Intent mapIntent = new Intent(activity,
                    QBWifiMapActivity.class);
            mapIntent.putExtra("wifi_info", wifi);
            // Only the nearby list is sent to the map, not the cover entries, and the map must
            // find the tapped spot in it by id.
            mapIntent.putExtra("qb_wifi_list",
                    (Serializable) activity.wifiList);
            activity.startActivity(mapIntent);
        }
    }
}
