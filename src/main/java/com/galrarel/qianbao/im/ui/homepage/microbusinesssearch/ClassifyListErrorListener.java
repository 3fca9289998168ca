/*
 * Handles a failed classify-list request on the image search screen. It clears the activity's
 * classify list by passing null, and on a SessionInvalidError it also sends the user to the login
 * screen.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;

final class ClassifyListErrorListener implements Response.ErrorListener {

    final GoodsSearchImageActivity activity;

    ClassifyListErrorListener(GoodsSearchImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> volleyRequest, VolleyError error) {
        activity.setClassifyList(null);
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
