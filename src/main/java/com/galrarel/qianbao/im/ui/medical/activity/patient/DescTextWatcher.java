/*
 * Keeps the inquiry activity's next step enabled only while the description field holds at least
 * one character; the other two callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.text.Editable;
import android.text.TextWatcher;

final class DescTextWatcher implements TextWatcher {
    final MedicalInquiryActivity activity;

    DescTextWatcher(MedicalInquiryActivity medicalInquiryActivity) {
        this.activity = medicalInquiryActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Any character counts, so text made only of spaces still enables it, and clearing the
        // field disables it again.
        if (s.toString().length() > 0) {
            this.activity.setNextEnabled(true);
        } else {
            this.activity.setNextEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
