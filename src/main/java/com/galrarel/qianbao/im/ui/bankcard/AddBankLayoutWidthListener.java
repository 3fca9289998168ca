package com.galrarel.qianbao.im.ui.bankcard;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 按宽度比例动态调整广告图高度
 *
 */
final class AddBankLayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * AddBankCardActivity
     */
    final AddBankCardActivity activity;

    /**
     * AddBankLayoutWidthListener
     * @param activity AddBankCardActivity
     */
    AddBankLayoutWidthListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    /**
     * 按宽度比例动态调整广告图高度
     */
    @Override
    public final void onGlobalLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.bankAd.getLayoutParams();
        // The height is 40 percent of the width, for example 1080 pixels wide gives 432 high.
        layoutParams.height = (int) (activity.bankAd.getWidth() * 0.4);
        // The listener is never removed, so the height is recomputed on every layout pass.
        activity.bankAd.setLayoutParams(layoutParams);
    }
}
