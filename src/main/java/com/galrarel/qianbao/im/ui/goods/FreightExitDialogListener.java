/*
 * Handles the exit prompt on the freight template screen. Confirm finishes the activity without
 * setting a result. Cancel and back do nothing here.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class FreightExitDialogListener implements MyPromptDialog.ClickListener {

    final FreightTemplateActivity activity;

    @Override
    public final void backKeyClick(DialogInterface dialogInterface) {
    }

    FreightExitDialogListener(FreightTemplateActivity freightTemplateActivity) {
        this.activity = freightTemplateActivity;
    }

    @Override
    public final void cancelButtonClick(View view) {
    }

    @Override
    public final void confirmButtonClick(View view) {
        this.activity.finish();
    }
}
