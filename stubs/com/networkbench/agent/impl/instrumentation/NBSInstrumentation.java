// Stand-in for the NetworkBench (Tingyun) agent instrumentation wrappers: each does the wrapped call and nothing more.
package com.networkbench.agent.impl.instrumentation;

import java.io.IOException;
import java.net.URLConnection;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

public class NBSInstrumentation {
    /**
     * The connection comes back unchanged and its requests are not measured. The agent's own class
     * hands back a wrapper that times them.
     */
    public static URLConnection openConnection(URLConnection connection) { return connection; }
    public static URLConnection openConnectionWithProxy(URLConnection connection) { return connection; }

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException, ClientProtocolException { return client.execute(request); }
    public static HttpResponse execute(HttpClient client, HttpUriRequest request, HttpContext context) throws IOException, ClientProtocolException { return client.execute(request, context); }
    public static HttpResponse execute(HttpClient client, HttpHost target, HttpRequest request) throws IOException, ClientProtocolException { return client.execute(target, request); }
}
