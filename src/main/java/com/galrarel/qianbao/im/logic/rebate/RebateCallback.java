/*
 * Implemented by the hosting page. RebateUrlHandler and RebateInfoLoader call it as the page URL
 * changes, and isRebateUrl is checked before late rebate info is shown.
 */
package com.galrarel.qianbao.im.logic.rebate;

public interface RebateCallback {
    boolean isRebateUrl(String url);
    void onPaymentStarted();
    void onAlipayCashier();
    void onPaymentSucceeded();
    void onRebateInfo(String info);
    void onShopPage();
}
