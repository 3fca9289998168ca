/*
 * A pair of hooks, one for the start and one for the end of some work.
 */
package com.galrarel.qianbao.im.ui.live.callback;

public interface LoadCallback {

    void onStart();

    void onFinish();
}
