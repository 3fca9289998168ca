package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.utils.AlertDialogInterface;

/**
 * Confirming the "bind a bank card" prompt offers the choice of card type.
 */
final class BindCardClickListener implements AlertDialogInterface {

    final AspectantPaymentActivity activity;

    BindCardClickListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void initReqParams() {
        AspectantPaymentActivity.showAddBankCardDialog(activity);
    }

    @Override
    public final void cancel() {

    }
}
