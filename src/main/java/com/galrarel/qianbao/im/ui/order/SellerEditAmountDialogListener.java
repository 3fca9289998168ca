/*
 * Closes the amount-editing screen when its prompt is confirmed. Cancel and the back key do
 * nothing here, so the screen stays open.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class SellerEditAmountDialogListener implements MyPromptDialog.ClickListener {

    final SellerEditAmountActivity activity;

    SellerEditAmountDialogListener(SellerEditAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View v) {
        activity.finish();
    }

    @Override
    public final void cancelButtonClick(View v) {
    }

    @Override
    public final void backKeyClick(DialogInterface v) {
    }
}
