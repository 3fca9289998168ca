/*
 * Handles the version reply. A non-empty data string is parsed, the page is told the refresh is
 * done, and the check time is stamped. A parsed version then starts a VersionCheckThread.
 */
package com.galrarel.qianbao.im.ui.discovery;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.discovery.DiscoveryVersion;

final class VersionResponseListener implements Response.Listener {
    final DiscoveryManager manager;
    final HomepageCallback callback;

    VersionResponseListener(DiscoveryManager manager, HomepageCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResponse(Request request, Object response) {
        QBDataResponse<String> data = (QBDataResponse<String>) response;
        DiscoveryVersion discoveryVersionModel = null;

        if (!TextUtils.isEmpty(data.getData())) {
            discoveryVersionModel = DiscoveryManager.parseVersion(data.getData());
        }

        if (callback != null) {
            callback.onFinish();
        }
        // Stamped even when the data is empty, so needsRefresh waits 20 minutes after any
        // successful reply.
        manager.lastCheckTime = System.currentTimeMillis();
        if (discoveryVersionModel != null) {
            // Inner-class creation binds the thread to this manager, whose loadingKeys and cache
            // check it uses.
            manager.new VersionCheckThread(discoveryVersionModel).start();
        }

    }
}
