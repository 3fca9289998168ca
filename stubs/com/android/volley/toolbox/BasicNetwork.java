// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.CookieStore;
import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.entity.BasicHttpEntity;

/**
 * The network: performs a request with HttpURLConnection (cookies from the store, conditional headers from the cache
 * entry, retries per the request's RetryPolicy). Also used directly as a synchronous client: performRequest(request).
 */
public class BasicNetwork implements Network {
    private final String userAgent;

    /**
     * Unlike the public Volley BasicNetwork, whose constructors take an HTTP stack (and optionally
     * a byte-array pool), this one takes only an optional User-Agent and opens each
     * HttpURLConnection itself, so there is no stack to swap in.
     */
    public BasicNetwork() { this(null); }

    public BasicNetwork(String userAgent) { this.userAgent = userAgent; }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        while (true) {
            long start = System.currentTimeMillis();
            HttpURLConnection connection = null;
            int statusCode = 0;
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            try {
                int method = request.getMethod();
                boolean bodyless = method == Request.Method.GET || method == Request.Method.DELETE
                        || method == Request.Method.HEAD || method == Request.Method.OPTIONS || method == Request.Method.TRACE;
                URL url = new URL(bodyless ? request.getUrlWithParams() : request.getUrl());
                connection = (HttpURLConnection) url.openConnection();
                int timeout = request.getTimeoutMs();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setInstanceFollowRedirects(true);
                if (userAgent != null && userAgent.length() > 0) connection.setRequestProperty("User-Agent", userAgent);
                Map<String, String> extra = new HashMap<String, String>();
                addCacheHeaders(extra, request.getCacheEntry());
                extra.putAll(request.getHeaders());
                for (Map.Entry<String, String> h : extra.entrySet()) connection.setRequestProperty(h.getKey(), h.getValue());
                String host = url.getHost();
                if (request.isQBaoHeader() && !extra.containsKey("Cookie")) {
                    String cookie = CookieStore.getInstance().getCookieHeader(host);
                    if (cookie != null) connection.setRequestProperty("Cookie", cookie);
                }
                if (request instanceof DownloadRequest) {
                    long from = ((DownloadRequest<?>) request).getStartPosition();
                    if (from > 0) connection.setRequestProperty("Range", "bytes=" + from + "-");
                }
                writeBody(connection, request);

                statusCode = connection.getResponseCode();
                if (statusCode == -1) throw new IOException("Could not retrieve response code from HttpUrlConnection.");
                for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
                    if (h.getKey() != null && h.getValue() != null && !h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
                }
                // Header names come in any case (the JDK server sends "Set-cookie").
                for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
                    if ("Set-Cookie".equalsIgnoreCase(h.getKey())) CookieStore.getInstance().saveCookies(host, h.getValue());
                }

                if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    Cache.Entry entry = request.getCacheEntry();
                    if (entry == null) return new NetworkResponse(statusCode, null, headers, true, System.currentTimeMillis() - start);
                    Map<String, String> merged = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                    merged.putAll(entry.responseHeaders);
                    merged.putAll(headers);
                    return new NetworkResponse(statusCode, entry.data, merged, true, System.currentTimeMillis() - start);
                }

                byte[] data;
                boolean ok = statusCode >= 200 && statusCode <= 299;
                InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
                if (ok && request instanceof DownloadRequest) {
                    BasicHttpEntity entity = new BasicHttpEntity();
                    entity.setContent(in);
                    entity.setContentLength(connection.getContentLengthLong());
                    entity.setContentType(connection.getContentType());
                    data = ((DownloadRequest<?>) request).entityToFile(entity);
                } else {
                    data = in == null ? new byte[0] : readAll(in);
                }
                NetworkResponse response = new NetworkResponse(statusCode, data, headers, false, System.currentTimeMillis() - start);
                if (!ok) {
                    if (statusCode == 401 || statusCode == 403) {
                        attemptRetry(request, new AuthFailureError(response));
                        continue;
                    }
                    // Every non-2xx status other than 304, 401 and 403 ends here as a plain
                    // ServerError with no retry; the public Volley BasicNetwork throws ClientError
                    // for 4xx and retries 5xx through the retry policy when the request's
                    // shouldRetryServerErrors() is true.
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException ex) {
                attemptRetry(request, new TimeoutError());
            } catch (MalformedURLException ex) {
                throw new RuntimeException("Bad URL " + request.getUrl(), ex);
            } catch (UnknownHostException | ConnectException ex) {
                // Connection failures become NoConnectionError at once in this stub; recent public
                // Volley releases first retry them through the retry policy when the request's
                // shouldRetryConnectionErrors() is true.
                throw new NoConnectionError(ex);
            } catch (IOException ex) {
                if (statusCode == 0) throw new NoConnectionError(ex);
                throw new NetworkError(ex);
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
    }

    /** Performs the request on this thread and delivers the parsed answer or the error to its listeners here. */
    public void performAndDeliver(Request<?> request) {
        if (request.isCanceled()) return;
        try {
            ExecutorDelivery.deliverNow(request, performRequest(request));
        } catch (VolleyError error) {
            ExecutorDelivery.deliverErrorNow(request, error);
        }
    }

    private static void attemptRetry(Request<?> request, VolleyError error) throws VolleyError {
        RetryPolicy policy = request.getRetryPolicy();
        policy.retry(error);
    }

    private static void addCacheHeaders(Map<String, String> headers, Cache.Entry entry) {
        if (entry == null) return;
        if (entry.etag != null) headers.put("If-None-Match", entry.etag);
        if (entry.lastModified > 0) headers.put("If-Modified-Since", HttpHeaderParser.formatEpochAsRfc1123(entry.lastModified));
    }

    private static void writeBody(HttpURLConnection connection, Request<?> request) throws IOException, AuthFailureError {
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST: {
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    connection.setRequestMethod("POST");
                    send(connection, request.getPostBodyContentType(), postBody);
                } else {
                    connection.setRequestMethod("GET");
                }
                return;
            }
            case Request.Method.GET: connection.setRequestMethod("GET"); return;
            case Request.Method.DELETE: connection.setRequestMethod("DELETE"); return;
            case Request.Method.HEAD: connection.setRequestMethod("HEAD"); return;
            case Request.Method.OPTIONS: connection.setRequestMethod("OPTIONS"); return;
            case Request.Method.TRACE: connection.setRequestMethod("TRACE"); return;
            case Request.Method.PUT: connection.setRequestMethod("PUT"); break;
            case Request.Method.PATCH: connection.setRequestMethod("PATCH"); break;
            default: connection.setRequestMethod("POST"); break;
        }
        if (request instanceof MultipartRequest) {
            MultipartRequest<?> multipart = (MultipartRequest<?>) request;
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", multipart.getBodyContentType());
            connection.setFixedLengthStreamingMode(multipart.getBodyLength());
            OutputStream out = connection.getOutputStream();
            try { multipart.writeBody(out); } finally { out.close(); }
            return;
        }
        byte[] body = request.getBody();
        if (body != null) send(connection, request.getBodyContentType(), body);
    }

    private static void send(HttpURLConnection connection, String contentType, byte[] body) throws IOException {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        OutputStream out = connection.getOutputStream();
        try { out.write(body); } finally { out.close(); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) bytes.write(buffer, 0, count);
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
