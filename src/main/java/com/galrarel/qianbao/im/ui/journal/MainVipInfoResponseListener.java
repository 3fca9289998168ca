/*
 * Stores the membership flag from a membership info response in VipDialogHelper.vipState, then
 * asks the main activity to refresh its display through updateVipState.
 */
package com.galrarel.qianbao.im.ui.journal;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.journal.JournalVipInfoResponse;
import com.galrarel.qianbao.im.ui.journal.util.VipDialogHelper;

final class MainVipInfoResponseListener implements Response.Listener<JournalVipInfoResponse> {

    final JournalMainActivity activity;

    MainVipInfoResponseListener(final JournalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Request request,
            final JournalVipInfoResponse response) {
        // Encoded as 1 for a member and 0 otherwise; the field is static, so the value is shared.
        VipDialogHelper.vipState = (response.getData().isIsMemebership() ? 1 : 0);
        activity.updateVipState();
    }

}
