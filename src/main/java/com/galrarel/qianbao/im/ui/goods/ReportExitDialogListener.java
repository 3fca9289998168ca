/*
 * Handles the exit prompt on the report screen. Confirm finishes ReportGoodsActivity without
 * sending anything. Cancel and back do nothing here.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class ReportExitDialogListener implements MyPromptDialog.ClickListener {

    final ReportGoodsActivity activity;

    @Override
    public final void backKeyClick(DialogInterface dialogInterface) {
    }

    ReportExitDialogListener(ReportGoodsActivity reportGoodsActivity) {
        this.activity = reportGoodsActivity;
    }

    @Override
    public final void confirmButtonClick(View view) {
        this.activity.finish();
    }

    @Override
    public final void cancelButtonClick(View view) {
    }
}
