/*
 * Volley error callback for a topic load; it posts TopicFeedErrorRunnable to the UI handler so the
 * header, menu and list updates happen there.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class TopicFeedErrorListener implements com.android.volley.Response.ErrorListener {

    final SnsTopicFeedActivity activity;

    TopicFeedErrorListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        SnsTopicFeedActivity.uiHandler.post(new TopicFeedErrorRunnable(this, error));
    }
}
