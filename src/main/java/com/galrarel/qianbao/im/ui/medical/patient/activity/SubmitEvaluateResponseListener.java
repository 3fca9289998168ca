package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * Handles the evaluate response: an empty URL means the flow ends here, otherwise the returned
 * page is opened.
 */
final class SubmitEvaluateResponseListener implements com.android.volley.Response.Listener {
    final SubmitEvaluateClickListener submitListener;

    SubmitEvaluateResponseListener(SubmitEvaluateClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onResponse(com.android.volley.Request request, Object response) {
        QBStringDataModel model = (QBStringDataModel) response;
        submitListener.activity.hideWaitingDialog();
        String url = model.getData();
        ShowUtils.showToast("评价成功！");
        if (TextUtils.isEmpty(url)) {
            // rewardValue must be numeric for Integer.valueOf. Any isReward other than "0" counts
            // as rewarded.
            MedicalPatientEvaluateSuccessActivity.start(submitListener.activity, Integer.valueOf(submitListener.activity.rewardValue), submitListener.activity.doctorInfo, !"0".equals(submitListener.activity.serviceData.getIsReward()));

            Intent intent = new Intent();
            // Result type 0 tells the caller the evaluation finished with no further page.
            intent.putExtra("type", 0);
            submitListener.activity.setResult(Activity.RESULT_OK, intent);
            submitListener.activity.finish();

        } else {
            Intent intent = new Intent(submitListener.activity.mContext, BaseHtmlActivity.class);
            intent.putExtra("url", url);
            submitListener.activity.startActivity(intent);

            Intent resultIntent = new Intent();
            // Result type 2 marks that a returned page was opened.
            resultIntent.putExtra("type", 2);
            submitListener.activity.setResult(Activity.RESULT_OK, resultIntent);
            submitListener.activity.finish();
        }
    }
}
