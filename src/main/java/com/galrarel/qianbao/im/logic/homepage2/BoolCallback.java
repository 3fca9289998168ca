/*
 * Callback that hands its listener a single boolean result.
 */
package com.galrarel.qianbao.im.logic.homepage2;

public interface BoolCallback {
    public void onChanged(boolean result);
}
