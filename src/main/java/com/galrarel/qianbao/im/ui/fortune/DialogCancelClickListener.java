/*
 * Click handler for the store block dialog's confirm button. It records the click with the NBS
 * event trace and then cancels the fragment's dialog.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DialogCancelClickListener implements View.OnClickListener {
    final StoreBlockDialogFragment dialogFragment;

    DialogCancelClickListener(StoreBlockDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        
        Dialog dialog = dialogFragment.getDialog();
        // getDialog can return null, and in that case the click only records the trace.
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
