/*
 * Confirm dialog callback on the card details screen: confirming calls saveCard with the card
 * given here and request type 0, while cancel and the back key do nothing.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class ConfirmDeleteListener implements MyPromptDialog.ClickListener
{
    final BankCardDetailsActivity activity;

    final BankCardItem item;

    ConfirmDeleteListener(BankCardDetailsActivity activity, BankCardItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    public final void confirmButtonClick(View view)
    {
        activity.saveCard(item, 0);
    }

    public final void cancelButtonClick(View view)
    {
    }

    public final void backKeyClick(DialogInterface dialog)
    {
    }
}
