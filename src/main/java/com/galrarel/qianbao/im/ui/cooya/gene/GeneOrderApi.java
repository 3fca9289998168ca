/*
 * Static calls for the gene order endpoints: list a user's orders, fetch one order's detail, and
 * confirm an order. Each call shows the activity's waiting dialog, builds a JSON body and sends it
 * through the activity's getDataFromServer. It passes the response model class and a listener that
 * hands the parsed model to the caller's ResultCallback and then hides the dialog. Failures go to
 * the supplied ErrorListener.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.GeneDetailModel;
import com.galrarel.qianbao.im.ui.cooya.model.GeneItemModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeneOrderApi {

    private static final String MY_ORDER_URL =
            ServerUrl.SERVER_VC_URL + "/api/elife/health/myorder.html";
    private static final String ORDER_DETAIL_URL =
            ServerUrl.SERVER_VC_URL + "/api/elife/health/orderDetail.html";
    private static final String ORDER_CONFIRM_URL =
            ServerUrl.SERVER_VC_URL + "/api/elife/health/orderConfirm.html";

    /**
     * Receives the parsed response model once a request succeeds; T matches the model class each
     * method requests.
     */
    public interface ResultCallback<T> {

        void onResult(T t);
    }

    public static void loadMyOrders(BaseActivity activity, com.android.volley.Response.ErrorListener errorlistener,
                                    ResultCallback<GeneItemModel> callback, long minId) {
        activity.showWaitingDialog();
        JSONObject object = new JSONObject();
        try {
            object.put("userId", HomeUserInfo.getInstance().getUserId());
            // pageno is sent as the string 10, and minid is 0 for a refresh or otherwise the last
            // listed order's id, as GeneListActivity.loadData supplies it.
            object.put("pageno", "10");
            object.put("minid", minId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(MY_ORDER_URL, object, GeneItemModel.class,
                new GeneItemResponseListener(callback, activity), errorlistener);
    }

    public static void loadOrderDetail(BaseActivity activity, com.android.volley.Response.ErrorListener errorlistener,
                                       ResultCallback<GeneDetailModel> callback, long orderId) {
        // The detail request body carries only orderId.
        activity.showWaitingDialog();
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(ORDER_DETAIL_URL, object, GeneDetailModel.class,
                new GeneDetailResponseListener(callback, activity), errorlistener);
    }

    public static void confirmOrder(BaseActivity activity, com.android.volley.Response.ErrorListener errorlistener,
                                    ResultCallback<QBStringDataModel> callback, long orderId) {
        // Shown before sending; ConfirmResponseListener hides it after delivering the result.
        activity.showWaitingDialog();
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(ORDER_CONFIRM_URL, object, QBStringDataModel.class,
                new ConfirmResponseListener(callback, activity), errorlistener);
    }

}
