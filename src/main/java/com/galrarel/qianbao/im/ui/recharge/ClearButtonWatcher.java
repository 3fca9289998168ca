package com.galrarel.qianbao.im.ui.recharge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the delete-card button only while the field has text; 4 is View.INVISIBLE, so the layout
 * does not shift.
 */
final class ClearButtonWatcher implements TextWatcher {
    final RechargeAddBankActivity activity;

    ClearButtonWatcher(RechargeAddBankActivity paramRechargeAddBankActivity) {
        this.activity = paramRechargeAddBankActivity;
    }

    @Override
    public final void afterTextChanged(Editable paramEditable) {
        this.activity.deleteCardButton.setVisibility(paramEditable.length() > 0 ? 0 : 4);
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
