/*
 * After login on a publisher page, it re-syncs cookies and reloads the page if login did not
 * already do so. It then sends a subscribe request for the publisher named by the page URI's
 * userId parameter. A waiting dialog is shown while the request runs, and the result goes to
 * FollowResponseListener or FollowErrorListener.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

import java.util.HashMap;

final class PublisherSubscribeLoginListener implements BaseActivity.LoginResultListener {

    final BaseHtmlActivity activity;
    final Uri uri;

    PublisherSubscribeLoginListener(BaseHtmlActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onLoginSucess(boolean isSycnCookies) {
        if(activity instanceof BaseHtmlActivity && !isSycnCookies){
            activity.syncCookiebyDomain("m.qbao.com");
            activity.refresh();
        }
        String pubid = uri.getQueryParameter("userId");
        // A missing or empty userId skips the request; for a URI ending in ?userId=42 the request
        // carries pubid 42 and the publisher-page source code.
        if (!TextUtils.isEmpty(pubid)) {
            String url = ServerUrl.IM_SUBSCRIBE;
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("pubid", pubid);
            headers.put("source", FriendAddSource.PUBLISHER_PAGE.getCodeString());
            activity.showWaitingDialog();
            activity.getDataFromServer(1, url,
                    headers, QBDataModel.class,
                    new FollowResponseListener(activity), new FollowErrorListener(activity));
        }
    }

    @Override
    public final void onCancelLogin() {
    }

}
