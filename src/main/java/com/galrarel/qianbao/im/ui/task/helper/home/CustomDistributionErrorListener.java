/*
 * Error handler for requests from the custom distribution screen: it closes the waiting dialog and
 * toasts the error's message, or a fixed fallback text when that message is null or empty. Unlike
 * the goods screen's handler, it leaves the activity open.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.ShowUtils;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            NewCustomDistributionActivity

final class CustomDistributionErrorListener implements com.android.volley.Response.ErrorListener {

    final NewCustomDistributionActivity activity;

    CustomDistributionErrorListener(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.hideWaitingDialog();
        ShowUtils.showToast(this.activity.mContext, TextUtils.isEmpty(error.getMessage()) ? "\u7F51\u7EDC\u9519\u8BEF" : error.getMessage());
    }
}
