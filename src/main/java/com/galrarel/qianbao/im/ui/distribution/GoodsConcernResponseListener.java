/*
 * Handles a successful concern request for a goods item. It hides the waiting dialog, sets the
 * model's concern to 2, and rebinds the butie holder so the view shows the change. It then passes
 * taskId and appointId to access$3600 on the activity.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsDetailModel;

final class GoodsConcernResponseListener implements Response.Listener{
    final OneTimeTaskActivity activity;
    final DistributionGoodsDetailModel model;
    final String taskId;
    final String appointId;
    GoodsConcernResponseListener(OneTimeTaskActivity activity,
            DistributionGoodsDetailModel model,
            String taskId,
            String appointId) {
        this.activity = activity;
        this.model = model;
        this.taskId = taskId;
        this.appointId = appointId;
    }
    @Override
    public final void onResponse(Request request, Object response) {
        activity.hideWaitingDialog();
        model.setConcern(2);
        activity.butieHolder.bindData(model);
        OneTimeTaskActivity.access$3600(activity,taskId,appointId);
        // The result carries concern 2 with RESULT_OK. Setting it does not finish the activity;
        // the caller receives it when this activity later finishes.
        Intent intent = new Intent();
        intent.putExtra("concern", 2);
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
