/*
 * Handles the reply with the user's app list. The reply's data becomes the activity's game list,
 * and then page loading goes on with the JSON captured at construction.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.model.appstore.AppItem;

import org.json.JSONObject;

final class AppItemResponseListener implements com.android.volley.Response.Listener {

    public void onResponse(com.android.volley.Request request, Object obj) {
        AppItem appData = (AppItem) obj;
        activity.gameList = appData.getData();
        activity.onDataLoaded(json);
    }

    AppItemResponseListener(SnsUserActivity activity, JSONObject
            json) {
        this.activity = activity;
        this.json = json;
    }

    final SnsUserActivity activity;
    final JSONObject json;
}
