/*
 * Button handler for GoodsDetailCheckFailActivity's empty layout. It opens a MyPromptDialog with a
 * "知道了" confirm button and a message telling the user to publish goods from the computer side.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PublishPromptClickListener implements EmptyLayout.OnButtonClickListener {
    final GoodsDetailCheckFailActivity activity;

    PublishPromptClickListener(GoodsDetailCheckFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v, int position) {
        String productId = this.activity.productId;
        int from = GoodsFragmentActivity.REQUEST_CODE_GOODS_DELETE;
        GoodsAddedActivity.getRequestCode();

        MyPromptDialog dialog = new MyPromptDialog(this.activity.mContext);
        dialog.setButtonVisiableModel(1);
        dialog.setTitle("提示");
        dialog.setConfirmButtonText("知道了");
        dialog.setMsg("请至电脑端发布商品");
        // The dialog listener keeps a reference to this dialog so that confirming can dismiss it.
        dialog.setClickListener(new PublishPromptDialogListener(this, dialog));
        dialog.showDialog();
    }
}
