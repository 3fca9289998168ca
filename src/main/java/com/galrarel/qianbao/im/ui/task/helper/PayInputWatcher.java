/*
 * Clears and hides the pay activity's error tip as soon as the watched text changes, so a message
 * from an earlier failed attempt goes away while the user types again.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Input watcher
 */
final class PayInputWatcher implements TextWatcher {
    final BaseTaskHelperPayActivity activity;

    PayInputWatcher(BaseTaskHelperPayActivity baseTaskHelperPayActivity) {
        this.activity = baseTaskHelperPayActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only this callback acts on the change; the before and after hooks are empty.
        activity.errorTipView.setText("");
        activity.errorTipView.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
