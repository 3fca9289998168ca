/*
 * Groups gift entries by combo id and delivers each id's entries on the main thread one at a time,
 * waiting after each for releaseKey on that id. enqueue files an entry under its id, and a new id
 * also goes into pendingKeys, where DispatchLoop turns it into a KeyWaiter registered in
 * keyWaiters. A release that finds the id's queue empty removes the id, which ends its waiter.
 */
package com.galrarel.qianbao.im.ui.live.queue;

import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 连击的队列
 *
 */
public final class ComboPresentQueue extends BaseTaskQueue<PresentEntity> {

    public ComboPresentQueue(ResultCallback callback) {
        super(callback);
        executor.execute(new DispatchLoop());
    }

    /**
     * Entry queues by combo id in insertion order; the map is not thread-safe, so every access
     * holds lock.
     */
    private LinkedHashMap<String, ConcurrentLinkedQueue<PresentEntity>> queues = new LinkedHashMap<String, ConcurrentLinkedQueue<PresentEntity>>();
    private ConcurrentLinkedQueue<String> pendingKeys = new ConcurrentLinkedQueue<String>();
    /**
     * The current waiter for each id; a KeyWaiter that no longer finds itself here stops.
     */
    private HashMap<String, KeyWaiter> keyWaiters = new HashMap<String, KeyWaiter>();

    final class DispatchLoop implements Runnable {

        @Override
        public void run() {
            while (!stopped) {
                try {
                    // Polls every 100 ms and starts at most one waiter per pass, so three new ids
                    // arriving together get waiters about 100, 200 and 300 ms later.
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!pendingKeys.isEmpty()) {
                    lock.lock();
                    try {
                        String key = pendingKeys.poll();
                        KeyWaiter keyWaiter = new KeyWaiter(key);
                        // Registering before execute lets a release find the waiter at once; it
                        // also replaces any earlier waiter for the id.
                        keyWaiters.put(key, keyWaiter);
                        executor.execute(keyWaiter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        lock.unlock();
                    }
                }
            }
        }
    }

    final class KeyWaiter implements Runnable {

        String key;
        /**
         * Guarded by this waiter's monitor: ReleaseTask sets it and the waiter clears it after
         * waking, so releases that land before the wait collapse into one.
         */
        boolean released;

        public KeyWaiter(String key) {
            this.key = key;
        }

        @Override
        public void run() {
            // The loop ends when the key has been removed from queues, that is, after a release
            // that found its queue empty, or after a clear, or once a newer waiter has the key.
            while (!stopped) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                lock.lock();
                try {
                    if (queues.containsKey(key) && keyWaiters.get(key) == this) {
                        ConcurrentLinkedQueue<PresentEntity> queue = queues.get(key);
                        // The continue still unlocks in finally and skips the release wait, so an
                        // empty queue is rechecked every 100 ms.
                        if (queue.isEmpty()) continue;
                        // DeliverTask hands the listener the key given to setKey, not this combo
                        // id.
                        handler.post(new DeliverTask(queue.poll()));
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    lock.unlock();
                }
                // 等待 releaseKey() 唤醒后再派发下一个
                synchronized (this) {
                    try {
                        while (!released) wait();
                        released = false;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    final class ClearTask implements Runnable {

        @Override
        public void run() {
            lock.lock();
            try {
                queues.clear();
                pendingKeys.clear();
                keyWaiters.clear();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public void onStart() {
        executor.execute(new ClearTask());
    }

    final class EnqueueTask implements Runnable {

        PresentEntity entry;

        public EnqueueTask(PresentEntity entry) {
            this.entry = entry;
        }

        @Override
        public void run() {
            lock.lock();
            try {
                // Entries with ids A, A, B leave two entries under A, one under B, and pendingKeys
                // holding A then B.
                if (queues.containsKey(entry.getComboId())) {
                    ConcurrentLinkedQueue<PresentEntity> queue = queues.get(entry.getComboId());
                    queue.offer(entry);
                } else {
                    ConcurrentLinkedQueue<PresentEntity> queue = new ConcurrentLinkedQueue<PresentEntity>();
                    queue.offer(entry);
                    queues.put(entry.getComboId(), queue);
                    pendingKeys.offer(entry.getComboId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    public final void enqueue(PresentEntity entity) {
        // The add runs on a pool thread, so two enqueue calls in quick succession can reach the
        // queue in either order.
        executor.execute(new EnqueueTask(entity));
    }

    final class ReleaseTask implements Runnable {

        String key;

        public ReleaseTask(String key) {
            this.key = key;
        }

        @Override
        public void run() {
            // This check takes the lock on its own; the waiter is read again under the lock.
            if (hasWaiter(key)) {
                KeyWaiter keyWaiter = null;
                lock.lock();
                try {
                    keyWaiter = keyWaiters.get(key);
                    // The id is dropped only once its queue is empty; otherwise the release just
                    // lets the waiter post the next entry.
                    if (queues.containsKey(key) && queues.get(key).isEmpty()) {
                        queues.remove(key);
                        keyWaiters.remove(key);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    lock.unlock();
                }
                // The waiter is woken even if its id was just dropped, so it can see the id is
                // gone and exit; the notify uses the waiter's own monitor, outside the shared
                // lock.
                if (keyWaiter != null) {
                    synchronized (keyWaiter) {
                        keyWaiter.released = true;
                        keyWaiter.notifyAll();
                    }
                }

            }
        }
    }

    private boolean hasWaiter(String key) {
        lock.lock();
        try {
            return keyWaiters.containsKey(key);
        } finally {
            lock.unlock();
        }
    }

    public final void releaseKey(Object key) {
        // String.valueOf turns a null key into the text null; ids are matched by this string form.
        executor.execute(new ReleaseTask(String.valueOf(key)));
    }
}
