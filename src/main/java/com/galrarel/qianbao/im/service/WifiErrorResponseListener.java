package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * On a request error the Wi-Fi list is emptied but the scan timer is still rescheduled, so polling
 * continues after failures.
 */
final class WifiErrorResponseListener implements com.android.volley.u.a_2 {
    final QBWifiService service;

    WifiErrorResponseListener(QBWifiService service){
        this.service = service;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> qBaoJsonRequest, com.android.volley.ab volleyError) {
        service.wifiList.clear();
        QBWifiService.setScanTimer(service);
        Utils.showError(service.getApplicationContext(), volleyError);
    }
}
