/*
 * Receives the live user-info response for LiveUserInfoFragment, stores a non-null payload in the
 * fragment's userInfo and refreshes the fragment with updateView(false); a null payload changes
 * nothing.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.LiveUserInfo;
import com.galrarel.qianbao.im.model.live.LiveUserInfoResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class UserInfoCallback implements LiveCallback<LiveUserInfoResponse> {

    final LiveUserInfoFragment fragment;

    UserInfoCallback(LiveUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(LiveUserInfoResponse response) {
        final LiveUserInfo liveUserInfo = ((LiveUserInfoResponse) response).getData();
        if (liveUserInfo != null) {
            fragment.userInfo = liveUserInfo;
            fragment.updateView(false);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // getActivity() returns null once the fragment is detached, so errors that arrive after
        // that are dropped.
        if (fragment.getActivity() != null) {
            Utils.showError(fragment.getActivity(), error);
        }
    }
}
