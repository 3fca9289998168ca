/*
 * Sends Volley requests through the application's shared queue and opens the payment web page.
 * Each request method builds a request, and enqueueRequest tags it with this class's name before
 * adding it to the queue. Each pay-page method puts an id and a goodsType into a map, turns the
 * map into an encoded query with buildQuery, appends it to the fixed pay URL, and starts
 * SubscriberHtmlActivity for a result. Service pages send goodsType "1" and program pages send
 * "2".
 */
package com.galrarel.qianbao.im.ui.subscribe.request;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.subscribe.activity.SubscriberHtmlActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 封装SubscribePayHelper,负责异步json请求、参数拼接以及跳转支付页 */
public final class SubscribePayHelper {
    /** 加入Volley请求队列 */
    private void enqueueRequest(Request<?> request) {
        // The class-name tag lets every request from this helper be cancelled together through the
        // queue's cancelAll(tag).
        request.setTag(getClass().getName().toString());
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    /** 异步post json对象请求 */
    public final void postJsonRequest(String url,
                                      Map<String, String> params,
                                      Listener<JSONObject> listener,
                                      ErrorListener errListener) {
        // The body argument is null; the form parameters are supplied through setParams instead.
        QBJsonObjectRequest json = new QBJsonObjectRequest(Method.POST, url,
                null, listener, errListener);
        json.setTag(getClass().getName().toString());
        json.setParams(params);
        enqueueRequest(json);
    }
    /** 异步get请求,输出Javabean */
    public final <T> void postBeanRequest(String url,
                                          HashMap<String, String> params,
                                          Class<T> classOfT,
                                          Listener<T> listener,
                                          ErrorListener errListener) {
        QBaoJsonRequest<T> tRequest = new QBaoJsonRequest<T>(
                Method.GET, url, classOfT, listener, errListener);

        // A null params map is skipped, so the GET request goes out with only the URL.
        if(params != null){
            tRequest.addParams(params);
        }
        enqueueRequest(tRequest);

    }
    /** 转换参数 */
    private static String buildQuery(final Map<String, String> params,final String charset)
            throws AuthFailureError {
        StringBuilder query = new StringBuilder();

        try{
            // Pairs come out in the map's iteration order; with a HashMap that order is
            // unspecified.
            for (Map.Entry<String, String> entry : params.entrySet()) {

                // Entries with a null key or null value are dropped, since URLEncoder.encode
                // cannot take null.
                if (entry.getKey() != null && entry.getValue() != null) {

                    // 不是首个元素，需要加&
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    // Key and value are each URL-encoded, so {"serviceId":"a b"} becomes
                    // serviceId=a+b. An empty map yields "", which leaves the URL ending in a bare
                    // "?".
                    query.append(URLEncoder.encode(entry.getKey(), charset));
                    query.append('=');
                    query.append(URLEncoder.encode(entry.getValue(), charset));
                }
            }
        } catch (UnsupportedEncodingException uee) {
            // An unknown charset name is turned into an unchecked RuntimeException that carries
            // the original exception as its cause.
            throw new RuntimeException("Encoding not supported: " + charset, uee);
        }

        return query.toString();
    }

    /** 跳转支付页(服务) */
    public static void openServicePayPage(Activity activity,String serviceId,int code){
        Map<String,String> params = new HashMap<String,String>();
        params.put("serviceId",serviceId);
        params.put("goodsType","1");
        try {
            // The caller's request code is forwarded, so the calling Activity can match the result
            // in onActivityResult.
            String url = "https://payapi.example/payCenter/toPay.html?"+buildQuery(params, "UTF-8");
            SubscriberHtmlActivity.start(activity,url,code);
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    /** 跳转支付页(服务) */
    public static void openServicePayPage(Fragment mFragment,String serviceId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("serviceId", serviceId);
        params.put("goodsType", "1");
        try {
            String url = "https://payapi.example/payCenter/toPay.html?" + buildQuery(params, "UTF-8");
            // Unlike the Activity overload, this one fixes the request code at 1000 and delivers
            // the result to the fragment.
            SubscriberHtmlActivity.start(mFragment,url,1000);
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    /** 跳转支付页(栏目) */
    public static void openProgramPayPage(Activity activity,String programId){
        Map<String,String> params = new HashMap<String,String>();
        params.put("programId",programId);
        params.put("goodsType","2");
        try {
            String url = "https://payapi.example/payCenter/toPay.html?"+buildQuery(params, "UTF-8");
            // The program pay page also uses the fixed request code 1000.
            SubscriberHtmlActivity.start(activity,url,1000);
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }
}
