/*
 * Completes a successful arbitration submission. It hides the waiting dialog, clears the
 * activity's cache through the static deleteCache, then broadcasts an "arbitration" action.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 提交仲裁完成.
 */
final class ApplySuccessListener implements Response.Listener {
    final ApplyForArbitramentActivity activity;

    ApplySuccessListener(final ApplyForArbitramentActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Request request, Object obj) {
        activity.hideWaitingDialog();
        ApplyForArbitramentActivity.deleteCache(activity);
        Intent intent = new Intent();
        // The order id rides on the broadcast so receivers can tell which order went to
        // arbitration.
        intent.putExtra("orderId", activity.orderId);
        intent.setAction("arbitration");
        intent.setAction("arbitration");
        activity.mContext.sendBroadcast(intent);
    }
}
