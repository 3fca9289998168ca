/*
 * When loading the daily share info fails, closes the waiting dialog, toasts the error message or
 * a generic network error if it is empty, and finishes the activity, so the screen is left rather
 * than shown without share data.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 分享错误监听
 */
  final  class ShareInfoErrorListener implements com.android.volley.Response.ErrorListener {
    final DistributionDailyShareActivity activity;
    ShareInfoErrorListener(DistributionDailyShareActivity distributiondailysharetaskpushoactivity) {
        activity = distributiondailysharetaskpushoactivity;
    }
    @Override
    public final void onErrorResponse(com.android.volley.Request<?> req, com.android.volley.VolleyError err) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, TextUtils.isEmpty(err.getMessage()) ? "网络错误" : err.getMessage());
        activity.finish();
    }
}
