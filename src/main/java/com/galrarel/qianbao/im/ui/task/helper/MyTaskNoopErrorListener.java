/*
 * Error listener that ignores every failure, so a failed request leaves the screen unchanged and
 * shows nothing.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MyTaskNoopErrorListener implements Response.ErrorListener {
    final MyTaskHelperActivity2 activity;

    MyTaskNoopErrorListener(MyTaskHelperActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError volleyError) {
    }
}
