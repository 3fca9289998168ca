/*
 * Text watcher on VerifyPasswordDialog's password field. After each edit it shows the clear button
 * only while the field holds text, and it hides any error message from a previous payment attempt.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galrarel.qianbao.R;

final class PasswordTextWatcher implements TextWatcher {
    final VerifyPasswordDialog dialog;

    PasswordTextWatcher(VerifyPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as
        // text comes and goes.
        dialog.clearPasswordButton.setVisibility(s.length() > 0? View.VISIBLE : View.INVISIBLE);
        // 隐藏错误提示
        dialog.findViewById(R.id.error_tips).setVisibility(View.GONE);
    }
}
