/*
 * Shows the card number's clear button only while the watched text is non-empty, checking after
 * each edit.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonTextWatcher implements TextWatcher {
  final AddBankCardActivity2 activity;
  ClearButtonTextWatcher(AddBankCardActivity2 activity){
    this.activity = activity;
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before,
      int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as text
    // appears or is cleared.
    activity.delCardNumView.setVisibility(s.length() > 0 ? View.VISIBLE
        : View.INVISIBLE);
  }
}
