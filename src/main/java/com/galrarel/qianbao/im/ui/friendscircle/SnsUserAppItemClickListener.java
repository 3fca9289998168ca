/*
 * Opens app-store pages from the user page. A click on an app item reads a list index from the
 * view tag, finds that AppItem in the activity's game list and passes its detail page URL to
 * openStorePage. openAppPage also calls openStorePage, with an address built from an app id.
 * openStorePage first runs a store sub-project login for the URL: the waiting dialog shows while
 * the login prepares and hides on the callback, and QBaoAppStoreActivity opens only on success.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.appstore.AppItem;
import com.galrarel.qianbao.im.ui.appstore.QBaoAppStoreActivity;
import com.galrarel.qianbao.im.ui.appstore.StoreSubProjectLogin;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

final class SnsUserAppItemClickListener implements View.OnClickListener {
    final SnsUserActivity activity;

    SnsUserAppItemClickListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The tag must be non-null, because toString is called on it. It must also be an Integer
        // index into the game list's apps for the cast below.
        if (!TextUtils.isEmpty(v.getTag().toString())) {
            AppItem item = (AppItem) activity.gameList.getApps().get((Integer) v.getTag());
            openStorePage(activity, item.detailPageUrl);
        }
    }

    /** App page by id (the store's detail page; the address form is assumed). */
    static void openAppPage(SnsUserActivity activity, String appId) {
        // The id is appended as given, with no URL encoding.
        openStorePage(activity, "https://store.example/wap/app/detail.htm?appId=" + appId);
    }

    /** Logs in to the store (CAS) first, then shows the page in the store screen. */
    static void openStorePage(final SnsUserActivity activity, String url) {
        new StoreSubProjectLogin(activity.mContext).setServiceUrl(url)
                .setListener(new SubProjectLogin.LoginStateListener() {
                    @Override
                    public void onSubProjectLoginCallback(SubProjectLogin login, boolean success) {
                        activity.hideWaitingDialog();
                        // The page opened is the service URL read back from the login object, not
                        // the url argument. On failure only the dialog is hidden.
                        if (success) QBaoAppStoreActivity.start(activity, login.getServiceUrl());
                    }

                    @Override
                    public void onPrepareLogin(SubProjectLogin login) {
                        activity.showWaitingDialog();
                    }
                }).startLogin();
    }
}
