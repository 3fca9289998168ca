/*
 * Opens the page of one app by handing the user page and the app id to the app item listener's
 * static opener. The id is fixed when the listener is built.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.appstore.StoreSubProjectLogin;

final class OpenAppStoreClickListener implements android.view.View.OnClickListener {
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        SnsUserAppItemClickListener.openAppPage(activity, appId);
    }

    OpenAppStoreClickListener(SnsUserActivity snsUseractivity, String appId) {
        this.activity = snsUseractivity;
        this.appId = appId;
    }

    final SnsUserActivity activity;
    final String appId;
}
