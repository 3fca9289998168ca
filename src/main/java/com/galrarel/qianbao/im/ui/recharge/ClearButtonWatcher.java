/*
 * Keeps the activity's delete-card button in step with the text: it is visible while the field
 * holds any character and invisible when the field is empty. Only afterTextChanged acts; the other
 * two callbacks are empty.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonWatcher implements TextWatcher {
    final RechargeAddBankActivity activity;

    ClearButtonWatcher(RechargeAddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.deleteCardButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
