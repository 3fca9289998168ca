/*
 * Receives coupon details after a coupon code is scanned and opens the coupon's URL in the in-app
 * HTML viewer. When the data or its URL is missing, it reports a ServerError through the
 * activity's error listener and resumes scanning after 500 ms.
 */
package com.galrarel.qianbao.im.ui.scan;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.galrarel.qianbao.im.model.o2o.CouponsInfo;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * 卡券信息返回监听器
 */
final class CouponResponseListener implements Response.Listener<CouponsInfo> {
    final CaptureActivity activity;

    CouponResponseListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request<?> request, CouponsInfo t) {
        final CouponsInfo couponInfo = t;
        activity.hideWaitingDialog();
        final CouponsInfo couponsInfo = couponInfo.getData();
        // TextUtils.isEmpty treats both a null and an empty URL as missing.
        if (couponsInfo != null && !TextUtils.isEmpty(couponsInfo.getUrl())) {
            Intent intent = new Intent(activity.mContext, HTMLViewerActivity.class);
            intent.putExtra("url", couponsInfo.getUrl());
            activity.startActivity(intent);
        } else {
            activity.mErrorListener.onErrorResponse(request, new ServerError());
            activity.restartPreviewAfterDelay(500L);
        }
    }
}
