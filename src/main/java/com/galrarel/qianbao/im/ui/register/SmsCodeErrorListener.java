/*
 * Handles a failed SMS-code request. It closes the waiting dialog and shows the Volley error, and
 * the page stays where it is so the user can try again.
 */
package com.galrarel.qianbao.im.ui.register;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class SmsCodeErrorListener implements Response.ErrorListener {
    final RegisterBasePage page;

    SmsCodeErrorListener(RegisterBasePage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.page.hideWaitingDialog();
        Utils.showError(this.page.mContext, error);
    }
}
