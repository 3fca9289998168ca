/*
 * Sets the ad image's height to 40% of its width after each global layout, truncated to int. For
 * example, a 1000 px wide image gets 400 px. The image's layout params must be
 * LinearLayout.LayoutParams for the cast to hold.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class JSVerifyImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final JSVerifySuccessActivity activity;

    JSVerifyImageLayoutListener(JSVerifySuccessActivity jSVerifySuccessActivity) {
        this.activity = jSVerifySuccessActivity;
    }

    @Override
    public final void onGlobalLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.activity.bankAdImage.getLayoutParams();
        layoutParams.height = (int) (((double) this.activity.bankAdImage.getWidth()) * 0.4d);
        this.activity.bankAdImage.setLayoutParams(layoutParams);
    }
}
