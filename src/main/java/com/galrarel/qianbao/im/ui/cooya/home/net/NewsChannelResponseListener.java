/*
 * Passes a parsed news channel response to the callback, then hides the waiting dialog that
 * HomeApi.loadNewsChannels showed.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.NewsChannelModel;

final class NewsChannelResponseListener implements Response.Listener {
    final HomeApi.NewsChannelCallback callback;
    final BaseActivity activity;

    NewsChannelResponseListener(HomeApi.NewsChannelCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        NewsChannelModel model = (NewsChannelModel) result;
        // This listener is skipped when the request fails, so in that case the dialog is left to
        // the error listener given to loadNewsChannels.
        callback.onChannelsLoaded(model);
        activity.hideWaitingDialog();
    }
}
