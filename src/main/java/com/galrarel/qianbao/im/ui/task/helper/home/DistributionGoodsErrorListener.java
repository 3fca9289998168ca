/*
 * Error handler for requests from the goods screen: it closes the waiting dialog and toasts the
 * error message, or a fixed fallback text when that message is null or empty. It then finishes the
 * activity, so any failed request here closes the screen.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.ShowUtils;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            DistributionGoodsActivity

final class DistributionGoodsErrorListener implements com.android.volley.Response.ErrorListener {

    final DistributionGoodsActivity activity;

    DistributionGoodsErrorListener(DistributionGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.hideWaitingDialog();
        ShowUtils.showToast(this.activity.mContext, TextUtils.isEmpty(error.getMessage()) ? "\u7F51\u7EDC\u9519\u8BEF" : error.getMessage());
        this.activity.finish();
    }
}
