/*
 * Volley success listener that casts the response to MyPackageModel and passes it to the callback.
 * It hides the activity's waiting dialog only after the callback returns.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import com.galrarel.qianbao.im.model.car.MyPackageModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

final class PackageListResponseListener implements com.android.volley.Response.Listener {
    final CarWashApi.ResultCallback callback;

    final BaseActivity activity;

    PackageListResponseListener(CarWashApi.ResultCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        MyPackageModel model = (MyPackageModel) obj;
        // The callback runs while the waiting dialog is still up. If onResult throws,
        // hideWaitingDialog is never reached.
        callback.onResult(model);
        activity.hideWaitingDialog();
    }
}
