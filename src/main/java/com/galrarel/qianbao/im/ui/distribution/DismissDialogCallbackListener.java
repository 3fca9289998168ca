/*
 * Dialog callback for DisDeliveryAddressActivity in which confirm, cancel and the back key all do
 * the same thing: dismiss the activity's current promptDialog.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/*package*/ final class DismissDialogCallbackListener implements MyPromptDialog.ClickListener {

    final DisDeliveryAddressActivity activity;

    /*package*/ DismissDialogCallbackListener(DisDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View view) {
        // The null check covers callbacks that arrive when the activity holds no dialog; in that
        // case each of the three callbacks does nothing.
        if (activity.promptDialog != null) {
            activity.promptDialog.dismissDialog();
        }
    }

    @Override
    public final void cancelButtonClick(View view) {
        if (activity.promptDialog != null) {
            activity.promptDialog.dismissDialog();
        }
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
        if (activity.promptDialog != null) {
            activity.promptDialog.dismissDialog();
        }
    }
}
