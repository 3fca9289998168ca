/*
 * After a successful login, refreshes the web activity's cookies when needed and then shares a
 * link described by the query parameters of the stored Uri. The Uri supplies the target url, an
 * outside url, a title, an image and text. Fixed source and page-title strings are added, and
 * QianbaoShareActivity.share opens the share screen; cancelling login does nothing.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.share.QhbShareObject;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;

final class ShareLoginListener implements BaseActivity.LoginResultListener {
    final BaseHtmlActivity activity;
    final Uri uri;

    ShareLoginListener(BaseHtmlActivity baseHtmlActivity, Uri uri) {
        this.activity = baseHtmlActivity;
        this.uri = uri;
    }

    @Override
    public final void onLoginSucess(boolean isCookie) {
        // As in the plain login listener, a cookie-based login skips the sync, and the instanceof
        // test only rejects a null activity.
        if ((this.activity instanceof BaseHtmlActivity) && !isCookie) {
            BaseHtmlActivity baseHtmlActivity = this.activity;
            baseHtmlActivity.syncCookiebyDomain("m.wallet.example");
            baseHtmlActivity.refresh();
        }
        // getQueryParameter needs a hierarchical Uri and returns null for an absent parameter;
        // only "url" is checked, so the other fields may stay null.
        String queryParameter = this.uri.getQueryParameter("url");
        String queryParameter2 = this.uri.getQueryParameter("outUrl");
        String queryParameter3 = this.uri.getQueryParameter("title");
        String queryParameter4 = this.uri.getQueryParameter("imageUrl");
        String queryParameter5 = this.uri.getQueryParameter("content");
        // Without a share url the user gets a toast and nothing is shared.
        if (TextUtils.isEmpty(queryParameter)) {
            ShowUtils.showToast("网络异常，无法分享");
            return;
        }
        QhbShareObject qhbShareObject = new QhbShareObject();
        qhbShareObject.outUrl = queryParameter2;
        qhbShareObject.shareUrl = queryParameter;
        qhbShareObject.pictureUrl = queryParameter4;
        qhbShareObject.source = "星河";
        qhbShareObject.shareDesc = queryParameter5;
        qhbShareObject.shareTitle = queryParameter3;
        qhbShareObject.sharePageTitle = "分享链接";
        QianbaoShareActivity.share(this.activity, qhbShareObject, 0);
    }

    @Override
    public final void onCancelLogin() {
    }
}
