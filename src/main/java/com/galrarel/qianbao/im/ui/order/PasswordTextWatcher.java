package com.galrarel.qianbao.im.ui.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Clears the password error as soon as the user edits the input.
 */
final class PasswordTextWatcher implements TextWatcher {

    final OrderActionDialogs owner;

    PasswordTextWatcher(OrderActionDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        this.owner.errorMessage.setText("");
        this.owner.errorMessage.setVisibility(View.GONE);
    }
}
