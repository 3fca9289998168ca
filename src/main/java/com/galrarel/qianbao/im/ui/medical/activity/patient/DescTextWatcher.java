package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Next is enabled only while the description has at least one character.
 */
final class DescTextWatcher implements TextWatcher {
    final MedicalInquiryActivity activity;

    DescTextWatcher(MedicalInquiryActivity medicalInquiryActivity) {
        this.activity = medicalInquiryActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.toString().length() > 0) {
            this.activity.setNextEnabled(true);
        } else {
            this.activity.setNextEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
