package com.galrarel.qianbao.im.ui.mepage.data;

/**
 * 我的首页 ui update callback
 *
 */
public interface MeDataCallback {
    /**
     * Called on the main thread by the refresh task, with the current order counts.
     */
    void onResult(Object object);
}
