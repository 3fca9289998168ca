/*
 * Single-method callback that hands one result of type T back to its caller.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

public interface DataCallback<T> {

    void onResult(T result);

}
