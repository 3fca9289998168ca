// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** Short name of Response: a = result, b = cache entry, c = error. */
public class u<T> extends Response<T> {

    /** Short name of Response.Listener. */
    public interface b_2<T> {
        void onResponse(q<?> request, T response);
    }

    /** Short name of Response.ErrorListener. */
    public interface a_2 {
        void onErrorResponse(q<?> request, ab error);

        /** The long-named form (Response.ErrorListener overrides it); the app's requests are all q. */
        default void onErrorResponse(Request<?> request, VolleyError error) {
            onErrorResponse((q<?>) request, error instanceof ab ? (ab) error : new ab(error));
        }
    }

    public final T a;
    public final Cache.Entry b;
    public final ab c;
    public boolean d;

    u(T result, Cache.Entry cacheEntry, VolleyError error) {
        super(result, cacheEntry, error);
        a = result;
        b = cacheEntry;
        c = error == null ? null : (error instanceof ab ? (ab) error : new ab(error));
    }

    public static <T> u<T> a(T result, Cache.Entry cacheEntry) {
        return new u<T>(result, cacheEntry, null);
    }

    public static <T> u<T> a(ab error) {
        return new u<T>(null, null, error);
    }

    public boolean a() {
        return c == null;
    }
}
