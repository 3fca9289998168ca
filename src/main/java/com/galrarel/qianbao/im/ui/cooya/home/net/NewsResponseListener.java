/*
 * Passes one parsed page of news to the callback, then hides the waiting dialog that
 * HomeApi.loadNewsList showed; on failure only the caller's error listener runs.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.NewsModel;

final class NewsResponseListener implements Response.Listener {
    final HomeApi.NewsCallback callback;
    final BaseActivity activity;

    NewsResponseListener(HomeApi.NewsCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        NewsModel model = (NewsModel) result;
        callback.onNewsLoaded(model);
        activity.hideWaitingDialog();
    }
}
