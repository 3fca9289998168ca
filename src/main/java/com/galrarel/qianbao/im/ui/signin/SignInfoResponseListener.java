/*
 * Stores the sign info returned to SignActivity after dismissing its waiting progress.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.SignInfo;

final class SignInfoResponseListener implements Response.Listener {

    final SignActivity activity;

    SignInfoResponseListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        SignInfo signiInfo = ((SignInfo) result);
        activity.dissWaitingProgress();
        // A null response or null data leaves activity.signInfo at its previous value.
        if(signiInfo != null){
            if(signiInfo.getData() != null){
                activity.signInfo = signiInfo.getData();
            }
        }
    }
}
