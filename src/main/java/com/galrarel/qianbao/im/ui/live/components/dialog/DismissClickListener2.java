package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the share dialog when the area outside the sheet is tapped.
 */
final class DismissClickListener2 implements View.OnClickListener {
    final ShareDialog shareDialog;

    DismissClickListener2(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.shareDialog.dismiss();
    }
}
