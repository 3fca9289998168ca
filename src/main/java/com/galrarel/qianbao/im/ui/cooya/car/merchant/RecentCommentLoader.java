/*
 * Requests a merchant's recent comments. It shows the waiting dialog, posts the merchant id to the
 * recent-comment endpoint and has the reply parsed into RecentlyCommentModel. On success,
 * RecentCommentResponseListener passes the model to the caller's callback and hides the dialog;
 * errors go to the caller's errorListener.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import com.android.volley.Response;
import com.galrarel.qianbao.im.model.car.RecentlyCommentModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecentCommentLoader {

    private static final String recentCommentUrl = ServerUrl.SERVER_VC_URL + "/api/car/wash/ent/comm/recently.html";

    public static void loadRecentComments(BaseActivity activity, Response.ErrorListener errorListener, CarWashApi.ResultCallback<RecentlyCommentModel> _listener
        , String carId) {

        activity.showWaitingDialog();

        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("etnId", carId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.getDataFromServer(recentCommentUrl, requestObject, RecentlyCommentModel.class, new RecentCommentResponseListener(_listener, activity), errorListener);
    }
}
