package com.galrarel.qianbao.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat returns to after a payment. WeChat is not available here, so no payment ever
 * comes back: opened, it closes at once and nothing is paid.
 */
public class WXPayEntryActivity extends Activity {

    private static String sAppId;

    /** The app id the payment was started with. */
    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static String getAppId() {
        return sAppId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
