/*
 * Copies the text of the header view's feed to the system clipboard when the dialog's item button
 * is pressed. The radio, item and back-key callbacks are empty, so only that button has any
 * effect.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

/**
 * 文字拷贝监听
 */
final class CopyTextDialogListener implements MySelectedDialog.ClickListener {
    final SnsDetailHeaderView view;

    CopyTextDialogListener(SnsDetailHeaderView headerView) {
        this.view = headerView;
    }

    @Override
    public final void radioButtonClick(View clickedView, int position, DialogItemContent content) {
    }

    @Override
    public final void itemClick(AdapterView<?> parent, View itemView, int position, long id) {
    }

    @Override
    public final void itemButtonClick(View clickedView, int position, DialogItemContent content) {
        // Uses the legacy android.text.ClipboardManager, whose setText stores plain text only.
        ClipboardManager clipboard = (ClipboardManager) this.view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(this.view.circle.content);
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
