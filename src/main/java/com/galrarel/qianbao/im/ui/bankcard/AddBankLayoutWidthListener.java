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
        int height = (int) (activity.bankAd.getWidth() * 0.4);
        // The listener stays for every layout pass; only a changed height asks for a new layout.
        if (layoutParams.height != height) {
            layoutParams.height = height;
            activity.bankAd.setLayoutParams(layoutParams);
        }
    }
}
