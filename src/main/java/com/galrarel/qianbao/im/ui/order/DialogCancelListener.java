/*
 * Cancel listener that OrderActionDialogs puts on its password dialog. When that dialog is
 * cancelled, it closes the dialog through the owner's dismissDialog.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final OrderActionDialogs owner;
    
    DialogCancelListener(OrderActionDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.dismissDialog();
    }
}
