/*
 * Restores full window opacity whenever the day picker popup closes. This undoes the 0.4 alpha
 * that DayOptionPicker.show applies, whichever way the popup was dismissed.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class DayOptionDismissListener implements PopupWindow.OnDismissListener {
    final DayOptionPicker owner;

    DayOptionDismissListener(DayOptionPicker owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams lp = owner.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        owner.activity.getWindow().setAttributes(lp);
    }
}
