/*
 * Volley success callback that ignores the response body and clears the gift unread count through
 * a new NearbyPrefs instance.
 */
package com.galrarel.qianbao.im.ui.near;

final class ReceivedGiftResponseListener implements com.android.volley.Response.Listener {
    final ReceivedGiftListActivity activity;

    ReceivedGiftResponseListener(ReceivedGiftListActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request arg0, Object result) {
        new NearbyPrefs().clearGiftUnreadCount();
    }
}
