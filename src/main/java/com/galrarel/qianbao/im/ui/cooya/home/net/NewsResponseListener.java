package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.NewsModel;

/**
 * Passes one page of news to the callback, then closes the dialog opened by loadNewsList.
 */
final class NewsResponseListener implements u.b_2 {
    final HomeApi.NewsCallback callback;
    final BaseActivity activity;

    NewsResponseListener(HomeApi.NewsCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(q request, Object result) {
        NewsModel model = (NewsModel) result;
        callback.onNewsLoaded(model);
        activity.hideWaitingDialog();
    }
}
