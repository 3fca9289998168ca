/*
 * Handles a successful follow request from the one-time task screen. It closes the waiting dialog,
 * marks the goods model as followed (concern 2) and redraws the subsidy holder from that model. It
 * then toasts both subsidy amounts and sets an OK result carrying "concern" 2, so the calling
 * screen can update its own copy.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.model.distribution.DistributionGoodsDetailModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * The task is now followed: the subsidies it brings are shown, and the caller learns the new
 * "concern" state (2).
 */
final class FocusTaskListener implements com.android.volley.Response.Listener {

    final OneTimeTaskActivity activity;
    final DistributionGoodsDetailModel model;
    final String rmbSubsidy;
    final String bqSubsidy;

    FocusTaskListener(OneTimeTaskActivity activity, DistributionGoodsDetailModel model, String rmbSubsidy, String bqSubsidy) {
        this.activity = activity;
        this.model = model;
        this.rmbSubsidy = rmbSubsidy;
        this.bqSubsidy = bqSubsidy;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        // The state is changed before bindData so that the holder draws the followed form.
        model.setConcern(2);
        activity.butieHolder.bindData(model);
        ShowUtils.showToast("关注成功，补贴" + rmbSubsidy + "元+" + bqSubsidy + "宝券");
        Intent intent = new Intent();
        intent.putExtra("concern", 2);
        // setResult does not close the screen; the result reaches the caller only when this
        // activity finishes.
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
