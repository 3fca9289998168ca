/*
 * Handles a failed image-code request. It shows the Volley error in the page's context and then
 * closes the waiting dialog that requestImageCode opened.
 */
package com.galrarel.qianbao.im.ui.register;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class ImageCodeErrorListener implements Response.ErrorListener {
    final RegisterBasePage page;

    ImageCodeErrorListener(RegisterBasePage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        Utils.showError(this.page.mContext, error);
        this.page.hideWaitingDialog();
    }
}
