/*
 * Builds the JSON bodies for the car-wash comment list and comment submit requests and hands them
 * to the activity's server call. Each call opens the activity's waiting dialog first. The matching
 * response listener then passes the parsed model to the caller's ResultCallback and closes the
 * dialog. Failures go to the caller's ErrorListener.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import com.android.volley.Response;
import com.galrarel.qianbao.im.model.car.CommentListModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class CarEvaluateApi {

    private static final String COMMENT_LIST_URL = ServerUrl.SERVER_VC_URL + "/api/car/wash/ent/comm/list.html";
    private static final String SUBMIT_URL = ServerUrl.SERVER_VC_URL + "/api/car/wash/ent/comm/submit.html";

    /**
     * Fetches one page of a merchant's comments for the given type; maxId is sent as given, and
     * the reply is parsed into CommentListModel.
     */
    public static void loadCommentList(BaseActivity activity, Response.ErrorListener errorListener, CarWashApi.ResultCallback<CommentListModel> callback,
                                       String entId, String type, String maxId) {
        // The dialog is opened here and closed by CommentListResponseListener once a reply has
        // been handled.
        activity.showWaitingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("etnId", entId);
            jsonObject.put("type", type);
            jsonObject.put("maxId", maxId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(COMMENT_LIST_URL, jsonObject, CommentListModel.class,
                new CommentListResponseListener(callback, activity), errorListener);
    }

    /**
     * Posts a new comment; star and content reach this point as strings, and
     * PublishEvaluateActivity has already checked them.
     */
    public static void submitComment(BaseActivity activity, Response.ErrorListener errorListener, CarWashApi.ResultCallback<QBStringDataModel> callback,
                                     String entId, String entName, String star, String content) {
        activity.showWaitingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("etnId", entId);
            jsonObject.put("etnName", entName);
            jsonObject.put("star", star);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(SUBMIT_URL, jsonObject, QBStringDataModel.class,
                new SubmitCommentResponseListener(callback, activity),
                errorListener);
    }

}
