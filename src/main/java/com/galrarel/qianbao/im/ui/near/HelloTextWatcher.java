/*
 * Keeps a counter in step with the greeting input. After each edit it reads the input's current
 * length and shows it over 120, so 15 characters display "15/120". The before-change and on-change
 * hooks do nothing.
 */
package com.galrarel.qianbao.im.ui.near;

import android.text.Editable;
import android.text.TextWatcher;

final class HelloTextWatcher implements TextWatcher {
    final SendHelloActivity activity;

    HelloTextWatcher(SendHelloActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
        int count = this.activity.inputView.getEditableText().length();
        this.activity.countView.setText(count + "/120");
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
