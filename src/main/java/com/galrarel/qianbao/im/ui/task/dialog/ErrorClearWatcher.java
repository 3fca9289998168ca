/*
 * Clears and hides the password dialog's error message as soon as the input text changes.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ErrorClearWatcher implements TextWatcher {
    final TradePwdDialog owner;

    ErrorClearWatcher(TradePwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // errorText is assigned in TradePwdDialog.show before this watcher is added, so it is
        // already set when any edit arrives.
        owner.errorText.setText("");
        owner.errorText.setVisibility(View.GONE);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
