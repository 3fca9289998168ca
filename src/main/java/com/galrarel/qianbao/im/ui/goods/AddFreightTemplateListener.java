/*
 * Handles a successful add-freight-template response: the server's data string becomes the new
 * template's id, and the template goes back to the caller with RESULT_OK before the screen closes.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class AddFreightTemplateListener implements com.android.volley.Response.Listener {

    final FreightTemplateActivity activity;

    AddFreightTemplateListener(FreightTemplateActivity freightTemplateActivity) {
        this.activity = freightTemplateActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBStringDataModel qBStringDataModel = (QBStringDataModel) response;
        this.activity.hideWaitingDialog();
        // The id is parsed from the data string, so "42" becomes 42; if the data is not numeric,
        // Long.valueOf throws.
        this.activity.template.setId(Long.valueOf(qBStringDataModel.getData()));
        ShowUtils.showToast("添加运费模板成功");
        Intent intent = new Intent();
        // The id is set before this line, so the returned template carries it.
        intent.putExtra("freightTemplate", (android.os.Parcelable) this.activity.template);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
