/*
 * Answers the price-change prompt. Confirming shows the waiting dialog again and re-runs
 * refreshGoods. Cancel or the back key only call enableConfirm, so the user can start over.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class ConfirmOrderPriceChangeDialogListener implements com.galrarel.qianbao.im.views.MyPromptDialog.ClickListener {

    final ConfirmOrderGoodsSuccessListener parent;

    ConfirmOrderPriceChangeDialogListener(ConfirmOrderGoodsSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public final void confirmButtonClick(View view) {
        // The waiting dialog was hidden before the prompt appeared, so it is shown again for the
        // new request.
        parent.activity.showWaitingDialog();
        ConfirmOrderActivity.refreshGoods(parent.activity);
    }

    @Override
    public final void cancelButtonClick(View view) {
        parent.activity.enableConfirm();
    }

    @Override
    public final void backKeyClick(DialogInterface view) {
        parent.activity.enableConfirm();
    }
}
