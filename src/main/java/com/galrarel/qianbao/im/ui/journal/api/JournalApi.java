/*
 * Wraps the journal service's HTTP endpoints for the UI. Each public method builds a URL, fills
 * its path placeholders with String.replace, and passes the method code, URL, optional form params
 * and expected response class to sendRequest. sendRequest wraps these in a QBaoJsonRequest and
 * queues it on the application-wide request queue, so results arrive only through the given
 * listeners. getDetailsPageUrl sends nothing and only builds a page link.
 */
package com.galrarel.qianbao.im.ui.journal.api;

import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.journal.JournalDateResponse;
import com.galrarel.qianbao.im.model.journal.JournalListResponse;
import com.galrarel.qianbao.im.model.journal.JournalVipInfoResponse;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;

import java.util.HashMap;

public final class JournalApi {

    // method: 0 GET, 1 POST, 3 DELETE
    private static <T> QBaoJsonRequest<T> sendRequest(int method, String url,
                                                    HashMap<String, String> params, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        QBaoJsonRequest request = new QBaoJsonRequest(method, url, clazz, listener, errorListener);
        // Params are attached only when given, so the GET and DELETE calls here pass null and send
        // no form fields.
        if (params != null) {
            request.addParams(params);
        }
        // Queuing the request is what starts it. The returned request is ignored by every caller
        // here.
        QianbaoApplication.getInstance().getRequestQueue().add(request);
        return request;
    }

    public static void getMagList(int pageNo, Response.Listener<JournalListResponse> listener, Response.ErrorListener errorListener) {
        // Example: pageNo 2 gives .../mag/getMags/2.
        String url = "https://journal.example/mag/getMags/{pageNo}".replace("{pageNo}", String.valueOf(pageNo));
        sendRequest(0, url, null, JournalListResponse.class, listener, errorListener);
    }

    public static void collectMag(String magId, Response.Listener<QBDataModel> listener, Response.ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("magId", magId);
        // This is the only POST here, and the magazine id goes as a form field rather than in the
        // path.
        sendRequest(1, "https://journal.example/mag/collectionMag", params, QBDataModel.class, listener, errorListener);
    }

    public static void removeMagCollection(String magId, Response.Listener<QBDataModel> listener, Response.ErrorListener errorListener) {
        // String.valueOf on a null magId yields the text null, so the path would end in /null.
        String url = "https://journal.example/mag/removeMagCollection/{magId}".replace("{magId}", String.valueOf(magId));
        sendRequest(3, url, null, QBDataModel.class, listener, errorListener);
    }

    public static void getPastMagsCatalog(Response.Listener<JournalDateResponse> listener, Response.ErrorListener errorListener) {
        String url = "https://journal.example/mag/getPastMagsCatalog";
        sendRequest(0, url, null, JournalDateResponse.class, listener, errorListener);

    }

    public static void getPastMags(String time, int pageNo, Response.Listener<JournalListResponse> listener, Response.ErrorListener errorListener) {
        // Both placeholders are replaced in turn: time T1 and pageNo 3 give .../getPastMags/T1/3.
        String url = "https://journal.example/mag/getPastMags/{time}/{pageNo}".replace("{time}", String.valueOf(time)).replace("{pageNo}", String.valueOf(pageNo));
        sendRequest(0, url, null, JournalListResponse.class, listener, errorListener);
    }

    public static void getUserCollections(int pageNo, Response.Listener<JournalListResponse> listener, Response.ErrorListener errorListener) {
        String url = "https://journal.example/mag/getUserCollections/{pageNo}".replace("{pageNo}", String.valueOf(pageNo));
        sendRequest(0, url, null, JournalListResponse.class, listener, errorListener);
    }

    public static void getUserMembershipInfo(Response.Listener<JournalVipInfoResponse> listener, Response.ErrorListener errorListener) {
        sendRequest(0, "https://journal.example/mag/getUserMembershipInfo", null, JournalVipInfoResponse.class, listener, errorListener);
    }

    public static String getDetailsPageUrl(String pageId) {
        String url = "https://journal.example/wap/detailsPage.htm";
        // The id is appended as-is with no URL encoding, and a null id becomes pageid=null.
        return url + "?pageid=" + pageId;
    }

}
