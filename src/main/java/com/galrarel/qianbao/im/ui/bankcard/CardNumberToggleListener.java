/*
 * Handles a tap on the right-hand drawable of a MyEditText in AddBankCardActivity: it reports the
 * click to NBSEventTrace and flips the tips layout between shown and hidden.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.MyEditText;

/**
 * 切换提示布局的显示
 *
 */
final class CardNumberToggleListener implements MyEditText.RightDrawableClickListener {
    /**
     * AddBankCardActivity
     */
    final AddBankCardActivity activity;

    /**
     * 切换提示布局的显示
     * @param activity AddBankCardActivity
     */
    CardNumberToggleListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    /**
     * 切换提示布局的显示
     * @param view view
     */
    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Only VISIBLE counts as shown, so a layout that is GONE or INVISIBLE becomes VISIBLE;
        // hiding uses GONE, so the layout gives up its space.
        if (activity.tipsLayout.getVisibility() == View.VISIBLE) {
            activity.tipsLayout.setVisibility(View.GONE);
        } else {
            activity.tipsLayout.setVisibility(View.VISIBLE);
        }
    }
}
