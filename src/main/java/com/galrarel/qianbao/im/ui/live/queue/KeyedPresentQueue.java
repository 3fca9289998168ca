/*
 * Groups gift entries by combo id and drains the ids in turn. DrainLoop takes a pending id every
 * 200 ms, starts a KeyDrainer for it, then waits for a releaseKey call before taking another. A
 * KeyDrainer posts its id's entries to the main thread without waiting for the listener, one per
 * 200 ms with a longer pause after the first, until the id leaves queues. releaseKey removes the
 * id only if its queue is empty and always wakes DrainLoop.
 */
package com.galrarel.qianbao.im.ui.live.queue;

import android.text.TextUtils;

import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 礼物的队列
 *
 */
public final class KeyedPresentQueue extends BaseTaskQueue<PresentEntity> {

    public KeyedPresentQueue(ResultCallback callback) {
        super(callback);
        queues = new LinkedHashMap<String, ConcurrentLinkedQueue<PresentEntity>>();
        pendingKeys = new ConcurrentLinkedQueue<String>();
        // The maps exist before DrainLoop starts, so the loop never reads them unset.
        executor.execute(new DrainLoop());
    }

    private LinkedHashMap<String, ConcurrentLinkedQueue<PresentEntity>> queues;
    /**
     * Also the monitor that DrainLoop waits on and NotifyTask notifies.
     */
    private ConcurrentLinkedQueue<String> pendingKeys;

    final class DrainLoop implements Runnable {

        @Override
        public void run() {
            while (!stopped) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                if (!pendingKeys.isEmpty()) {
                    lock.lock();
                    try {
                        String key = pendingKeys.poll();
                        executor.execute(new KeyDrainer(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        lock.unlock();
                    }
                    // 等待 releaseKey() 唤醒后再取下一个 key
                    synchronized (pendingKeys) {
                        try {
                            // The wait has no flag, so a releaseKey notify that arrives before
                            // DrainLoop gets here is not remembered.
                            pendingKeys.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    final class KeyDrainer implements Runnable {

        String key;
        /**
         * True until the first post, which is followed by the one-second pause.
         */
        boolean pendingDelay;

        public KeyDrainer(String key) {
            this.key = key;
            this.pendingDelay = true;
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                lock.lock();
                try {
                    // The drainer ends once its id is gone, through a release that found the queue
                    // empty or a clear.
                    if (queues.keySet().contains(this.key)) {
                        ConcurrentLinkedQueue<PresentEntity> queue = queues.get(this.key);
                        // The continue still unlocks in finally and skips the pause, so an empty
                        // queue is rechecked every 200 ms.
                        if (queue.isEmpty()) continue;
                        // DeliverTask passes the listener the setKey key, not this combo id.
                        handler.post(new DeliverTask(queue.poll()));
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    lock.unlock();
                }
                // 第一个派发之后多停顿一次
                if (this.pendingDelay) {
                    try {
                        // For a queue holding three entries: first post at about 200 ms, second at
                        // about 1.4 s, third at about 1.6 s.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    this.pendingDelay = false;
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
                // Drainers exit on their next pass since their ids are gone; DrainLoop, if
                // waiting, still needs a releaseKey.
                pendingKeys.clear();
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
                if (queues.keySet().contains(this.entry.getComboId())) {
                    ConcurrentLinkedQueue<PresentEntity> queue = queues.get(this.entry.getComboId());
                    queue.offer(this.entry);
                } else {
                    ConcurrentLinkedQueue<PresentEntity> queue = new ConcurrentLinkedQueue<PresentEntity>();
                    queue.offer(this.entry);
                    queues.put(this.entry.getComboId(), queue);
                    pendingKeys.offer(this.entry.getComboId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    public final void enqueue(PresentEntity entity) {
        executor.execute(new EnqueueTask(entity));
    }

    final class NotifyTask implements Runnable {

        String key;

        public NotifyTask(String key) {
            this.key = key;
        }

        @Override
        public void run() {
            // A key whose string form is empty skips removal but still wakes DrainLoop; a null key
            // arrives as the text null.
            if (!TextUtils.isEmpty(key)) {
                lock.lock();
                try {
                    if (queues.keySet().contains(key) && queues.get(key).isEmpty()) {
                        queues.remove(key);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    lock.unlock();
                }
            }
            // Notifies even when nothing was removed, so any releaseKey lets DrainLoop move to the
            // next id.
            synchronized (pendingKeys) {
                pendingKeys.notifyAll();
            }
        }
    }

    public final void releaseKey(Object key) {
        executor.execute(new NotifyTask(String.valueOf(key)));
    }
}
