/*
 * Collects device identifiers: a MAC address chosen by API level, and a composite key built from
 * telephony ids and the Android ID. getMacAddress2 picks among three private readers: WifiManager
 * below API level 23, sysfs files then network interfaces at 23, and network interfaces above it.
 * Each MAC reader catches its own failures and falls back to an all-zero MAC string or null
 * instead of throwing. readFirstLine is the shared file helper. All members are static and the
 * class keeps no state.
 */
package com.lorvatec.monitor.util;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lorvatec.monitor.Config;
import com.lorvatec.monitor.Constants;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceIdentifier {
    /**
     * 得到设备的Mac地址
     *
     * @param context 传递的参数Context
     * @return 有可能为空的Mac地址
     */
    public static String getMacAddress2(Context context) {
        String macAddress = "";
        int apiLevel = Build.VERSION.SDK_INT;
        // The form of the result depends on the reader. Below 23 it is whatever WifiManager
        // reports, at 23 a sysfs line, and otherwise a lowercase colon-separated address or the
        // all-zero string.
        if (apiLevel < 23) {
            macAddress = getMacFromWifi(context);
        } else {
            if (apiLevel == 23) {
                macAddress = getMacFromFiles();
                // An empty first line and a null from getMacFromFiles both count as missing here,
                // so the interface scan runs in either case.
                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = getMacFromInterfaces();
                }
            } else {
                macAddress = getMacFromInterfaces();
            }
        }
        return macAddress;
    }

    /**
     * 从wlan0或eth0网卡读取MAC地址
     */
    private static String getMacFromInterfaces() {

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {

                // Only wlan0 and eth0 are considered. The first of them in enumeration order that
                // has a non-empty hardware address wins.
                if (!nif.getName().equals("wlan0") && !nif.getName().equals("eth0")) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (null == macBytes || macBytes.length == 0) {
                    continue;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, and Formatter maps
                    // a negative byte into 0..255. For bytes 0x0A and 0xAB the builder holds
                    // 0A:AB:, then the trailing colon is removed and the result is lowercased to
                    // 0a:ab.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString().toLowerCase(Locale.getDefault());
            }
        } catch (Throwable e) {
        }
        // Reached when no wlan0 or eth0 interface has an address, or when the enumeration throws.
        // Callers get this string, never null.
        return "00:00:00:00:00:00";
    }


    /**
     * 文件形式实现获取MAC地址
     */
    private static String getMacFromFiles() {
        try {
            // Paths are tried in order and the first readable one returns. A file whose first line
            // is blank yields an empty string, which still ends the loop.
            String[] files = {"/sys/class/net/wlan0/address",
                    "/sys/class/net/eth0/address",
                    "/sys/devices/virtual/net/wlan0/address"};

            for (int i = 0; i < files.length; i++) {
                String fileAddress = null;
                try {
                    fileAddress = readFirstLine(files[i]);
                    if (null != fileAddress) {
                        return fileAddress;
                    }
                } catch (Throwable e) {
                    if (Config.debugEnabled) {
                        Logger.error(Constants.errorTag, "open file  Failed", e);
                    }
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }


    /**
     * 通过Wifi管理类实现获取MAC地址
     *
     * @param context 上下文，需要ACCESS_WIFI_STATE权限
     */
    private static String getMacFromWifi(Context context) {
        String macAddress2 = "00:00:00:00:00:00";
        if (context == null) {
            return macAddress2;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Without ACCESS_WIFI_STATE the WifiManager is not queried, and the all-zero default
            // is returned.
            if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                macAddress2 = wifiInfo.getMacAddress();
            } else {
                if (Config.debugEnabled) {
                    Logger.error(Constants.tag, "Could not get mac address.[no permission android.permission.ACCESS_WIFI_STATE");
                }
            }

        } catch (Throwable e) {
            if (Config.debugEnabled) {
                Logger.error(Constants.errorTag, "Could not get mac address." + e.toString());
            }
        }

        return macAddress2;
    }

    /**
     * 获取设备KEY值
     */
    public static String getDeviceKey(Context context) {
        // Returns null only for a null context. Otherwise the key has three dash-separated parts.
        String deviceKey = null;
        if (context == null) {
            return deviceKey;
        }

        String userId = "null";
        String dataChannelId = "null";

        // Without READ_PHONE_STATE both telephony parts stay as the literal text null, so the key
        // becomes null-null-<Android ID>. A null device id also renders as null through string
        // concatenation, while an empty subscriber id is replaced explicitly.
        if (PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            userId = telephonyManager.getDeviceId();
            dataChannelId = telephonyManager.getSubscriberId();
        }
        String session_id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceKey = userId + "-" + (TextUtils.isEmpty(dataChannelId) ? "null" : dataChannelId) + "-" + session_id;
        return deviceKey;
    }

    /**
     * 读取文件第一行，失败时返回null
     */
    private static String readFirstLine(String path) {
        // Returns the first line, or null when the file is missing, unreadable or empty, and every
        // exception is swallowed. Both reader objects are closed in finally, whichever path
        // returns.
        FileReader fr = null;
        BufferedReader bufferedReader = null;
        try {
            fr = new FileReader(path);
            bufferedReader = new BufferedReader(fr, 1024);
            return bufferedReader.readLine();

        } catch (Throwable e) {
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (Throwable e) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable e) {
                }
            }
        }
        return null;
    }


}
