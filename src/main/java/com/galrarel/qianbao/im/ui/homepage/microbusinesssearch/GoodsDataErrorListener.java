/*
 * Handles a failed goods search on the image search screen. If no classify adapter exists yet, it
 * calls searchWithImage with the stored imgUrl. It then ends the pull-to-refresh, shows the error,
 * and on a SessionInvalidError sends the user to the login screen.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class GoodsDataErrorListener implements Response.ErrorListener {

    final GoodsSearchImageActivity activity;

    GoodsDataErrorListener(GoodsSearchImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> volleyRequest, VolleyError error) {
        if(activity.classifyAdapter == null) {
            GoodsSearchImageActivity.searchWithImage(activity, activity.imgUrl);
        }
        activity.resultList.onRefreshComplete();
        Utils.showError(activity.mContext, error);
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
