/*
 * Opens the detail screen for one Wi-Fi spot when the text below the map is tapped, passing the
 * spot under "wifi_info", the extra QBWifiDetailActivity reads.
 */
package com.galrarel.qianbao.im.ui.wifi;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;

final class MapInfoClickListener implements View.OnClickListener {
    final QBWifiMapActivity activity;
    final QBWifiInfo wifiInfo;

    MapInfoClickListener(final QBWifiMapActivity activity, final QBWifiInfo wifiInfo) {
        this.activity = activity;
        this.wifiInfo = wifiInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // activity.context is assigned in QBWifiMapActivity.initViews, so this listener only works
        // once that method has run.
        Intent intent = new Intent(activity.context, QBWifiDetailActivity.class);
        intent.putExtra("wifi_info", wifiInfo);
        activity.context.startActivity(intent);
    }

}
