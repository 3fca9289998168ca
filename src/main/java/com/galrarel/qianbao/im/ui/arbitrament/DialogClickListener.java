/*
 * Reacts to the prompt dialog. The confirm and cancel buttons do nothing here; only dismissing the
 * dialog with the back key acts.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DialogClickListener implements MyPromptDialog.ClickListener {
    final ApplyForArbitramentActivity activity;

    DialogClickListener(final ApplyForArbitramentActivity activity) {
        this.activity = activity;
    }

    public final void confirmButtonClick(View v) {
    }

    public final void cancelButtonClick(View v) {
    }

    public final void backKeyClick(DialogInterface dialog) {
        // Backing out of the prompt closes the whole arbitration screen and reports RESULT_OK to
        // the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
