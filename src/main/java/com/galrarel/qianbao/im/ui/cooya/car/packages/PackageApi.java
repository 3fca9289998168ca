/*
 * Requests one page of the user's car wash packages. It shows the activity's waiting dialog and
 * builds a JSON body with pgType, status and maxId. The body goes to listUrl through
 * activity.getDataFromServer, with the reply parsed as MyPackageModel. PackageListResponseListener
 * passes the model to the callback and hides the dialog; errors go to errorListener.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import com.galrarel.qianbao.im.model.car.MyPackageModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageApi {
    /**
     * Built once, when the class loads, from ServerUrl.SERVER_VC_URL.
     */
    private final static String listUrl = ServerUrl.SERVER_VC_URL+"/api/car/wash/ticket/mine/list.html";

    public static final void requestPackages(BaseActivity activity, com.android.volley.Response.ErrorListener errorListener, CarWashApi.ResultCallback<MyPackageModel> callback, String packageType, String status, String lastId) {
        activity.showWaitingDialog();

        JSONObject json = new JSONObject();
        try {
            json.put("pgType", packageType);
            json.put("status", status);
            // maxId is the caller's last-item id. "0" asks for the first page.
            json.put("maxId", lastId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(listUrl, json, MyPackageModel.class, new PackageListResponseListener(callback, activity), errorListener);
    }
}
