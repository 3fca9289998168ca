// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Delivers parsed results and errors to the requests, on the main thread or the given executor. */
public class h {
    private final Executor poster;

    public h() { this(new Handler(Looper.getMainLooper())); }

    public h(final Handler handler) {
        poster = new Executor() {
            @Override public void execute(Runnable command) { handler.post(command); }
        };
    }

    public h(Executor executor) { poster = executor; }

    /** Parses a network answer and delivers it at once on the calling thread (for synchronous use). */
    public static void a(Request<?> request, n networkResponse) {
        Response<?> response;
        try {
            response = request.parseNetworkResponse(networkResponse);
        } catch (RuntimeException e) {
            response = Response.error(new p(e));
        }
        if (response == null) response = Response.error(new p(networkResponse));
        request.markDelivered();
        new Delivery(request, response).run();
    }

    /** Delivers an error at once on the calling thread. */
    public static void a(Request<?> request, ab error) {
        new Delivery(request, Response.error(request.parseNetworkError(error))).run();
    }

    public void postResponse(Request<?> request, Response<?> response) {
        request.markDelivered();
        if (request.isDeliverOnUIThread()) poster.execute(new Delivery(request, response));
        else new Delivery(request, response).run();
    }

    public void postError(Request<?> request, ab error) {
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
                VolleyError err = response.error;
                request.deliverError(err instanceof ab ? (ab) err : new ab(err));
            }
            if (!response.intermediate) request.finish("done");
        }
    }
}
