package com.galrarel.qianbao.im.ui.label;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Opens the soft keyboard on the add-label input once the dialog is shown. */
final class LabelInputFocusTask implements Runnable {
    final GoodsLabelAddActivity activity;

    LabelInputFocusTask(GoodsLabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.labelInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(activity.labelInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
