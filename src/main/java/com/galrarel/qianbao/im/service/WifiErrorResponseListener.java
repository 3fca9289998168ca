/*
 * Handles a failed wifi-list request for QBWifiService by emptying its cached wifi list, rearming
 * the scan timer through QBWifiService.setScanTimer, and showing the Volley error.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.utils.Utils;

final class WifiErrorResponseListener implements com.android.volley.Response.ErrorListener {
    final QBWifiService service;

    WifiErrorResponseListener(QBWifiService service){
        this.service = service;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> qBaoJsonRequest, com.android.volley.VolleyError volleyError) {
        // Cleared first, so no hotspots from an earlier response survive the failure.
        service.wifiList.clear();
        QBWifiService.setScanTimer(service);
        Utils.showError(service.getApplicationContext(), volleyError);
    }
}
