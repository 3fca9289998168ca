/*
 * Sure-button callback for the card list screen's confirm dialog. onSure does nothing, so the
 * dialog's dismissOnClick flag alone decides what a tap does.
 */
package com.galrarel.qianbao.im.ui.bankcard;

final class BankCardConfirmNoopListener implements ConfirmInfoDialog.OnSureListener {
    final BankCardListActivity2 activity;

    BankCardConfirmNoopListener(BankCardListActivity2 bankCardListActivity2) {
        this.activity = bankCardListActivity2;
    }

    @Override
    public final void onSure() {
    }
}
