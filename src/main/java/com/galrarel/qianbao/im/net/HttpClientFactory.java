package com.galrarel.qianbao.im.net;

import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * The Apache HTTP clients of the downloads that do not go through the request queue (pictures,
 * avatars). init() starts a new shared client, so cookies of an old session are dropped before a
 * new login.
 */
public class HttpClientFactory {

    private static final int CONNECT_TIMEOUT = 20000;
    private static final int SO_TIMEOUT = 30000;

    private static DefaultHttpClient sClient;

    /** (Re)creates the shared client. */
    public static synchronized void init() {
        if (sClient != null) {
            sClient.getConnectionManager().shutdown();
        }
        HttpParams params = generateHttpParams();
        ConnManagerParams.setMaxTotalConnections(params, 20);
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(8));
        SchemeRegistry schemes = new SchemeRegistry();
        schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        sClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemes), params);
    }

    /** The parameters of the app's clients: timeouts, UTF-8, redirects followed. */
    public static HttpParams generateHttpParams() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        params.setBooleanParameter(ClientPNames.HANDLE_REDIRECTS, true);
        return params;
    }

    /** A client that follows redirects (picture addresses often redirect to a CDN). */
    public static synchronized DefaultHttpClient getRedirectHttpClient() {
        if (sClient == null) {
            init();
        }
        return sClient;
    }
}
