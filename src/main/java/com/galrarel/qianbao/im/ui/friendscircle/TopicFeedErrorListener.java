package com.galrarel.qianbao.im.ui.friendscircle;

/**
 * Posts the error to the UI handler, because views must be changed on the main thread.
 */
final class TopicFeedErrorListener implements com.android.volley.u.a_2 {

    final SnsTopicFeedActivity activity;

    TopicFeedErrorListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        SnsTopicFeedActivity.uiHandler.post(new TopicFeedErrorRunnable(this, error));
    }
}
