// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** Short name of Request: the base of the app's own requests, parsing the short-named response. */
public abstract class q<T> extends Request<T> {

    /** Priority of a request. */
    public enum a_2 { LOW, NORMAL, HIGH, IMMEDIATE }

    public q(int method, String url, u.a_2 errorListener) {
        super(method, url, errorListener);
    }

    public q(String url, u.a_2 errorListener) {
        super(Method.GET, url, errorListener);
    }

    public q(int method, String url, a_2 priority, u.a_2 errorListener, RetryPolicy retryPolicy) {
        super(method, url, errorListener);
        setPriority(priority);
        setRetryPolicy(retryPolicy);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return parseNetworkResponse(n.of(response));
    }

    /** The short-named form; a subclass overrides this one or parseNetworkResponse(NetworkResponse). */
    protected u<T> parseNetworkResponse(n response) {
        throw new UnsupportedOperationException(getClass().getName() + " parses no response");
    }
}
