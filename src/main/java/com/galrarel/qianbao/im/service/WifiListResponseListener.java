/*
 * Handles a successful wifi-list response for QBWifiService: it replaces the service's list and
 * the map distance limit with the server's data, then starts a system wifi scan and rearms the
 * scan timer.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.model.wifi.QBWifiList;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

final class WifiListResponseListener implements com.android.volley.Response.Listener<QBWifiList> {
    final QBWifiService service;

    WifiListResponseListener(QBWifiService service){
        this.service = service;
    }

    @Override
    public final void onResponse(com.android.volley.Request qBaoJsonRequest, QBWifiList qbWifiList) {
        service.wifiList.clear();
        // When the response has no data, the list stays empty and QianbaoMapUtil.distanceLimit
        // keeps its previous value.
        if(qbWifiList.getData() != null) {
            QianbaoMapUtil.distanceLimit = qbWifiList.getData().getDistanceLimit();
            service.wifiList = qbWifiList.getData().getList();
        }
        service.wifiManager.startScan();
        QBWifiService.setScanTimer(service);
    }

}
