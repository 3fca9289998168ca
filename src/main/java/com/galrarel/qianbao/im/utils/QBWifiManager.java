package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Adds a Wi-Fi network to the system's configured networks and connects to it.
 */
public class QBWifiManager {

    /** No password. */
    public static final int TYPE_NONE = 1;
    /** WEP. */
    public static final int TYPE_WEP = 2;
    /** WPA/WPA2. */
    public static final int TYPE_WPA = 3;

    private final WifiManager wifiManager;

    public QBWifiManager(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Adds the network (type as above) and enables it; true when the system took it. */
    @SuppressWarnings("deprecation")
    public boolean addNetwork(String ssid, String password, int type) {
        if (wifiManager == null || ssid == null) {
            return false;
        }
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == TYPE_WEP) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else if (type == TYPE_WPA) {
            config.preSharedKey = "\"" + password + "\"";
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int id = wifiManager.addNetwork(config);
        return id != -1 && wifiManager.enableNetwork(id, true);
    }
}
