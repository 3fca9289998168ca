/*
 * Handles the banner list request made by TopicPresenter. On success it hands the banner data to
 * the presenter's listener. On failure it hides the listener's loading state and shows the Volley
 * error through the presenter's context.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.LiveBannerList;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class BannerLoadCallback implements LiveCallback<LiveBannerList> {

    final TopicPresenter owner;

    BannerLoadCallback(TopicPresenter self) {
        owner = self;
    }

    @Override
    public final void onSuccess(LiveBannerList response) {
        LiveBannerList liveBanner = (LiveBannerList) response;
        owner.listener.onBannerListLoaded(liveBanner.getData());
    }

    @Override
    public final void onError(VolleyError error) {
        owner.listener.hideLoading();
        Utils.showError(owner.context, error);
    }
}
