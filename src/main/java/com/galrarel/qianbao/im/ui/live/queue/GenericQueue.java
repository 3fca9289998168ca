/*
 * Passes items of any type to the listener one at a time on the main thread, holding back the next
 * until wakeUp is called. enqueue adds to items on the pool; DrainLoop checks every 200 ms, posts
 * the head item, then waits on the items monitor until wakeUp sets wakePending. stop raises the
 * flag the loop checks and clears items.
 */
package com.galrarel.qianbao.im.ui.live.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 点爱心,系统消息,弹幕消息的队列
 *
 */
public final class GenericQueue<E> extends BaseTaskQueue<E> {

    private ConcurrentLinkedQueue<E> items;

    /**
     * Set by wakeUp() once the outstanding item has been handled; guarded by the items monitor.
     */
    private boolean wakePending;

    public GenericQueue(ResultCallback callback) {
        super(callback);
        items = new ConcurrentLinkedQueue();
        executor.execute(new DrainLoop());
    }

    final class DrainLoop implements Runnable {

        @Override
        public void run() {
            Handler handler = new Handler(Looper.getMainLooper());
            while (!stopped) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!items.isEmpty()) {
                    lock.lock();
                    try {
                        E item = items.poll();
                        synchronized (items) {
                            // Clearing before the post means only a wakeUp made after this item
                            // was handed on frees the loop; a stray earlier one is dropped.
                            wakePending = false;
                        }
                        handler.post(new DeliverTask(item));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        lock.unlock();
                    }
                    // 等待 wakeUp() 唤醒后再派发下一个
                    synchronized (items) {
                        try {
                            // The listener must call wakeUp after each item or delivery stays
                            // here; stop alone does not end this wait.
                            while (!wakePending) {
                                items.wait();
                            }
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    final class EnqueueTask implements Runnable {

        E item;

        public EnqueueTask(E item) {
            this.item = item;
        }

        @Override
        public void run() {
            lock.lock();
            try {
                items.offer(this.item);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    final class ClearTask implements Runnable {

        @Override
        public void run() {
            lock.lock();
            try {
                items.clear();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public void onStart() {
        // Only items not yet taken are cleared; one already posted to the main thread is still
        // delivered.
        executor.execute(new ClearTask());
    }

    public final void enqueue(E item) {
        executor.execute(new EnqueueTask(item));
    }

    final class NotifyTask implements Runnable {

        @Override
        public void run() {
            synchronized (items) {
                // The flag is set before notifying, so a wakeUp that lands before the loop starts
                // waiting is kept, not lost.
                wakePending = true;
                items.notifyAll();
            }
        }
    }

    public final void wakeUp() {
        executor.execute(new NotifyTask());
    }
}
