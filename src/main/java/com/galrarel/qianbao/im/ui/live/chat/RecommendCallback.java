/*
 * Delivers the product recommendation response to LiveRecommendLoader's listener.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.RecommendResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class RecommendCallback implements LiveCallback<RecommendResponse> {

    final LiveRecommendLoader owner;

    RecommendCallback(LiveRecommendLoader self) {
        owner = self;
    }

    @Override
    public final void onSuccess(RecommendResponse response) {
        RecommendResponse recommend = (RecommendResponse) response;
        if (owner.listener != null) {
            owner.listener.onRecommendLoaded(recommend.getData());
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // On failure, the error is shown when a context exists, and the listener is still called
        // with null, so both success and failure reach it.
        if (owner.context != null) {
            Utils.showError(owner.context, error);
        }
        if (owner.listener != null) {
            owner.listener.onRecommendLoaded(null);
        }
    }
}
