/*
 * What RebateUrlHandler and its listeners need from the hosting page: its URL, finishing, the
 * loading state, the title image and the back button.
 */
package com.galrarel.qianbao.im.logic.rebate;

public interface RebateView {
    String getCurrentUrl();
    void finish();
    void showLoading();
    void hideLoading();
    void setTitleRes(int resId);
    void setBackEnabled(boolean isEnabled);
}
