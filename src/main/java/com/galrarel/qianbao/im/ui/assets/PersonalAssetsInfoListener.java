/*
 * Volley success callback for the personal assets request: hides the waiting dialog, stores the
 * response data on the activity, redraws the asset views, then runs the recharge guide check.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.PersonalAssetsInfo;

final class PersonalAssetsInfoListener implements com.android.volley.Response.Listener {
    final PersonalAssetsActivity activity;

    PersonalAssetsInfoListener(PersonalAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBDataResponse response = (QBDataResponse) obj;
        this.activity.hideWaitingDialog();
        // Assigned before the two calls that follow, so both see the new data.
        this.activity.personalAssetsInfo = (PersonalAssetsInfo) response.getData();
        this.activity.refreshAssetViews();
        PersonalAssetsActivity.checkRechargeGuide(this.activity);
    }
}
