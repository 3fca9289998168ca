package com.galrarel.qianbao.im.ui.recharge;

import android.content.Intent;

import com.galrarel.qianbao.im.model.recharge.RechargeBindCardList;
import com.galrarel.qianbao.im.ui.recharge.dialog.BankListDialog;

/**
 * Bank-list dialog callbacks: adding a card opens the add-bank screen with request code 15;
 * choosing a card either selects it or starts password verification.
 */
final class BindCardSelectListener implements BankListDialog.BankSelectListener {
    final RechargeActivity activity;
    final BankListDialog dialog;

    BindCardSelectListener(RechargeActivity paramRechargeActivity, BankListDialog paramBankListDialog) {
        this.activity = paramRechargeActivity;
        this.dialog = paramBankListDialog;
    }

    @Override
    public final void onAddBankCardClick() {
        this.activity.startActivityForResult(new Intent(this.activity, RechargeAddBankActivity.class), 15);
    }

    @Override
    public final void onBankCardSelected(RechargeBindCardList paramRechargeBindCardList, boolean paramBoolean) {
        // When the flag is true the dialog stays open and the selection is left unchanged.
        if (paramBoolean) {
            RechargeActivity.showVerifyPassword(this.activity, paramRechargeBindCardList, this.dialog);
            return;
        }
        this.activity.selectedBindCard = paramRechargeBindCardList;
        RechargeActivity.updateSelectedBankView(this.activity);
        this.dialog.dismiss();
    }
}
