/*
 * Keeps the quick inquiry's next step enabled only while the input holds at least one character;
 * only the final text matters, so the other two callbacks are empty.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class InquiryInputWatcher implements TextWatcher {
  final MedicalPatientQuickInquiryActivity activity;

  InquiryInputWatcher(MedicalPatientQuickInquiryActivity inquiryActivity) {
    this.activity = inquiryActivity;
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    // Whitespace counts as content: an input of two spaces has length 2 and enables the next step.
    if (editable.toString().length() > 0)
      activity.setNextEnabled(true);
            else activity.setNextEnabled(false);

  }
}
