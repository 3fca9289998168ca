/*
 * Recomputes the fee whenever the watched text changes, by calling refreshFee on the owning
 * CashMoneyActivity.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher
 */
final class AmountTextWatcher implements TextWatcher {

    final CashMoneyActivity activity;

    AmountTextWatcher(CashMoneyActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this callback acts, so refreshFee runs once per edit and sees the updated text.
     */
    public final void afterTextChanged(Editable s) {
        activity.refreshFee();
    }
}
