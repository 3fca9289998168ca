/*
 * Opens the activity's ad link in an ACTION_VIEW intent when verifyInfo is set; a null verifyInfo
 * does nothing.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class JSVerifyAdClickListener implements View.OnClickListener {
    final JSVerifySuccessActivity activity;

    JSVerifyAdClickListener(JSVerifySuccessActivity jSVerifySuccessActivity) {
        this.activity = jSVerifySuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Any exception, such as there being no activity to handle the parsed link, is caught and
        // ignored, so the tap has no effect.
        try {
            if (this.activity.verifyInfo != null) {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.verifyInfo.getAdLinks())));
            }
        } catch (Exception e) {
        }
    }
}
