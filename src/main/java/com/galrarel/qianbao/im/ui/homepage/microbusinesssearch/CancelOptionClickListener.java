/*
 * Handles the cancel choice of the photo bottom dialog by only dismissing the dialog.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.BottomDialog;

final class CancelOptionClickListener implements View.OnClickListener {

    final MicroBusinessSearchActivity activity;
    final BottomDialog dialog;

    CancelOptionClickListener(MicroBusinessSearchActivity activity, BottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Closing the dialog is the whole action; no picture request is made, unlike the album and
        // camera listeners, which also call TakePicture.
        dialog.dismissDialog();
    }
}
