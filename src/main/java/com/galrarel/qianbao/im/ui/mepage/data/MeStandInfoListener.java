/*
 * Handles the stand block response. When the returned version is newer than the one given at
 * construction, the raw response packets are saved to HomepageCache under "CMS_Me_A". Either way,
 * MeDataManager is then asked to load block "A".
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.me.MeStandInfo;
import com.galrarel.qianbao.im.logic.homepage.HomepageCache;
import com.galrarel.qianbao.im.net.customrequest.EncryptedActionElementRequest;

final class MeStandInfoListener implements com.android.volley.Response.Listener {

    final MeDataManager presenter;
    final int version;

    MeStandInfoListener(MeDataManager presenter, int version) {
        this.presenter = presenter;
        this.version = version;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        MeStandInfo meStandInfo = ((QBDataResponse<MeStandInfo>) response).getData();
        if (meStandInfo != null) {
            // Strictly greater: a returned 4 against a constructed 4 leaves the cache untouched.
            if (meStandInfo.getVersion() > version) {
                // Assumes the request is an EncryptedActionElementRequest; its raw packets, not
                // the parsed object, are what gets stored.
                String rawData = ((EncryptedActionElementRequest) request).getResponsePackets();
                HomepageCache.getInstance(QianbaoApplication.getInstance()).saveBlock("CMS_Me_A",
                        meStandInfo.getVersion(), meStandInfo.isActive(), rawData);
            }
        }
        // Runs after any save above, so the block load follows the cache write.
        presenter.loadBlockConfig("A");
    }
}
