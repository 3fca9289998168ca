/*
 * Works the same way as ErrorHintClearWatcher: each change to the watched text empties the
 * helper's error message and hides it.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

final class ErrorHintResetWatcher implements TextWatcher {

    final RefundHelper helper;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    ErrorHintResetWatcher(RefundHelper refundHelper) {
        this.helper = refundHelper;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.helper.errorMessage.setText("");
        // GONE is used rather than INVISIBLE, so the hidden message takes no layout space.
        this.helper.errorMessage.setVisibility(View.GONE);
    }
}
