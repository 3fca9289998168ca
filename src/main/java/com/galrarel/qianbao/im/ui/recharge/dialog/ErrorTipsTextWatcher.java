/*
 * Text watcher on VerifyPasswordDialog's verification-code field. After every edit it hides the
 * error_tips area, so a message left by a failed payment attempt disappears once the user types.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galrarel.qianbao.R;

final class ErrorTipsTextWatcher implements TextWatcher {
    final VerifyPasswordDialog dialog;

    ErrorTipsTextWatcher(VerifyPasswordDialog dialog) {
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
        // 隐藏错误提示
        dialog.findViewById(R.id.error_tips).setVisibility(View.GONE);
    }
}
