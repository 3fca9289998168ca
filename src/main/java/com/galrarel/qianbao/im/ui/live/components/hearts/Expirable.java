/*
 * Declares a check of whether an object counts as expired at a given time.
 */
package com.galrarel.qianbao.im.ui.live.components.hearts;

public interface Expirable {

    public boolean isExpired(long currentTime);
}
