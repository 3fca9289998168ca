package com.galrarel.qianbao.im.ui.live;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.LivePresentListResponse;
import com.galrarel.qianbao.im.ui.live.livemedia.LivePresentList;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;

/**
 * Loads the gift list. showDialog must match whether the caller opened a waiting dialog.
 */
final class PresentListCallback implements LiveCallback<LivePresentListResponse> {
    final IMBaseViewActivity activity;
    final boolean showDialog;

    PresentListCallback(IMBaseViewActivity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public final void onSuccess(LivePresentListResponse data) {
        LivePresentListResponse response = (LivePresentListResponse) data;
        if (showDialog) {
            activity.hideWaitingDialog();
        }
        LivePresentList.setPresentList(response.getData());
        // If the info dialog is already open it is refreshed in place; otherwise the gift list is
        // shown only for a reload the user's gift asked for (with its waiting dialog).
        if (activity.infoDialog != null && activity.infoDialog.isShowing()) {
            activity.infoDialog.loadPresents();
        } else if (showDialog) {
            activity.showInfoDialog();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (showDialog) {
            activity.hideWaitingDialog();
        }
    }
}
