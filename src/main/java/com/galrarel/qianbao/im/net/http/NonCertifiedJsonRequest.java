/*
 * Volley request that decodes the response body as text, parses it with Gson into a Class or
 * TypeToken target, and delivers the result once to its listener. parseNetworkResponse stores the
 * raw text and parses it. It then rejects a null result and any QBDataModel whose response code is
 * not 1000, turning these and parse failures into BusinessError so they reach the error listener.
 * initGson lets subclasses shape the Gson built in each constructor, and the body is the stored
 * request string in UTF-8, else Volley's default.
 */
package com.galrarel.qianbao.im.net.http;

import com.android.volley.VolleyLog;
import com.android.volley.BusinessError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.utils.LogX;

import java.io.UnsupportedEncodingException;

public class NonCertifiedJsonRequest<T> extends Request<T> {
    private static final String PROTOCOL_CHARSET = "utf-8";

    private Response.Listener<T> mListener;
    /**
     * Each constructor sets only one of these two targets; parsing tries mClass first and fails if
     * both are null.
     */
    private Class<T> mClass;
    private TypeToken<T> mTypeToken;
    /**
     * Raw decoded text of the latest response, kept even when parsing fails.
     */
    private String responsePackets;

    private Gson mGson;
    private String mRequestBody = null;

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param method HTTP method of the request
     * @param url URL of the request to make
     * @param token Relevant type token, for Gson's reflection
     * @param listener Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public NonCertifiedJsonRequest(int method, String url, TypeToken<T> token, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mGson= initGson(new GsonBuilder()).create();
        mTypeToken = token;
        mListener = listener;
    }

    public NonCertifiedJsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mGson= initGson(new GsonBuilder()).create();
        mClass = clazz;
        mListener = listener;
    }
    

    public String getResponsePackets() {
        return responsePackets;
    }
    
    /**
     * Subclasses may override this to configure Gson; it runs inside the superclass constructor,
     * before any subclass field initializers, so an override must not rely on its own fields.
     */
    protected GsonBuilder initGson(GsonBuilder builder){
        return builder;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> returnResponse;
        try {
            // The charset comes from the Content-Type header; an unknown charset name throws
            // UnsupportedEncodingException, which is returned as ParseError.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            T dataInfo = null;
            responsePackets = json;
            try {
                
                if (mClass != null) {
                    dataInfo = NBSGsonInstrumentation.fromJson(mGson, json, mClass);
                } else if (mTypeToken != null) {
                    dataInfo = NBSGsonInstrumentation.fromJson(mGson, json, mTypeToken.getType());
                } else {
                    // With no target this throws into the catch below and ends as the same
                    // BusinessError as a parse failure.
                    throw new Exception();
                }

            } catch (Exception e) {
                e.printStackTrace();
                if(mClass != null){
                    // Logs the target type name with the raw text, which is why the text was
                    // stored before parsing.
                    LogX.getInstance().e("解析异常", mClass.getSimpleName()+":\r\n"+responsePackets);
                }else if(mTypeToken != null){
                    LogX.getInstance().e("解析异常", mTypeToken.getType().toString()+":\r\n"+responsePackets);
                }
                throw new BusinessError("您的网络正在开小差", response.statusCode);
            }

            returnResponse = Response.success(dataInfo,HttpHeaderParser.parseCacheHeaders(response));
            // 兼容老接口。如果dataInfo不是DataModel的子类则不校验
            if (returnResponse.result == null) {
                throw new BusinessError("网络错误，请稍后再试", response.statusCode);
            }
            if (returnResponse.result instanceof QBDataModel) {
                QBDataModel dataModel = (QBDataModel) returnResponse.result;
                // Only code 1000 passes. For example, a model with code 1004 is thrown as a
                // BusinessError carrying the model and its message, whereas QBaoJsonRequest maps
                // 1004 and 1001 to their own errors.
                if (dataModel.getResponseCode() != 1000) {
                    throw new BusinessError(dataModel.getMessage(), dataModel);
                }
            }
        } catch (UnsupportedEncodingException e) {
            returnResponse = Response.error(new ParseError(e));
        } catch (BusinessError e) {
            returnResponse = Response.error(e);
        }
        return returnResponse;
    }

    @Override
    protected void deliverResponse(T response) {
        // Ensure that a response is only delivered once.
        if (mListener  != null) {
            mListener.onResponse(this, response);
            // Cleared after the call, so a second delivery, such as a fresh response after a
            // soft-expired cache hit, reaches no one.
            mListener = null;
        }
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;
        try {
            // Returns null if either the default body or the UTF-8 conversion throws.
            body = mRequestBody == null ? super.getBody() : mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (com.android.volley.AuthFailureError e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mRequestBody, PROTOCOL_CHARSET);
        }
        return body;
    }
}
