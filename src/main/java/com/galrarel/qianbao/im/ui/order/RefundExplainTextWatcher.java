package com.galrarel.qianbao.im.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the character count against a 200 limit, for example "37/200". The limit is only displayed
 * here.
 */
final class RefundExplainTextWatcher
  implements TextWatcher
{
  final RefundExplainActivity activity;

  RefundExplainTextWatcher(RefundExplainActivity paramRefundExplainActivity)
  {
    this.activity = paramRefundExplainActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    // The count is read from the field, not from the Editable passed in, though both should match.
    this.activity.textNumber.setText(this.activity.editText.getEditableText().length() + "/200");
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
