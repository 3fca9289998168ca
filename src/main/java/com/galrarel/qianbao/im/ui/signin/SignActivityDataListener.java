/*
 * Volley success callback for a SignActivity request that only logs the returned data string under
 * the activity's tag; a null response is ignored and no screen state changes.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class SignActivityDataListener implements Response.Listener {

    final SignActivity activity;

    SignActivityDataListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        QBDataResponse<String> data = (QBDataResponse) result;
        if(data !=null){
            Log.d(activity.TAG , "data : " + data.getData());
        }
    }

}
