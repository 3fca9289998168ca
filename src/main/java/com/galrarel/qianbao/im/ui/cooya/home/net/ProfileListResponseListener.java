/*
 * Passes a parsed profile list to the callback without touching any dialog, matching
 * loadProfileList, which shows none.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileListModel;

final class ProfileListResponseListener implements Response.Listener {
    final HomeApi.ProfileListCallback callback;

    ProfileListResponseListener(HomeApi.ProfileListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        // The cast relies on loadProfileList requesting ProfileListModel.class.
        ProfileListModel model = (ProfileListModel) result;
        callback.onProfileListLoaded(model);
    }
}
