// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** A parsed answer: the result and its cache entry, or an error. */
public class Response<T> {

    /** Receives the parsed result. */
    public interface Listener<T> {
        /** The two-argument form, which the requests call; most of the app's listeners implement this one. */
        default void onResponse(Request<?> request, T response) {
            onResponse(response);
        }

        /** The one-argument form some listeners implement instead. */
        default void onResponse(T response) {
        }
    }

    /** Receives the error. */
    public interface ErrorListener {
        /** The two-argument form, which the requests call; most of the app's listeners implement this one. */
        default void onErrorResponse(Request<?> request, VolleyError error) {
            onErrorResponse(error);
        }

        /** The one-argument form some listeners implement instead. */
        default void onErrorResponse(VolleyError error) {
        }
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;
    public boolean intermediate = false;

    Response(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
