/*
 * Callback for homepage loads. The tab list listeners call onFinished, and on errors call onFailed
 * right after it.
 */
package com.galrarel.qianbao.im.logic.homepage;

/**
 * 首页回调
 */
public interface HomepageLoadCallback {

    void onFinished();

    void onFailed();

}
