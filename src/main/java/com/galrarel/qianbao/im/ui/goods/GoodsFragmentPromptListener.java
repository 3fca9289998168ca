package com.galrarel.qianbao.im.ui.goods;

import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class GoodsFragmentPromptListener implements MyPromptDialog.ClickListener {

    final GoodsFragmentActivity activity;
    final MyPromptDialog dialog;

    GoodsFragmentPromptListener(GoodsFragmentActivity activity, MyPromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void confirmButtonClick(View v) {
        dialog.dismissDialog();
    }

    @Override
    public final void cancelButtonClick(View v) {
        dialog.dismissDialog();
    }

    @Override
    public final void backKeyClick(android.content.DialogInterface d) {
        dialog.dismissDialog();
    }
}
