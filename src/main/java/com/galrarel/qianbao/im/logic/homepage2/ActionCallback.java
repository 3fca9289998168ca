/*
 * Receives boolean state changes and takes Runnable jobs through post.
 */
package com.galrarel.qianbao.im.logic.homepage2;

public interface ActionCallback {
    /** 状态变更通知*/
    public void onStateChanged(boolean newState);

    public void post(Runnable job);
}
