/*
 * Handles a successful service-charge save. It hides the wait dialog, shows a "changed" toast,
 * sets RESULT_OK as the result for the caller and closes the screen.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.app.Activity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class MyServiceChargeSaveResponseListener implements com.android.volley.Response.Listener {

    final MyServiceChargeActivity activity;

    MyServiceChargeSaveResponseListener(MyServiceChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        this.activity.hideWaitingDialog();
        ShowUtils.showToast(this.activity.mContext, "修改成功");
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
