/*
 * Listens to a prompt dialog and submits the dispatch only on confirm. Cancel and the back key do
 * nothing here, so nothing is sent and the screen stays as it was.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 提示弹窗确定后提交发货
 */
final class SellerDispatchDialogListener implements MyPromptDialog.ClickListener {

    final SellerDispatchActivity activity;

    SellerDispatchDialogListener(SellerDispatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View view) {
        SellerDispatchActivity.submitDispatch(activity);
    }

    @Override
    public final void cancelButtonClick(View view) {
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
