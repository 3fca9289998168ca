/*
 * Buttons of an exit prompt for the seller dispatch screen: confirming finishes the activity,
 * while the cancel button and the back key have empty handlers.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class SellerDispatchExitListener implements MyPromptDialog.ClickListener {

    final SellerDispatchActivity activity;

    public final void backKeyClick(DialogInterface dialog) {
    }

    public final void cancelButtonClick(View view) {
    }

    public final void confirmButtonClick(View view) {
        activity.finish();
    }

    SellerDispatchExitListener(SellerDispatchActivity act) {
        activity = act;
    }
}
