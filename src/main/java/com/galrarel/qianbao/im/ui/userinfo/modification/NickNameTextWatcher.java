/*
 * Keeps the nickname field of ModifyNickNameActivity at no more than 24 characters. After any edit
 * that makes the text longer, it replaces the text with its first 24 characters, moves the cursor
 * to the end and shows a toast.
 */
package com.galrarel.qianbao.im.ui.userinfo.modification;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class NickNameTextWatcher implements TextWatcher
{
    final ModifyNickNameActivity activity;

    NickNameTextWatcher(ModifyNickNameActivity activity)
    {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 24) {
            // setText fires afterTextChanged again, but the text is now 24 characters long, so the
            // check fails and the calls do not loop.
            this.activity.nickNameInput.setText(editable.subSequence(0, 24));
            this.activity.nickNameInput.setSelection(this.activity.nickNameInput.getText().length());
            ShowUtils.showToast("\u6635\u79f0\u4e0d\u80fd\u8d85\u8fc724\u4e2a\u5b57");
        }
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
