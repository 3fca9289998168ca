/*
 * Click listener on ShareDialog's v_share view. Any tap on that view dismisses the share dialog
 * after the event is passed to the click trace hook.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ShareDialogDismissClickListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    ShareDialogDismissClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.shareDialog.dismiss();
    }
}
