/*
 * Dialog callback with the same behavior as DismissDialogCallbackListener: confirm, cancel and the
 * back key each dismiss DisDeliveryAddressActivity's promptDialog when one is set.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/*package*/ final class DismissDialogClickListener implements MyPromptDialog.ClickListener {

    final DisDeliveryAddressActivity activity;

    /*package*/ DismissDialogClickListener(DisDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View view) {
        // The dialog is read from the activity at click time, so whichever dialog is stored there
        // at that moment is the one dismissed.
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
