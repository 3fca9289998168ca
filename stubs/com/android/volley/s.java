// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** Short name of RequestQueue: a(request) adds, a(tag) and a(filter) cancel. */
public class s extends RequestQueue {

    /** Short name of RequestFilter. */
    public interface a_2 extends RequestFilter {
        boolean apply(q<?> request);

        @Override
        default boolean apply(Request<?> request) {
            return request instanceof q && apply((q<?>) request);
        }
    }

    public s(Cache cache, Network network, int threadPoolSize, h delivery) { super(cache, network, threadPoolSize, delivery); }

    public s(Cache cache, Network network, int threadPoolSize) { super(cache, network, threadPoolSize); }

    public s(Cache cache, Network network) { super(cache, network); }

    public <T> Request<T> a(Request<T> request) { return add(request); }

    public void a(Object tag) { cancelAll(tag); }

    public void a(RequestFilter filter) { cancelAll(filter); }

    public void a() { start(); }

    public void b() { stop(); }
}
