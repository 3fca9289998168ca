/*
 * On a failed step-three Volley request, hides the waiting dialog, reports the failure to
 * AnalyCommand with event 1 plus the request and error, then shows the error.
 */
package com.galrarel.qianbao.im.ui.register;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.AnalyCommand;
import com.galrarel.qianbao.im.utils.Utils;

final class Step3ErrorListener implements Response.ErrorListener {
    final RegisterStep3Page page;

    Step3ErrorListener(RegisterStep3Page page) {
        this.page = page;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        page.hideWaitingDialog();
        // The success path makes the same call with a null error.
        AnalyCommand.onEvent(1, request, error);
        Utils.showError(page.mContext, error);
    }
}
