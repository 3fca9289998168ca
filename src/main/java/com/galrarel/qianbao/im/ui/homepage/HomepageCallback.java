/*
 * Declares a single callback that hands back a result as a string.
 */
package com.galrarel.qianbao.im.ui.homepage;

public interface HomepageCallback {
    void onResult(String result);
}
