/*
 * Clears and hides the refund helper's inline error message as soon as the watched text changes,
 * so an old error does not stay on screen while the user types.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

final class ErrorHintClearWatcher implements TextWatcher {

    final RefundHelper helper;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    ErrorHintClearWatcher(RefundHelper refundHelper) {
        this.helper = refundHelper;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // This runs on every change, even when the message is already empty.
        this.helper.errorMessage.setText("");
        // The empty message takes no space.
        this.helper.errorMessage.setVisibility(View.GONE);
    }
}
