/*
 * Dialog callback whose confirm button only dismisses the dialog it was built with. Its cancel and
 * back-key callbacks are empty, so those leave the dialog open. The activity reference is stored
 * but not used here.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 对话框确定按钮关闭对话框的监听.
 */
final class DismissDialogClickListener implements MyPromptDialog.ClickListener {
    final FriendsCircleShareActivity activity;
    final MyPromptDialog dialog;

    DismissDialogClickListener(FriendsCircleShareActivity activity, MyPromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void confirmButtonClick(View v) {
        dialog.dismissDialog();
    }

    @Override
    public final void cancelButtonClick(View v) {
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
