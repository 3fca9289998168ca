/*
 * Bounded FIFO queue whose synchronized methods share one lock, so offers, polls and reads from
 * several threads do not interleave.
 */
package com.galrarel.qianbao.im.utils;

import java.util.LinkedList;

/**
 * A queue of at most limit elements: offering to a full queue drops the oldest.
 */
public class LimitQueue<E> {

    private final int limit;
    private final LinkedList<E> queue = new LinkedList<E>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public synchronized boolean offer(E e) {
        // A limit of zero or less rejects every element.
        if (limit <= 0) {
            return false;
        }
        // Oldest elements are dropped until one slot is free. With limit 3 and three items held,
        // one is removed.
        while (queue.size() >= limit) {
            queue.poll();
        }
        return queue.offer(e);
    }

    public synchronized E poll() {
        return queue.poll();
    }

    public synchronized E get(int index) {
        return queue.get(index);
    }

    public synchronized int size() {
        return queue.size();
    }

    public int getLimit() {
        return limit;
    }
}
