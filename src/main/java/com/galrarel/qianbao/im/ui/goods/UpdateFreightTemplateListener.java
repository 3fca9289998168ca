package com.galrarel.qianbao.im.ui.goods;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * On a successful update, the edited template is returned with RESULT_OK and the screen
 * closes. The response body is not read.
 */
final class UpdateFreightTemplateListener implements com.android.volley.Response.Listener {

    final FreightTemplateActivity activity;

    UpdateFreightTemplateListener(FreightTemplateActivity freightTemplateActivity) {
        this.activity = freightTemplateActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        this.activity.hideWaitingDialog();
        ShowUtils.showToast("修改运费模板成功");
        Intent intent = new Intent();
        intent.putExtra("freightTemplate", (android.os.Parcelable) this.activity.template);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
