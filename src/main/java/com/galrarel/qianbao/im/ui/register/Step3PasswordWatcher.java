/*
 * Rates the step-three password on each change: the text is scored by Utils.checkPwdComplex and
 * that score is handed to the page's strength display.
 */
package com.galrarel.qianbao.im.ui.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.utils.Utils;

final class Step3PasswordWatcher implements TextWatcher {
    final RegisterStep3Page page;

    Step3PasswordWatcher(RegisterStep3Page page) {
        this.page = page;
    }

    /**
     * Only onTextChanged does work; this and afterTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
        // A null sequence is skipped, so the strength last shown stays as it was.
        if (charsequence != null) {
            String s = charsequence.toString();
            RegisterStep3Page.showPasswordStrength(page, Utils.checkPwdComplex(s));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
