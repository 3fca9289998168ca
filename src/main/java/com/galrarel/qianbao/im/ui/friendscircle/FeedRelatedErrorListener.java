/*
 * Error path for loading the likers list. It resets the like footer and sets the like empty state
 * from whether feed.hotComments has entries (2 when null or empty, 0 otherwise). It then ends the
 * refresh, shows the error and opens login for an expired session.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class FeedRelatedErrorListener implements com.android.volley.Response.ErrorListener {

    final SnsDetailActivity activity;

    FeedRelatedErrorListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        SnsDetailActivity.resetLikeListFooter(activity);
        if (activity.feed.hotComments == null || activity.feed.hotComments.isEmpty()) {
            activity.updateLikeEmptyState(2);
        } else {
            // Entries already shown are kept on an error; only the state code changes.
            activity.updateLikeEmptyState(0);
        }
        activity.refreshListView.onRefreshComplete();
        Utils.showError(activity.mContext, error);

        // Only SessionInvalidError leads to login.
        if (error instanceof SessionInvalidError) {
            if (error instanceof SessionInvalidError) {
                activity.skipToLoginActivity();
            }
        }
    }
}
