/*
 * On a failed step-two Volley request, dismisses the page's waiting dialog and then shows the
 * error through Utils using the page's context.
 */
package com.galrarel.qianbao.im.ui.register;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class Step2ErrorListener implements Response.ErrorListener {
    final RegisterStep2Page page;

    Step2ErrorListener(RegisterStep2Page page) {
        this.page = page;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        page.hideWaitingDialog();
        Utils.showError(page.mContext, error);
    }
}
