package com.galrarel.qianbao.im.net.http;

import android.content.Intent;

import com.android.volley.DeviceCheckError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.BusinessError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.ui.login.LoginActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Parses JSON into T and maps the QBDataModel response codes to specific errors: 1004 to
 * SessionInvalidError, 1001 to aa, and anything else but 1000 to a generic error.
 */
public class QBaoJsonRequest<T> extends Request<T> {
	private static final String PROTOCOL_CHARSET = "utf-8";

	private Response.Listener<T> mListener;
	private Class<T> mClass;
	private TypeToken<T> mTypeToken;
	private String mResponsePackets;
	private String mRequestBody = null;
	/**
	 * When true, deliverError also runs the relogin and device-check side effects before passing
	 * the error on.
	 */
	private boolean isPretreatment = true;
	private Gson mGson;

	/**
	 * Make a request and return a parsed object from JSON.
	 * 
	 * @param method
	 *            HTTP method of the request
	 * @param url
	 *            URL of the request to make
	 * @param token
	 *            Relevant type token, for Gson's reflection
	 * @param listener
	 *            Listener to receive the JSON response
	 * @param errorListener
	 *            Error listener, or null to ignore errors
	 */
	public QBaoJsonRequest(int method, String url, TypeToken<T> token, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mGson = new Gson();
		mTypeToken = token;
		mListener = listener;
	}

	public QBaoJsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mGson = new Gson();
		mClass = clazz;
		mListener = listener;
	}

	/**
	 * 接口返回的原始数据。
	 */
	public String getResponsePackets() {
		return mResponsePackets;
	}

	public void setPretreatment(boolean isPretreatment) {
		this.isPretreatment = isPretreatment;
	}

	/**
	 * Make a GET request and return a parsed object from JSON.
	 *
	 * @param url           URL of the request to make
	 * @param clazz         Relevant class object, for json's reflection
	 * @param listener      Listener to receive the JSON response
	 * @param errorListener Error listener, or null to ignore errors
	 */

	public QBaoJsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		// Method 0 is used here as GET, matching the javadoc above.
		this(0, url, clazz, listener, errorListener);
	}

	public QBaoJsonRequest(String url, TypeToken<T> token, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(0, url, token, listener, errorListener);
	}

	/**
	 * Make a POST request and return a parsed object from JSON.
	 *
	 * @param url         URL of the request to make
	 * @param jsonRequest A {@link JSONObject} to post with the request. Null is allowed and
	 *                    indicates no parameters will be posted along with request.
	 * @param listener    Listener to receive the JSON response
	 * @param errorListener
	 *            Error listener, or null to ignore errors
	 */
	public QBaoJsonRequest(String url, Class<T> clazz, JSONObject jsonRequest, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		// Method 1 is used here as POST, matching the javadoc above.
		this(1, url, clazz, listener, errorListener);
		if (jsonRequest != null) {
			mRequestBody = (jsonRequest instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString((JSONObject) jsonRequest) : jsonRequest.toString();
		}
	}

	public QBaoJsonRequest(int method, String url, Class<T> clazz, JSONObject jsonRequest, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		this(method, url, clazz, listener, errorListener);
		if (jsonRequest != null) {
			mRequestBody = (jsonRequest instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString((JSONObject) jsonRequest) : jsonRequest.toString();
		}
	}

	public QBaoJsonRequest(String url, TypeToken<T> token, JSONObject jsonRequest, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		this(1, url, token, listener, errorListener);
		if (jsonRequest != null) {
			mRequestBody = (jsonRequest instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString((JSONObject) jsonRequest) : jsonRequest.toString();
		}
	}

	@Override
	protected VolleyError parseNetworkError(VolleyError error) {
		return super.parseNetworkError(error);
	}

	@Override
	public void deliverError(VolleyError error) {
		if (isPretreatment) {
			if (error instanceof SessionInvalidError) {
				if (isReloginwhileSessionTimeout()) {
					// Cancels every queued request, this one included, since AllRequestsFilter
					// matches all, before opening the login screen.
					QianbaoApplication.getInstance().getRequestQueue().cancelAll(new AllRequestsFilter(this));
					Intent relogin = new Intent(QianbaoApplication.getInstance(), LoginActivity.class);
					relogin.putExtra("from", "session");
					// NEW_TASK is required because the activity is started from the application
					// context, not from an activity.
					relogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					QianbaoApplication.getInstance().startActivity(relogin);
				}
			}

			if (error instanceof DeviceCheckError) {
				Intent checkDevice = new Intent(QianbaoApplication.getInstance(), QianBaoService.class);
				// The service reads the action string as a command code.
				checkDevice.setAction("65543");
				QianbaoApplication.getInstance().startService(checkDevice);
			}
		}
		// The error listener is still called after the side effects.
		super.deliverError(error);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> returnResponse;
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			T dataInfo = null;
			// Kept so callers can read the raw body even when parsing or the code check fails.
			mResponsePackets = json;
			try {
				if (mClass != null) {
					dataInfo = NBSGsonInstrumentation.fromJson(mGson, json, mClass);
				} else if (mTypeToken != null) {
					dataInfo = NBSGsonInstrumentation.fromJson(mGson, json, mTypeToken.getType());
				} else {
					throw new Exception();
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new BusinessError("您的网络正在开小差", response.statusCode);
			}
			returnResponse = Response.success(dataInfo,HttpHeaderParser.parseCacheHeaders(response));
			// 兼容老接口。如果dataInfo不是DataModel的子类则不校验
			if (returnResponse.result == null) {
				throw new BusinessError("网络错误，请稍后再试", response.statusCode);
			}
			if (returnResponse.result instanceof QBDataModel) {
				QBDataModel dataModel = (QBDataModel) returnResponse.result;
				int responseCode = dataModel.getResponseCode();
				// Each code needs its own error type, because deliverError and its subclasses
				// branch on those types.
				if (responseCode == 1004) {
					throw new SessionInvalidError(dataModel.getMessage());
				} else if (responseCode == 1001) {
					throw new DeviceCheckError(dataModel.getMessage());
				} else if (responseCode != 1000) {
					throw new BusinessError(dataModel.getMessage(), dataModel);
				}
			}
		} catch (UnsupportedEncodingException e) {
			returnResponse = Response.error(new ParseError(e));
		} catch (SessionInvalidError e) {
			returnResponse = Response.error(e);
		} catch (DeviceCheckError e) {
			returnResponse = Response.error(e);
		} catch (BusinessError e) {
			returnResponse = Response.error(e);
		}
		return returnResponse;
	}

	@Override
	protected void deliverResponse(T response) {
		// Unlike NonCertifiedJsonRequest the listener is kept, so a request that is queued again
		// can deliver again.
		if (mListener != null) {
			mListener.onResponse(this, response);
		}
	}

	@Override
	public byte[] getBody() {
		byte[] body = null;
		try {
			body = mRequestBody == null ? super.getBody() : mRequestBody.getBytes(PROTOCOL_CHARSET);
		} catch (com.android.volley.AuthFailureError e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, PROTOCOL_CHARSET);
		}
		return body;
	}
}
