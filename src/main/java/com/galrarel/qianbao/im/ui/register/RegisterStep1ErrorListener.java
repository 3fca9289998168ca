package com.galrarel.qianbao.im.ui.register;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Volley error callback for the first registration step. It dismisses the waiting dialog before
 * showing the error, so the user is never left behind a spinner.
 */
final class RegisterStep1ErrorListener implements Response.ErrorListener {
    final RegisterStep1Page page;

    RegisterStep1ErrorListener(RegisterStep1Page page) {
        this.page = page;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        page.hideWaitingDialog();
        Utils.showError(page.mContext, error);
    }
}
