/*
 * Callback for the trade-password dialog. On confirm it reads the entered password and encrypts it
 * with Utils.getEncryptValue, using a name read from user preferences. It then hands the result to
 * submitWithTradePass. Cancel and back only dismiss the dialog. Confirm leaves closing the dialog
 * to the submit flow.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.ui.task.dialog.BaseTaskDialog;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

final class PasswordVerifyCallback implements BaseTaskDialog.Callback {
    final LongCustomTaskFragment helper;

    PasswordVerifyCallback(LongCustomTaskFragment helper) {
        this.helper = helper;
    }

    @Override
    public final void onConfirm() {
        String tradePass = helper.chargeDialog.getPassword();
        String encrypValue = Utils.getEncryptValue(tradePass, UserShareedpreference.getScryptName(
                QianbaoApplication.getInstance()));
        helper.submitWithTradePass(encrypValue);
    }

    @Override
    public final void onCancel() {
        helper.chargeDialog.dismissDialog();
    }

    @Override
    public final void onBack() {
        helper.chargeDialog.dismissDialog();
    }
}
