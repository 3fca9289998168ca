/*
 * After login it re-syncs cookies and reloads the page when login did not, then opens the address
 * in the URI's url query parameter with RedPacketHtmlActivity.open2.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.redpacket.RedPacketHtmlActivity;

final class RedPacketLoginListener implements BaseActivity.LoginResultListener {

    final BaseHtmlActivity activity;
    final Uri uri;

    RedPacketLoginListener(BaseHtmlActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onLoginSucess(boolean isSycnCookies) {
        if(activity instanceof BaseHtmlActivity && !isSycnCookies){
            activity.syncCookiebyDomain("m.qbao.com");
            activity.refresh();
        }
        String url = uri.getQueryParameter("url");
        // No page is opened when the url parameter is missing or empty; cancelling login does
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            RedPacketHtmlActivity.open2(activity, url);
        }
    }

    @Override
    public final void onCancelLogin() {
    }

}
