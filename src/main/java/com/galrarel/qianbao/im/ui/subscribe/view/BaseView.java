package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * What every subscribe screen offers its presenter.
 */
public interface BaseView {
    android.content.Context getContext();
    void showLoading();
    void hideLoading();
    void showError();
    boolean isActivie();
}
