/*
 * Keeps a receive flag and a hashed device identifier in the "receivie_qianbao" file. Writes go
 * through SharedPreferencesUtil.save with a one-entry map. Reads scan every entry of the file and
 * keep the value whose key matches. A missing key yields false or "".
 */
package com.galrarel.qianbao.im.utils.sharedpreference;

import android.content.Context;

import com.galrarel.qianbao.im.utils.MD5;

import java.util.HashMap;
import java.util.Map;

public class ReceiveQianbaoShareedpreference {
    public static String fileName = "receivie_qianbao";
    public static String IS_RECEIVE_QIANBAO = "is_receive_qianbao";
    public static String IMEI = "imei";

    public static void saveReceiveQianbao(Context context, boolean isReceiveQianbao) {
        Map<String, Boolean> param = new HashMap<String, Boolean>();
        param.put(IS_RECEIVE_QIANBAO, isReceiveQianbao);

        SharedPreferencesUtil.save(context, fileName, param);
    }

    public static boolean isReceiveQianbao(Context context) {
        boolean isReceiveQianbao = false;
        Map<String, ?> allMap = SharedPreferencesUtil.getAll(context, fileName);
        for (Map.Entry<String, ?> entry : allMap.entrySet()) {
            String key = entry.getKey();
            // Every value is turned into text first. Boolean.parseBoolean gives true only for
            // "true" in any letter case, and anything else gives false.
            String value = entry.getValue().toString();
            isReceiveQianbao = IS_RECEIVE_QIANBAO.equals(key) ? Boolean.parseBoolean(value) : isReceiveQianbao;
        }
        return isReceiveQianbao;
    }

    public static void saveImei(Context context, String imei) {
        Map<String, String> param = new HashMap<String, String>();
        // Only the hash string from MD5.getHashString is stored, so getImei returns that hash,
        // never the raw identifier.
        param.put(IMEI, new MD5().getHashString(imei));
        SharedPreferencesUtil.save(context, fileName, param);
    }

    public static String getImei(Context context) {
        String imei = "";
        Map<String, ?> allMap = SharedPreferencesUtil.getAll(context, fileName);
        for (Map.Entry<String, ?> entry : allMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().toString();
            // Other keys in the file, such as the receive flag, leave imei unchanged while
            // scanning.
            imei = IMEI.equals(key) ? value : imei;
        }
        return imei;
    }
}
