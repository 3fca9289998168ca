package com.galrarel.qianbao.im.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.DeviceCheckError;
import com.android.volley.BusinessError;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class QBJsonObjectRequest extends JsonRequest<JSONObject> {

	/**
	 * Creates a new request.
	 * @param method the HTTP method to use
	 * @param url URL to fetch the JSON at
	 * @param jsonRequest A {@link JSONObject} to post with the request. Null is allowed and
	 *   indicates no parameters will be posted along with request.
	 * @param listener Listener to receive the JSON response
	 * @param errorListener Error listener
	 */
	public QBJsonObjectRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// A null body sends no content; otherwise the object is serialized through the
		// instrumentation wrapper.
		super(method, url, (jsonRequest == null) ? null : (!(jsonRequest instanceof JSONObject) ? jsonRequest.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonRequest)), listener, errorListener);
	}

	/**
	 * Constructor which defaults to <code>GET</code> if <code>jsonRequest</code> is
	 * <code>null</code>, <code>POST</code> otherwise.
	 * @see #QBJsonObjectRequest(int, String, JSONObject, Response.Listener, Response.ErrorListener)
	 */
	public QBJsonObjectRequest(String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// Method 0 is GET and 1 is POST in Volley's numbering, picked by whether a body is
		// present.
		this(jsonRequest == null ? 0 : 1, url, jsonRequest,
				listener, errorListener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> retDataObj = null;
		String message = "";
		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			JSONObject respData = NBSJSONObjectInstrumentation.init(jsonString);
			// The "errorMsg" text is read before the code is checked, so whichever error is thrown
			// carries the server's message.
			message = respData.optString("errorMsg");
			int code = respData.optInt("responseCode");
			// 1004 has to be tested before the catch-all != 1000 branch, or the session case would
			// end up as a plain e.
			if (code == 1004) 
			{
				throw new SessionInvalidError(message);
			} 
			else if (code == 1001) 
			{
				throw new DeviceCheckError(message);
			}
			else if (code != 1000) 
			{
				throw new BusinessError(message, code);
			}
			return Response
					.success(respData, HttpHeaderParser
							.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Encoding and JSON failures are both wrapped in p, so a body that cannot be parsed is
			// reported the same way as a bad charset.
			retDataObj = Response.error(new ParseError(e));
		} catch (JSONException je) {
			retDataObj = Response.error(new ParseError(je));
		} catch (SessionInvalidError ee) {
			retDataObj = Response.error(ee);
		} catch (DeviceCheckError ee) {
			retDataObj = Response.error(ee);
		} catch (BusinessError ee) {
			retDataObj = Response.error(ee);
		}
		// This is reached only through a catch, so it always holds an error response.
		return retDataObj;
	}
}
