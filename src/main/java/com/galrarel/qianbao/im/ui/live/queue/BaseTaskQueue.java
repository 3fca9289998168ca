/*
 * Base for queues that pass items one by one to a listener on the Android main thread. Subclasses
 * work on the shared pool under the shared lock and post a DeliverTask, which hands the listener
 * the setKey key and the item. The listener is held weakly. stop() raises the flag that the
 * subclass loops check, then calls onStart.
 */
package com.galrarel.qianbao.im.ui.live.queue;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseTaskQueue<E> {

    /**
     * Static, so all queue instances share one cached pool, and each running loop holds one of its
     * threads.
     */
    public static Executor executor = Executors.newCachedThreadPool();
    protected ReentrantLock lock = new ReentrantLock();
    protected WeakReference<ResultCallback> listener;
    protected Handler handler;
    protected volatile boolean stopped = false;
    protected String key;

    public BaseTaskQueue(ResultCallback callback) {
        handler = new Handler(Looper.getMainLooper());
        this.listener = new WeakReference<ResultCallback>(callback);
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public abstract void onStart();

    public final void stop() {
        stopped = true;
        onStart();
    }

    final class DeliverTask implements Runnable {

        public DeliverTask(E item) {
            this.item = item;
        }

        E item;

        /**
         * Runs on the main looper; the listener is read once, so a collected listener is simply
         * skipped.
         */
        @Override
        public final void run() {
            ResultCallback callback = listener.get();
            if (callback != null) {
                callback.onResult(key, item);
            }
        }
    }
}
