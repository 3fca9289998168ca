/*
 * Keeps the inquiry screen's next action enabled only while the watched text is non-empty.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class InquiryTextWatcher implements TextWatcher {
    final InquiryActivity activity;

    InquiryTextWatcher(InquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Checked after every edit, so clearing the field disables next again; any character, even
        // whitespace, enables it.
        if (editable.toString().length() > 0) {
            this.activity.setNextEnabled(true);
        } else {
            this.activity.setNextEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
