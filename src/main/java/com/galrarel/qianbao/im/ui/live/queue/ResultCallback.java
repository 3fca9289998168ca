/*
 * Receives each delivered item with the queue's setKey key, on the main thread.
 */
package com.galrarel.qianbao.im.ui.live.queue;

public interface ResultCallback {

    <E> void onResult(String key, E result);
}
