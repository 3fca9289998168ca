/*
 * Dialog callback whose confirm button finishes the share activity it holds, which closes the
 * whole screen rather than only the dialog. Its cancel and back-key callbacks are empty.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 对话框确定按钮关闭页面的监听.
 */
final class FinishClickListener implements MyPromptDialog.ClickListener {
    final FriendsCircleShareActivity activity;

    FinishClickListener(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View v) {
        activity.finish();
    }

    @Override
    public final void cancelButtonClick(View v) {
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
