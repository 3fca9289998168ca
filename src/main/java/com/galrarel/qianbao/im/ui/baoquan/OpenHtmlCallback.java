package com.galrarel.qianbao.im.ui.baoquan;

import com.galrarel.qianbao.im.ui.login.HostAuthRequest;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * Once signed in to the site of url, opens url in the web page screen; a failed sign-in only
 * says so.
 */
final class OpenHtmlCallback implements HostAuthRequest.Callback {
    final BaoQuanActivity activity;
    final String url;

    OpenHtmlCallback(BaoQuanActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onHostAuthResult(boolean success) {
        if (success) {
            BaoQuanActivity.openHtmlPage(activity, url);
        } else {
            ShowUtils.showToast(activity, "登录失败，请重新登录");
        }
    }
}
