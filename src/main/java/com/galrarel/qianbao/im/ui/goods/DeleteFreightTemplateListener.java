/*
 * After the server confirms a delete, this hides the waiting dialog, returns the deleted template
 * to the caller under result code 4192, and closes the screen.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.Intent;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class DeleteFreightTemplateListener implements com.android.volley.Response.Listener {

    final DeleteFreightTemplateDialogListener dialogListener;

    DeleteFreightTemplateListener(DeleteFreightTemplateDialogListener deleteFreightTemplateDialogListener) {
        this.dialogListener = deleteFreightTemplateDialogListener;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        this.dialogListener.activity.hideWaitingDialog();
        ShowUtils.showToast("删除运费模板成功");
        Intent intent = new Intent();
        intent.putExtra("freightTemplate", (android.os.Parcelable) this.dialogListener.activity.template);
        // 4192 differs from the RESULT_OK used by the add and update handlers, so the caller can
        // tell a delete apart from them.
        this.dialogListener.activity.setResult(4192, intent);
        this.dialogListener.activity.finish();
    }
}
