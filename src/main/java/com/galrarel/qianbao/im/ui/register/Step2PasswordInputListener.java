package com.galrarel.qianbao.im.ui.register;

import com.jungly.gridpasswordview.GridPasswordView;

/**
 * Called by GridPasswordView through its OnPasswordChangedListener callback. The entered SMS code is sent straight on to
 * verification.
 */
final class Step2PasswordInputListener implements GridPasswordView.OnPasswordChangedListener {
    final RegisterStep2Page page;

    Step2PasswordInputListener(RegisterStep2Page page) {
        this.page = page;
    }

    @Override
    public void onInputFinish(String s) {
        RegisterStep2Page.checkSmsCode(page, s);
    }
}
