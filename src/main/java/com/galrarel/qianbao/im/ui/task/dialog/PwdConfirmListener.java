/*
 * Button handler for the trade-password prompt. On confirm it validates the typed password and
 * either shows an error in place or encrypts the password and hands it to the owner's callback.
 * Cancel closes the prompt, and back does nothing.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PwdConfirmListener implements MyPromptDialog.ClickListener {
    final TradePwdDialog owner;
    final EditText passwordInput;

    PwdConfirmListener(TradePwdDialog owner, EditText passwordInput) {
        this.owner = owner;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void confirmButtonClick(View v) {
        // Surrounding whitespace is trimmed first, so input of only spaces counts as empty and
        // gets the enter-password message.
        String pwd = this.passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            owner.errorText.setVisibility(View.VISIBLE);
            owner.errorText.setText("请输入交易密码");
        } else {
            if (CheckUtil.verifyPayPwd(pwd)) {
                this.owner.errorText.setVisibility(View.GONE);
                // The password is encrypted with a value read from the user preferences before it
                // leaves this class, so the callback receives only the encrypted form.
                pwd = Utils.getEncryptValue(pwd, UserShareedpreference.getScryptName(QianbaoApplication.getInstance()));
                // The error view and prompt dialog are passed on so the callback can report a
                // failure or close the dialog. The keyboard is hidden only after the callback
                // returns.
                owner.callback.onPasswordConfirmed(pwd, owner.errorText, owner.promptDialog);
                InputMethodManager imm = (InputMethodManager) owner.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
            }else{
                // Focus returns to the input so the user can retype the rejected password.
                this.passwordInput.requestFocus();
                owner.errorText.setVisibility(View.VISIBLE);
                owner.errorText.setText(R.string.password_invalid);
            }
        }
    }

    @Override
    public final void cancelButtonClick(View v) {
        owner.promptDialog.dismissDialog();
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
