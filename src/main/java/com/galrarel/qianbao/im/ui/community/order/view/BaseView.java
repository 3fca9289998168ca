package com.galrarel.qianbao.im.ui.community.order.view;

import android.content.Context;

/**
 * MVP view层基类
 * <ul>
 * <li>提供加载状态显示能力</li>
 * <li>提供异常/失败状态显示能力</li>
 * <li>提供页面激活状态判定能力</li>
 * <li>提供与Presenter交互获取上下文的能力</li>
 * </ul>
 */

public interface BaseView {

    /**
     * Contract shared by screens driven by a presenter: loading and error display, a liveness
     * check, and a context source.
     */
    void showLoading();

    void hideLoading();

    void showError();

    boolean isActive();

    Context getContext();
}
