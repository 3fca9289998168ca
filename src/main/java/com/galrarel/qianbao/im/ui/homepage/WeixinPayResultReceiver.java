/*
 * Reloads the fragment's current URL on every broadcast it receives, whatever the intent's action
 * or extras; which broadcasts arrive depends on how it is registered.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录或支付结果广播到来时，网页页签重新载入当前页面（带上新的登录状态）。
 */
final class WeixinPayResultReceiver extends BroadcastReceiver {
    final WebViewTabFragment fragment;

    WeixinPayResultReceiver(WebViewTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadCurrentUrl();
    }
}
