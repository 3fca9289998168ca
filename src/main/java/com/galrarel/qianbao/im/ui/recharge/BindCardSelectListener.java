/*
 * Reacts to the bank list dialog. The add-card entry opens the add-bank screen for a result. A tap
 * in edit mode starts password verification for that card. A plain tap makes the card the
 * selection, refreshes the view and closes the dialog.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.content.Intent;

import com.galrarel.qianbao.im.model.recharge.RechargeBindCardList;
import com.galrarel.qianbao.im.ui.recharge.dialog.BankListDialog;

final class BindCardSelectListener implements BankListDialog.BankSelectListener {
    final RechargeActivity activity;
    final BankListDialog dialog;

    BindCardSelectListener(RechargeActivity activity, BankListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onAddBankCardClick() {
        this.activity.startActivityForResult(new Intent(this.activity, RechargeAddBankActivity.class), 15);
    }

    @Override
    public final void onBankCardSelected(RechargeBindCardList bankCard, boolean isEdit) {
        // In edit mode the dialog stays open, because it is handed on to the verification step.
        if (isEdit) {
            RechargeActivity.showVerifyPassword(this.activity, bankCard, this.dialog);
            return;
        }
        this.activity.selectedBindCard = bankCard;
        RechargeActivity.updateSelectedBankView(this.activity);
        this.dialog.dismiss();
    }
}
