/*
 * Turns the server's reply about a scanned shop into the next screen. It caches the user's
 * trade-password and bank-card flags, then opens the payment screen when the service is open, or
 * the result screen otherwise. A reply without data goes to the activity's shared error listener
 * as a ServerError, and the preview restarts after 500 ms.
 */
package com.galrarel.qianbao.im.ui.scan;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.galrarel.qianbao.im.model.o2o.AspectantPayInfoWithMe;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.o2o.AspectantPayResultActivity;
import com.galrarel.qianbao.im.ui.o2o.AspectantPaymentActivity;

final class AspectantPayResponseListener implements Response.Listener<AspectantPayInfoWithMe> {
    final CaptureActivity activity;
    final String shopId;

    AspectantPayResponseListener(CaptureActivity activity, String id) {
        this.activity = activity;
        shopId = id;
    }

    @Override
    public final void onResponse(Request<?> request, AspectantPayInfoWithMe t) {
        final AspectantPayInfoWithMe info = t;
        activity.hideWaitingDialog();
        // The fields used below come from the nested data object, not from the response object
        // itself.
        final AspectantPayInfoWithMe aspectantPayInfoWithMe = info.getData();
        if (aspectantPayInfoWithMe != null) {
            //保存用户的基本信息
            HomeUserInfo.getInstance().setTradePassword(aspectantPayInfoWithMe.getIsTradePassword());
            HomeUserInfo.getInstance().setAuthenticated(aspectantPayInfoWithMe.getIsBandBankCard() == 1);//是否绑银行卡

            if (aspectantPayInfoWithMe.isAspectantOpen()) {
                // The shop id is known only from the scan, so it is copied into the info before
                // the info is handed to the payment screen.
                aspectantPayInfoWithMe.setShopId(shopId);
                AspectantPaymentActivity.launch(activity, aspectantPayInfoWithMe);
                activity.finish();
            } else {
                AspectantPayResultActivity.start(activity);
                activity.finish();
                activity.restartPreviewAfterDelay(500L);
            }
        } else {
            activity.mErrorListener.onErrorResponse(request, new ServerError());
            activity.restartPreviewAfterDelay(500L);
        }
    }
}
