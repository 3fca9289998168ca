package com.galrarel.qianbao.im.ui.discovery;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * Only releases the in-flight key, so the next version check can retry the download.
 */
final class BlockErrorListener implements u.a_2 {
    final DiscoveryManager manager;

    BlockErrorListener(DiscoveryManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        manager.loadingKeys.remove(DiscoveryManager.CODE_A);
    }
}
