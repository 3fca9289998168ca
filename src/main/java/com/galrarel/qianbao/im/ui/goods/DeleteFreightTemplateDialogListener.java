/*
 * Handles the delete-template prompt. On confirm it shows the waiting dialog and posts the
 * template's id as JSON to the delete endpoint. DeleteFreightTemplateListener handles success, and
 * the activity's own mErrorListener handles failure. Back and cancel do nothing here.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

import org.json.JSONObject;

final class DeleteFreightTemplateDialogListener implements MyPromptDialog.ClickListener {

    final FreightTemplateActivity activity;

    @Override
    public final void backKeyClick(DialogInterface dialogInterface) {
    }

    DeleteFreightTemplateDialogListener(FreightTemplateActivity freightTemplateActivity) {
        this.activity = freightTemplateActivity;
    }

    @Override
    public final void cancelButtonClick(View view) {
    }

    @Override
    public final void confirmButtonClick(View view) {
        this.activity.showWaitingDialog();
        // The request body is a JSON object with one key, for example {"id":42}.
        HashMap hashMap = new HashMap<>();
        hashMap.put("id", this.activity.template.getId());
        this.activity.getDataFromServer(ServerUrl.URL_FREIGHT_TEMPLATE_DELETE, new JSONObject(hashMap), QBStringDataModel.class, new DeleteFreightTemplateListener(this), this.activity.mErrorListener);
    }
}
