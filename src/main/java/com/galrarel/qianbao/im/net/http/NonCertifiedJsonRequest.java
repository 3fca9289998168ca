package com.galrarel.qianbao.im.net.http;

import com.android.volley.ac;
import com.android.volley.e;
import com.android.volley.n;
import com.android.volley.p;
import com.android.volley.q;
import com.android.volley.toolbox.i;
import com.android.volley.u;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.utils.LogX;

import java.io.UnsupportedEncodingException;

/**
 * Parses the response body into T using either a Class or a TypeToken, and fails any QBDataModel
 * whose response code is not 1000. Unlike QBaoJsonRequest it has no session or device handling.
 */
public class NonCertifiedJsonRequest<T> extends q<T> {
    private static final String PROTOCOL_CHARSET = "utf-8";

    private u.b_2<T> mListener;
    private Class<T> mClass;
    private TypeToken<T> mTypeToken;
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
    public NonCertifiedJsonRequest(int method, String url, TypeToken<T> token, u.b_2<T> listener,
            u.a_2 errorListener) {
        super(method, url, errorListener);
        // The Gson instance is built once per request through initGson, so subclasses can register
        // adapters by overriding that hook.
        mGson= initGson(new GsonBuilder()).create();
        mTypeToken = token;
        mListener = listener;
    }

    public NonCertifiedJsonRequest(int method, String url, Class<T> clazz, u.b_2<T> listener,
            u.a_2 errorListener) {
        super(method, url, errorListener);
        mGson= initGson(new GsonBuilder()).create();
        mClass = clazz;
        mListener = listener;
    }
    

    public String getResponsePackets() {
        return responsePackets;
    }
    
    /**
     * Hook for subclasses to configure Gson; the default adds nothing.
     */
    protected GsonBuilder initGson(GsonBuilder builder){
        return builder;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected u<T> parseNetworkResponse(n response) {
        u<T> returnResponse;
        try {
            String json = new String(response.b, i.a(response.c));
            T dataInfo = null;
            // Stored before parsing so the raw text is still available for the log and
            // getResponsePackets when parsing fails.
            responsePackets = json;
            try {
                
                if (mClass != null) {
                    dataInfo = NBSGsonInstrumentation.fromJson(mGson, json, mClass);
                } else if (mTypeToken != null) {
                    dataInfo = NBSGsonInstrumentation.fromJson(mGson, json, mTypeToken.getType());
                } else {
                    // Reached only when neither a Class nor a TypeToken was supplied, so that case
                    // fails like a parse error.
                    throw new Exception();
                }

            } catch (Exception e) {
                e.printStackTrace();
                if(mClass != null){
                    LogX.getInstance().e("解析异常", mClass.getSimpleName()+":\r\n"+responsePackets);
                }else if(mTypeToken != null){
                    LogX.getInstance().e("解析异常", mTypeToken.getType().toString()+":\r\n"+responsePackets);
                }
                // Any parse failure is reported as one generic error carrying the network
                // response, and the type name plus raw body is logged first.
                throw new e("您的网络正在开小差", response.a);
            }

            returnResponse = u.a(dataInfo,i.a(response));
            // 兼容老接口。如果dataInfo不是DataModel的子类则不校验
            if (returnResponse.a == null) {
                // A body that parses to null, such as the literal "null" or an empty body, is
                // treated as an error instead of being delivered.
                throw new e("网络错误，请稍后再试", response.a);
            }
            if (returnResponse.a instanceof QBDataModel) {
                QBDataModel dataModel = (QBDataModel) returnResponse.a;
                // 1000 is the only code accepted as success; any other code becomes an error that
                // carries the model and its message.
                if (dataModel.getResponseCode() != 1000) {
                    throw new e(dataModel.getMessage(), dataModel);
                }
            }
        } catch (UnsupportedEncodingException e) {
            returnResponse = u.a(new p(e));
        } catch (e e) {
            returnResponse = u.a(e);
        }
        return returnResponse;
    }

    @Override
    protected void deliverResponse(T response) {
        // Ensure that a response is only delivered once.
        if (mListener  != null) {
            mListener.onResponse(this, response);
            // Clearing the listener makes a second delivery a no-op.
            mListener = null;
        }
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;
        try {
            // A body set in mRequestBody is sent as UTF-8; otherwise the base class encodes its
            // params. On either failure null is returned, so no body is sent.
            body = mRequestBody == null ? super.getBody() : mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (com.android.volley.a_2 e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException uee) {
            ac.d("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mRequestBody, PROTOCOL_CHARSET);
        }
        return body;
    }
}
