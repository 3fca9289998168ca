/*
 * Volley success callback for one member-add request. It ignores the response body, closes the
 * waiting dialog, then reports success for the same PersonInfoItem through addMemberCallBack(true,
 * item).
 */
package com.galrarel.qianbao.im.ui.groups;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;

final class AddMemberResponseListener implements Response.Listener {
    final InviteGroupMemberActivity activity;
    final PersonInfoItem item;

    AddMemberResponseListener(InviteGroupMemberActivity activity, PersonInfoItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void onResponse(Request request, Object obj) {
        activity.hideWaitingDialog();
        activity.addMemberCallBack(true, item);
    }
}
