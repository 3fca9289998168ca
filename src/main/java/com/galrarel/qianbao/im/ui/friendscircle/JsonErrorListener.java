/*
 * Keeps the user page loading when the app list request fails. The JSON captured at construction
 * is passed on just as on success, but the game list is left unchanged.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import org.json.JSONObject;

final class JsonErrorListener implements com.android.volley.Response.ErrorListener {

    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.onDataLoaded(json);
    }

    JsonErrorListener(SnsUserActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    final SnsUserActivity activity;
    final JSONObject json;
}
