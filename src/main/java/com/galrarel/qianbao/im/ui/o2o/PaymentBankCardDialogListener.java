/*
 * Listener for the bank card choice dialog on the payment screen. Only itemButtonClick acts; the
 * other three callbacks are empty.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.bankcard.AddBankCardActivity;
import com.galrarel.qianbao.im.views.MySelectedDialog;

final class PaymentBankCardDialogListener implements MySelectedDialog.ClickListener {

    final AspectantPaymentActivity activity;

    PaymentBankCardDialogListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void radioButtonClick(View v, int position, DialogItemContent content) {

    }

    @Override
    public final void itemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public final void itemButtonClick(View v, int position, DialogItemContent dialogContent) {
        // Position 0 maps to cardType 1 and every other position maps to 2, so position 1 gives 2.
        final int cardType = position == 0 ? 1 : 2;
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        intent.putExtra("cardType", cardType);
        // The request code is 2, and the payment activity finishes right after it starts
        // AddBankCardActivity.
        activity.startActivityForResult(intent, 2);
        activity.finish();
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {

    }
}
