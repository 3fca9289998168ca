/*
 * Runs when the confirmation dialog is accepted. It passes the activity, bank card and bank list
 * dialog it captured at construction to the activity's static unbindBankCard routine.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.galrarel.qianbao.im.model.recharge.RechargeBindCardList;
import com.galrarel.qianbao.im.ui.bankcard.ConfirmInfoDialog;
import com.galrarel.qianbao.im.ui.recharge.dialog.BankListDialog;

final class BankVerifyCallback implements ConfirmInfoDialog.OnSureListener {
    final RechargeBindCardList bankCard;
    final RechargeActivity activity;
    final BankListDialog dialog;

    BankVerifyCallback(RechargeActivity activity, RechargeBindCardList bankCard, BankListDialog dialog) {
        this.activity = activity;
        this.bankCard = bankCard;
        this.dialog = dialog;
    }

    @Override
    public final void onSure() {
        RechargeActivity.unbindBankCard(activity, bankCard, dialog);
    }
}
