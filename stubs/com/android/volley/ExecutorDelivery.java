// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Delivers parsed results and errors to the requests, on the main thread or the given executor. */
public class ExecutorDelivery {
    private final Executor poster;

    public ExecutorDelivery() { this(new Handler(Looper.getMainLooper())); }

    public ExecutorDelivery(final Handler handler) {
        poster = new Executor() {
            @Override public void execute(Runnable command) { handler.post(command); }
        };
    }

    public ExecutorDelivery(Executor executor) { poster = executor; }

    /** Parses a network answer and delivers it at once on the calling thread (for synchronous use). */
    public static void deliverNow(Request<?> request, NetworkResponse networkResponse) {
        Response<?> response;
        try {
            response = request.parseNetworkResponse(networkResponse);
        } catch (RuntimeException e) {
            response = Response.error(new ParseError(e));
        }
        if (response == null) response = Response.error(new ParseError(networkResponse));
        request.markDelivered();
        new Delivery(request, response).run();
    }

    /** Delivers an error at once on the calling thread. */
    public static void deliverErrorNow(Request<?> request, VolleyError error) {
        new Delivery(request, Response.error(request.parseNetworkError(error))).run();
    }

    public void postResponse(Request<?> request, Response<?> response) {
        request.markDelivered();
        if (request.isDeliverOnUIThread()) poster.execute(new Delivery(request, response));
        else new Delivery(request, response).run();
    }

    public void postError(Request<?> request, VolleyError error) {
        if (request.isDeliverOnUIThread()) poster.execute(new Delivery(request, Response.error(error)));
        else new Delivery(request, Response.error(error)).run();
    }

    private static final class Delivery implements Runnable {
        private final Request request;
        private final Response response;

        Delivery(Request<?> request, Response<?> response) {
            this.request = request;
            this.response = response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            if (request.isCanceled()) {
                request.finish("canceled-at-delivery");
                return;
            }
            if (response.isSuccess()) {
                request.deliverResponse(response.result);
            } else {
                request.deliverError(response.error);
            }
            if (!response.intermediate) request.finish("done");
        }
    }
}
