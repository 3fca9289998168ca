/*
 * Keeps the refund explanation's character counter current: after each edit it writes the edit
 * box's length over 200, such as "37/200" for 37 characters; the other two callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

final class RefundExplainTextWatcher
  implements TextWatcher
{
  final RefundExplainActivity activity;

  RefundExplainTextWatcher(RefundExplainActivity activity)
  {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable s)
  {
    this.activity.textNumber.setText(this.activity.editText.getEditableText().length() + "/200");
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
