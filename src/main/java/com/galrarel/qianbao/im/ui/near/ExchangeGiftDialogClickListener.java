/*
 * Click handler for a prompt dialog. It records the click through NBSEventTrace and then dismisses
 * the dialog it was built with. It does nothing with the activity.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class ExchangeGiftDialogClickListener implements View.OnClickListener {
    final ExchangeGiftActivity activity;
    final MyPromptDialog dialog;

    ExchangeGiftDialogClickListener(ExchangeGiftActivity activity, MyPromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismissDialog();
    }
}
