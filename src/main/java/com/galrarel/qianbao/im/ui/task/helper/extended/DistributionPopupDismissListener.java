/*
 * Runs whenever the join-fee popup closes, by any path. It restores full window opacity after the
 * dimming in onClick, asks for the soft keyboard to stay hidden, and clears focus from the fee and
 * count fields. If the count field held focus, ReceiveCountFocusListener then re-reads the count.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class DistributionPopupDismissListener implements PopupWindow.OnDismissListener {
    final CustomDistributionFragment fragment;

    DistributionPopupDismissListener(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        fragment.getActivity().getWindow().setAttributes(lp);
        fragment.marginEditText.clearFocus();
        fragment.countEditText.clearFocus();
    }
}
