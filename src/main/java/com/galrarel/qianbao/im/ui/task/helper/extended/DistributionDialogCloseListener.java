/*
 * Closes the join-fee popup whenever the keyboard helper reports the keyboard hidden; before the
 * popup is first opened the window is null and nothing happens.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.galrarel.qianbao.im.ui.distribution.KeyboardVisibilityHelper;

final class DistributionDialogCloseListener implements KeyboardVisibilityHelper.KeyboardVisibilityListener {
    final CustomDistributionFragment fragment;

    DistributionDialogCloseListener(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHidden() {
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
    }
}
