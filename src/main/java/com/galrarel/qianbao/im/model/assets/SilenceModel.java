/*
 * Holds the silent account amount and reports "0" when it is missing or empty.
 */
package com.galrarel.qianbao.im.model.assets;

import android.text.TextUtils;

public class SilenceModel {
    private String silentAccount;

    public String getSilentAccount() {
        return ((silentAccount==null)||(TextUtils.isEmpty(silentAccount))) ? "0" : silentAccount;
    }
}
