/*
 * Choices of the save prompt on the details screen: cancel closes the screen unsaved, confirm
 * saves the current card with request type 3, whose response finishes the screen.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PromptClickListener implements MyPromptDialog.ClickListener
{
    final BankCardDetailsActivity activity;

    PromptClickListener(BankCardDetailsActivity activity)
    {
        this.activity = activity;
    }

    public final void cancelButtonClick(View view)
    {
        activity.finish();
    }

    public final void confirmButtonClick(View view)
    {
        // Without sub-bank and city set, confirming does nothing.
        if (activity.isSubBankAndCitySet())
            activity.saveCard(activity.cardItem, 3);
    }

    public final void backKeyClick(DialogInterface dialog)
    {
    }
}
