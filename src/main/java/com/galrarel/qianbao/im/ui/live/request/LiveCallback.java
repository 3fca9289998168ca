package com.galrarel.qianbao.im.ui.live.request;

import com.android.volley.VolleyError;

/**
 * 接口请求结果的回调。
 */
public interface LiveCallback<T> {

    /**
     * 请求成功返回
     *
     * @param data  解析后的数据
     */
    void onSuccess(T data);
    
    /**
     * 请求失败错误
     *
     * @param error  错误信息
     */
    void onError(VolleyError error);
}
