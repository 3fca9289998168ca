/*
 * One-method hook that response listeners call with a successful result.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

/**
 * 简单的回调类,当数据返回的时候回调该接口
 *
 * @param <T>
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
