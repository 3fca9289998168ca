/*
 * Runs whenever the margin popup closes. It resets window alpha to fully opaque and sets the soft
 * input mode to stay hidden. It also clears focus from both the margin input and the count field,
 * so neither keeps the keyboard or cursor.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final LongCustomTaskFragment helper;

    PopupDismissListener(LongCustomTaskFragment helper) {
        this.helper = helper;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams lp = helper.getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        helper.getActivity().getWindow().setAttributes(lp);
        helper.marginInput.clearFocus();
        helper.countEt.clearFocus();
    }
}
