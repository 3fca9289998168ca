/*
 * Reports whether an operation succeeded, along with a reason string.
 */
package com.galrarel.qianbao.im.logic.homepage2;

public interface ResultCallback {
    public void onResult(boolean success, String reason);
}
