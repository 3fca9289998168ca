/*
 * Single-method callback that receives its result as a JSON string.
 */
package com.galrarel.qianbao.im.logic;

public interface ResultCallback {
    void onResult(String jsonResult);
}
