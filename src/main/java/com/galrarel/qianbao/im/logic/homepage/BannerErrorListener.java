/*
 * Clears the banner's "A" key from the owner's pendingRequests when the banner request fails, so a
 * later version check can request the banner again.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BannerErrorListener implements Response.ErrorListener {
    final HomepageDataManager owner;

    BannerErrorListener(HomepageDataManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(Request<?> instance, VolleyError error) {
        this.owner.pendingRequests.remove("A");
    }
}
