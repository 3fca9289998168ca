/*
 * Forwards the dialog's dismiss event to the owning OuterNetWarningDialog's dismissCallback, and
 * does nothing while no callback has been set.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {

    final OuterNetWarningDialog owner;

    DismissListener(OuterNetWarningDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (owner.dismissCallback != null) {
            owner.dismissCallback.onDismissed();
        }
    }
}
