/*
 * Closes the experience hint dialog from its back image. Dismissing it fires the dialog's dismiss
 * listener, which records that the hint has been shown so it is not offered again.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DialogCloseClickListener implements View.OnClickListener {

    final HomepageFragment fragment;

    final Dialog dialog;

    DialogCloseClickListener(HomepageFragment theFragment, Dialog dialog) {
        fragment = theFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}
