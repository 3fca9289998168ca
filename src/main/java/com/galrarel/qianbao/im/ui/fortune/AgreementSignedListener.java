/*
 * Finishes the agreement flow after a successful Volley request. The response body is ignored: the
 * signed flag is set, the waiting dialog is hidden, and the screen closes.
 */
package com.galrarel.qianbao.im.ui.fortune;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

final class AgreementSignedListener implements Response.Listener {
    final SellerAgreementActivity activity;

    AgreementSignedListener(SellerAgreementActivity sellerAgreementActivity) {
        this.activity = sellerAgreementActivity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        // This runs before finish, so code that checks the shared user info after the screen
        // closes sees the agreement as signed.
        HomeUserInfo.getInstance().setAgreementSigned(true);
        this.activity.hideWaitingDialog();
        this.activity.finish();
    }
}
