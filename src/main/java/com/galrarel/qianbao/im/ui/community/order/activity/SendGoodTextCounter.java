/*
 * Keeps SendGoodActivity's counter label showing the current length against the maximum given at
 * construction, refreshed after every change. For example, 12 characters with a maximum of 200
 * show "12/200".
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SendGoodTextCounter implements TextWatcher {
    final SendGoodActivity activity;
    final int maxLength;

    SendGoodTextCounter(SendGoodActivity activity, int i) {
        this.activity = activity;
        this.maxLength = i;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.activity.mNumberView.setText(s.length() + "/" + this.maxLength);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
