/*
 * Volley error callback for paged feed loads that posts the error to the UI handler, so the
 * recovery in FeedErrorRunnable runs on that handler's thread.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

// 处理请求话题相应的动态时发生的错误。
final class FeedErrorListener implements com.android.volley.Response.ErrorListener {

    final SnsTopicFeedActivity activity;

    FeedErrorListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        SnsTopicFeedActivity.uiHandler.post(new FeedErrorRunnable(this, error));
    }
}
