/*
 * Starts the version check when the discovery list is pulled down; pulling up does nothing.
 */
package com.galrarel.qianbao.im.ui.discovery;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.customrequest.EncryptedActionElementRequest;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class DiscoveryRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final DiscoveryFragment fragment;
    DiscoveryRefreshListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> view) {
        DiscoveryManager manager = DiscoveryManager.getInstance();
        // The fragment is both listeners' callback, so it learns of completion and errors. With
        // UI-thread delivery off, a newer version leads on to VersionCheckThread from the response
        // listener.
        EncryptedActionElementRequest request = new EncryptedActionElementRequest<>(0, ServerUrl.URL_CMS_DISCOVERY_VERSION_URL, new VersionResponseType(manager), new VersionResponseListener(
                manager, fragment), new VersionErrorListener(manager, fragment));
        request.setDeliverOnUIThread(false);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
    }
}
