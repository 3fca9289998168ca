/*
 * Keeps the QQ field of ModifyQQAccountActivity at no more than 30 characters. After any edit that
 * goes longer, it replaces the text with its first 30 characters, moves the cursor to the end and
 * shows a toast.
 */
package com.galrarel.qianbao.im.ui.userinfo.modification;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class QQAccountTextWatcher implements TextWatcher
{
    final ModifyQQAccountActivity activity;

    QQAccountTextWatcher(ModifyQQAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 30) {
            // For example, pasting 35 digits leaves the first 30. The re-entrant call that setText
            // triggers then sees a length of 30 and does nothing.
            this.activity.qqInput.setText(editable.subSequence(0, 30));
            this.activity.qqInput.setSelection(this.activity.qqInput.getText().length());
            ShowUtils.showToast("QQ号不能超过30位");
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
