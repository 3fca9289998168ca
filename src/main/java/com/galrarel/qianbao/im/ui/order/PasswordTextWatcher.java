/*
 * Text watcher on the trade password field. Any edit clears and hides the owner's error label, so
 * a message from an earlier confirm attempt disappears once the user types. The before and after
 * callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PasswordTextWatcher implements TextWatcher {

    final OrderActionDialogs owner;

    PasswordTextWatcher(OrderActionDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.owner.errorMessage.setText("");
        this.owner.errorMessage.setVisibility(View.GONE);
    }
}
