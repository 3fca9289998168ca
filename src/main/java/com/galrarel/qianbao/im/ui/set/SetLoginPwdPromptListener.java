/*
 * Used by the PhoneBind listeners for their set-login-password prompt; the screen is started from
 * the helper's activity.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

// Opens the set-login-password screen when the prompt is confirmed.
final class SetLoginPwdPromptListener implements MyPromptDialog.ClickListener {
    final PhoneBindHelper helper;

    SetLoginPwdPromptListener(PhoneBindHelper helper) {
        this.helper = helper;
    }

    @Override
    public void confirmButtonClick(View confirmBtn) {
        SetLoginPasswordActivity.start(helper.activity);
    }

    /**
     * Cancel and the back key run no code here, so declining the prompt starts no screen.
     */
    @Override
    public void cancelButtonClick(View cancelBtn) {
    }

    @Override
    public void backKeyClick(DialogInterface d) {
    }
}
