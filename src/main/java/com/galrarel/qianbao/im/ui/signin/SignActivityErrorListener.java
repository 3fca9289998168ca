/*
 * Volley error callback for a SignActivity request; its handler leaves the activity untouched, so
 * a failure changes no message or dialog.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SignActivityErrorListener implements Response.ErrorListener {

    final SignActivity activity;

    SignActivityErrorListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        
    }

}
