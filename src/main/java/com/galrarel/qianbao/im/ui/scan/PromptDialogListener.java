/*
 * Reacts to the capture screen's prompt dialog. Confirming it, or closing it with the back key,
 * resumes the camera preview after 500 ms; the cancel button does nothing here.
 */
package com.galrarel.qianbao.im.ui.scan;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PromptDialogListener implements MyPromptDialog.ClickListener {
    final CaptureActivity activity;

    PromptDialogListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View v) {
        activity.restartPreviewAfterDelay(500L);
    }

    @Override
    public final void cancelButtonClick(View v) {
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
        activity.restartPreviewAfterDelay(500L);
    }
}
