/*
 * Handles a successful goods-detail response for the distribution detail screen. It stores the
 * model's data on the activity, redraws the views, updates the static today status, and sets the
 * menu from status and task type. It then closes the waiting dialog and may open the guide screen.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsDetailModel;
import com.galrarel.qianbao.im.ui.GuideActivity;

final class GoodsDetailResponseListener implements com.android.volley.Response.Listener {
    final MyDistributionDetailActivity activity;

    GoodsDetailResponseListener(MyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object t) {
        // The cast relies on the request having been made with DistributionGoodsDetailModel as its
        // response class.
        DistributionGoodsDetailModel model = (DistributionGoodsDetailModel) t;
        // This must come first, because refreshViews, the menu update and the other listeners of
        // this screen all read activity.goodsDetail.
        activity.goodsDetail = model.data;
        activity.goodsDetail.getTodayFinishTask();
        activity.refreshViews(activity.goodsDetail);

        MyDistributionDetailActivity.updateTodayStatus(activity.goodsDetail);

        activity.updateMenuState(activity.goodsDetail.getStatus(), activity.goodsDetail.getTaskType());

        activity.hideWaitingDialog();

        // show the process guide once, only for old-style distribution tasks
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(QianbaoApplication.getContext());
        // The preference defaults to true, so a fresh install shows the guide. New distribution
        // types skip it and leave the flag set.
        if (preferences.getBoolean("distribution_process", true) && !activity.goodsDetail.isNewDistributionType()) {
            // The flag is cleared before the guide starts, so the guide opens at most once per
            // preference store even if the launch is interrupted; commit writes synchronously.
            preferences.edit().putBoolean("distribution_process", false).commit();
            Intent intent = new Intent(activity, GuideActivity.class);
            intent.putExtra("type", 5);
            activity.startActivity(intent);
        }
    }
}
