/*
 * Volley error callback for one member-add request. It removes the member entry held for this
 * item's userId, closes the waiting dialog and shows the error, so a failed add does not leave
 * that user listed as a member.
 */
package com.galrarel.qianbao.im.ui.groups;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.utils.Utils;

final class AddMemberErrorListener implements Response.ErrorListener {
    final InviteGroupMemberActivity activity;
    final PersonInfoItem item;

    AddMemberErrorListener(InviteGroupMemberActivity activity, PersonInfoItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.deleteGroupMember(item.userId);
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
