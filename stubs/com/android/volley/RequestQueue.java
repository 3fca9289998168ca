// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs requests on worker threads: answers from the cache while fresh, else over the network; results go to the delivery. */
public class RequestQueue {

    /** Chooses requests to cancel. */
    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    private final AtomicInteger mSequenceGenerator = new AtomicInteger();
    private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();
    private final PriorityBlockingQueue<Request<?>> mQueue = new PriorityBlockingQueue<Request<?>>();
    private final Cache mCache;
    private final Network mNetwork;
    private final ExecutorDelivery mDelivery;
    private final Thread[] mDispatchers;

    public RequestQueue(Cache cache, Network network, int threadPoolSize, ExecutorDelivery delivery) {
        mCache = cache;
        mNetwork = network;
        mDelivery = delivery;
        mDispatchers = new Thread[threadPoolSize <= 0 ? 4 : threadPoolSize];
    }

    public RequestQueue(Cache cache, Network network, int threadPoolSize) {
        this(cache, network, threadPoolSize, new ExecutorDelivery());
    }

    public RequestQueue(Cache cache, Network network) { this(cache, network, 4); }

    public synchronized void start() {
        stop();
        for (int i = 0; i < mDispatchers.length; i++) {
            Thread t = new Thread(new Runnable() {
                @Override public void run() { dispatchLoop(); }
            }, "Volley-" + i);
            t.setDaemon(true);
            mDispatchers[i] = t;
            t.start();
        }
    }

    public synchronized void stop() {
        for (int i = 0; i < mDispatchers.length; i++) {
            if (mDispatchers[i] != null) mDispatchers[i].interrupt();
            mDispatchers[i] = null;
        }
    }

    public int getSequenceNumber() { return mSequenceGenerator.incrementAndGet(); }

    public Cache getCache() { return mCache; }

    public <T> Request<T> add(Request<T> request) {
        request.setRequestQueue(this);
        // Unlike public Volley, this stub puts every request straight on the one queue and does
        // not hold back a request whose cache key matches one already in flight.
        synchronized (mCurrentRequests) { mCurrentRequests.add(request); }
        request.setSequence(getSequenceNumber());
        request.addMarker("add-to-queue");
        mQueue.add(request);
        return request;
    }

    public void cancelAll(RequestFilter filter) {
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                if (filter.apply(request)) request.cancel();
            }
        }
    }

    public void cancelAll(final Object tag) {
        if (tag == null) throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        cancelAll(new RequestFilter() {
            @Override public boolean apply(Request<?> request) { return request.getTag() == tag; }
        });
    }

    void finish(Request<?> request) {
        synchronized (mCurrentRequests) { mCurrentRequests.remove(request); }
    }

    private static boolean cacheable(Request<?> request) {
        int m = request.getMethod();
        return request.shouldCache() && (m == Request.Method.GET || m == Request.Method.DEPRECATED_GET_OR_POST);
    }

    /**
     * Public Volley splits this work between one cache thread and separate network threads; here
     * each worker takes any request and does both steps itself.
     */
    private void dispatchLoop() {
        while (!Thread.currentThread().isInterrupted()) {
            Request<?> request;
            try {
                request = mQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            process(request);
        }
    }

    private void process(Request<?> request) {
        long start = System.currentTimeMillis();
        request.markStart();
        try {
            if (request.isCanceled()) {
                request.finish("network-discard-cancelled");
                return;
            }
            if (cacheable(request) && mCache != null) {
                Cache.Entry entry = mCache.get(request.getCacheKey());
                // Public Volley also answers from a soft-expired entry, delivering it as an
                // intermediate response and then refreshing it over the network; this stub checks
                // only hard expiry and otherwise goes straight to the network.
                if (entry != null && !entry.isExpired()) {
                    Response<?> response = request.parseNetworkResponse(new NetworkResponse(200, entry.data, entry.responseHeaders, false, 0));
                    request.addMarker("cache-hit");
                    mDelivery.postResponse(request, response);
                    return;
                }
                request.setCacheEntry(entry);
            }
            NetworkResponse networkResponse = mNetwork.performRequest(request);
            if (networkResponse.notModified && request.hasHadResponseDelivered()) {
                request.finish("not-modified");
                return;
            }
            Response<?> response = request.parseNetworkResponse(networkResponse);
            if (response == null) {
                mDelivery.postError(request, new ParseError(networkResponse));
                return;
            }
            if (cacheable(request) && mCache != null && response.cacheEntry != null && response.isSuccess()) {
                mCache.put(request.getCacheKey(), response.cacheEntry);
            }
            mDelivery.postResponse(request, response);
        } catch (VolleyError error) {
            error.setNetworkTimeMs(System.currentTimeMillis() - start);
            mDelivery.postError(request, request.parseNetworkError(error));
        } catch (Exception e) {
            VolleyLog.e(e, "Unhandled exception %s", e.toString());
            VolleyError error = new VolleyError(e);
            error.setNetworkTimeMs(System.currentTimeMillis() - start);
            mDelivery.postError(request, error);
        }
    }
}
