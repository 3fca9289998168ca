/*
 * Sends a multipart POST and decodes the reply body, using the charset from the response headers,
 * into a JSON object. A body whose returnCode is 100001 is turned into a SessionInvalidError and
 * delivered through the error path. Any other body that parses is delivered as success, together
 * with its cache headers.
 */
package com.galrarel.qianbao.im.net.imhttp;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.MultipartRequest;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.net.SessionInvalidError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMultiPartRequest extends MultipartRequest<JSONObject> {

    /**
     * Passes null for both the listener and the error listener, so this class names no callback
     * for the result.
     */
    public ChatMultiPartRequest(String url) {
        super(Request.Method.POST, url, null, null);
    }

    public ChatMultiPartRequest(String url, com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result = null;
        try {
            byte[] data = response.data;
            String parsedCharset = HttpHeaderParser.parseCharset(response.headers);
            String jsonString = new String(data, parsedCharset);
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonString);
            // A missing returnCode defaults to 0 and a missing message to empty, so a body with
            // neither field is returned as success.
            int returnCode = 0;
            String message = "";
            if (json.has("returnCode")) {
                returnCode = json.getInt("returnCode");
            }
            if (json.has("message")) {
                message = json.getString("message");
            }
            // 100001 marks an invalid session. The error is thrown here and caught below, so it
            // reaches the caller as an error response that carries the server's message.
            if (returnCode == 100001) {
                throw new SessionInvalidError(message);
            }
            result = Response.success(NBSJSONObjectInstrumentation.init(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        } catch (SessionInvalidError e) {
            result = Response.error(e);
        }
        return result;
    }
}
