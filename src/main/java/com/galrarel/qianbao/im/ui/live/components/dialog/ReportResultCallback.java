/*
 * Reports the outcome of a report request with a toast in the report dialog's activity, one
 * message for success and one for a network error; the response body is not read.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ReportResultCallback implements LiveCallback<com.galrarel.qianbao.im.net.http.QBDataModel> {

    final ReportDialog dialog;

    ReportResultCallback(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(com.galrarel.qianbao.im.net.http.QBDataModel response) {
        ShowUtils.showToast(dialog.activity, "您举报的情况已提交成功");
    }

    @Override
    public final void onError(VolleyError error) {
        ShowUtils.showToast(dialog.activity, "举报失败");
    }
}
