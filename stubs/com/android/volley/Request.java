// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An HTTP request: method, URL, headers, body, retry policy, and how its answer is parsed and delivered. */
public abstract class Request<T> implements Comparable<Request<T>> {

    /** HTTP methods. */
    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    /** Priority of a request. */
    public enum Priority { LOW, NORMAL, HIGH, IMMEDIATE }

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private Integer mSequence;
    private RequestQueue mRequestQueue;
    private boolean mShouldCache = true;
    private volatile boolean mCanceled = false;
    private boolean mResponseDelivered = false;
    private RetryPolicy mRetryPolicy;
    private Cache.Entry mCacheEntry = null;
    private Object mTag;
    private Priority mPriority = Priority.NORMAL;
    private Map<String, String> mParams;
    private boolean mReloginWhileSessionTimeout = true;
    private boolean mQBaoHeader = true;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = errorListener;
        setRetryPolicy(new DefaultRetryPolicy());
    }

    public Request(String url, Response.ErrorListener errorListener) {
        this(Method.GET, url, errorListener);
    }

    public Request(int method, String url, Priority priority, Response.ErrorListener errorListener, RetryPolicy retryPolicy) {
        this(method, url, errorListener);
        setPriority(priority);
        setRetryPolicy(retryPolicy);
    }

    private long mStartTime;
    private long mEndTime;

    public int getMethod() { return mMethod; }

    /** When the request was taken up and when it ended (ms since the epoch, 0 if not yet). */
    public long getStartTime() { return mStartTime; }
    public long getEndTime() { return mEndTime; }
    void markStart() { mStartTime = System.currentTimeMillis(); }

    public Request<?> setTag(Object tag) { mTag = tag; return this; }
    public Object getTag() { return mTag; }

    public Response.ErrorListener getErrorListener() { return mErrorListener; }

    public int getTimeoutMs() { return mRetryPolicy.getCurrentTimeout(); }

    public void addMarker(String tag) { VolleyLog.v("%s %s", tag, mUrl); }

    void finish(String tag) {
        // Public Volley's finish also dumps the request's event markers to the log; this stub only
        // records the end time and removes the request from its queue.
        mEndTime = System.currentTimeMillis();
        if (mRequestQueue != null) mRequestQueue.finish(this);
    }

    public Request<?> setRequestQueue(RequestQueue requestQueue) { mRequestQueue = requestQueue; return this; }

    public final Request<?> setSequence(int sequence) { mSequence = sequence; return this; }
    public final int getSequence() { return mSequence == null ? 0 : mSequence; }

    public String getUrl() { return mUrl; }
    public String getOriginUrl() { return mUrl; }

    /**
     * Public Volley keys a GET request by its URL alone; this stub instead adds the method number
     * and appends the params to the query string, for every method.
     */
    public String getCacheKey() { return mMethod + ":" + getUrlWithParams(); }

    /** The URL with the request's params, if any, on its query string: where a request without a body sends them. */
    public String getUrlWithParams() {
        Map<String, String> params;
        try {
            params = getParams();
        } catch (AuthFailureError e) {
            return mUrl;
        }
        if (params == null || params.isEmpty()) return mUrl;
        return mUrl + (mUrl.contains("?") ? "&" : "?") + new String(encodeParameters(params, getParamsEncoding()));
    }

    public Request<?> setCacheEntry(Cache.Entry entry) { mCacheEntry = entry; return this; }
    public Cache.Entry getCacheEntry() { return mCacheEntry; }

    public void cancel() { mCanceled = true; }
    public boolean isCanceled() { return mCanceled; }

    private Map<String, String> mHeaders;
    private boolean mDeliverOnUIThread = true;

    /** Headers set on the request. */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders == null ? Collections.<String, String>emptyMap() : mHeaders;
    }

    public void setHeaders(Map<String, String> headers) { mHeaders = headers; }

    /** Whether the result is delivered on the main thread (else on the worker thread that got it). */
    public void setDeliverOnUIThread(boolean onUIThread) { mDeliverOnUIThread = onUIThread; }
    public boolean isDeliverOnUIThread() { return mDeliverOnUIThread; }

    /** Parameters set on the request (form fields for a POST, or null). */
    protected Map<String, String> getParams() throws AuthFailureError { return mParams; }

    public void setParams(Map<String, String> params) { mParams = params; }

    public void addParams(String key, String value) {
        if (mParams == null) mParams = new HashMap<String, String>();
        mParams.put(key, value);
    }

    public void addParams(Map<String, String> params) {
        if (params == null) return;
        if (mParams == null) mParams = new HashMap<String, String>();
        mParams.putAll(params);
    }

    protected String getParamsEncoding() { return DEFAULT_PARAMS_ENCODING; }

    public String getBodyContentType() { return "application/x-www-form-urlencoded; charset=" + getParamsEncoding(); }

    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params != null && params.size() > 0) return encodeParameters(params, getParamsEncoding());
        return null;
    }

    public String getPostBodyContentType() { return getBodyContentType(); }
    public byte[] getPostBody() throws AuthFailureError { return getBody(); }

    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (encodedParams.length() > 0) encodedParams.append('&');
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), paramsEncoding));
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    public final Request<?> setShouldCache(boolean shouldCache) { mShouldCache = shouldCache; return this; }
    public final boolean shouldCache() { return mShouldCache; }

    public void setPriority(Priority priority) { if (priority != null) mPriority = priority; }
    public Priority getPriority() { return mPriority; }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) { if (retryPolicy != null) mRetryPolicy = retryPolicy; return this; }
    public RetryPolicy getRetryPolicy() { return mRetryPolicy; }

    /** Whether an invalid session sends the user to the login screen (read by the app's requests). */
    public void setReloginwhileSessionTimeout(boolean relogin) { mReloginWhileSessionTimeout = relogin; }
    public boolean isReloginwhileSessionTimeout() { return mReloginWhileSessionTimeout; }

    /** Whether the app's session cookies go with this request. */
    public void setQBaoHeader(boolean qbaoHeader) { mQBaoHeader = qbaoHeader; }
    public boolean isQBaoHeader() { return mQBaoHeader; }

    public void markDelivered() { mResponseDelivered = true; }
    public boolean hasHadResponseDelivered() { return mResponseDelivered; }

    /** Parses the answer; a request that gets one overrides this. */
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Public Volley declares this method abstract, so every request class must parse; this
        // stub gives a default that throws UnsupportedOperationException for subclasses that don't
        // override it.
        throw new UnsupportedOperationException(getClass().getName() + " parses no response");
    }

    protected VolleyError parseNetworkError(VolleyError volleyError) { return volleyError; }

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (mErrorListener == null) return;
        // Public Volley calls the one-argument onErrorResponse(error); this stub calls the
        // two-argument form, whose default passes on to the one-argument form.
        mErrorListener.onErrorResponse(this, error);
    }

    @Override
    public int compareTo(Request<T> other) {
        Priority left = this.getPriority();
        Priority right = other.getPriority();
        return left == right ? this.getSequence() - other.getSequence() : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        return (mCanceled ? "[X] " : "[ ] ") + getUrl() + " " + getPriority() + " " + mSequence;
    }
}
