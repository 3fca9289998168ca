/*
 * Handles the reply to an evaluation submission: after closing the waiting dialog and showing a
 * success toast, it picks one of two exits by whether the response data is empty, and both set
 * RESULT_OK with a "type" extra and finish.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class EvaluationResponseListener implements Response.Listener {
    final SubmitClickListener submitListener;

    EvaluationResponseListener(SubmitClickListener submitClickListener) {
        this.submitListener = submitClickListener;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        QBStringDataModel result = (QBStringDataModel) obj;
        this.submitListener.activity.hideWaitingDialog();
        String data = result.getData();
        ShowUtils.showToast("评价成功！");
        // Empty data means there is no page to show: the success screen gets the parsed typeCode,
        // the doctor info and whether the item's reward flag is nonzero, and the result type is 0.
        if (TextUtils.isEmpty(data)) {
            MedicalEvaluateSuccessActivity.startReward(this.submitListener.activity, Integer.valueOf(this.submitListener.activity.typeCode).intValue(), this.submitListener.activity.doctorInfo, this.submitListener.activity.medicalItem.getIsReward() != 0);
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            this.submitListener.activity.setResult(Activity.RESULT_OK, intent);
            this.submitListener.activity.finish();
            return;
        }
        // Non-empty data is used as a URL for a BaseHtmlActivity page, and the result type is 2,
        // so the caller can tell the two outcomes apart.
        Intent pageIntent = new Intent(this.submitListener.activity.mContext, BaseHtmlActivity.class);
        pageIntent.putExtra("url", data);
        this.submitListener.activity.startActivity(pageIntent);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("type", 2);
        this.submitListener.activity.setResult(Activity.RESULT_OK, resultIntent);
        this.submitListener.activity.finish();
    }
}
