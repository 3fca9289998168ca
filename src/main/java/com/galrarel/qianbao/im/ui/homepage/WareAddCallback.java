/*
 * Acts on the result of a security binding check: with a bound mobile number the fragment reloads
 * its current URL, otherwise a toast asks the user to bind first. The authentication and trade
 * password flags are ignored.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 扫码上架商品前的安全检查：已绑定手机时进入网页的上架流程（刷新页面），否则提示先绑定。
 */
final class WareAddCallback implements SecurityBindingChecker.SecurityCheckCallback {
    final WebViewTabFragment fragment;

    WareAddCallback(WebViewTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthResult(boolean mobileBound, boolean authenticated, boolean tradePasswordSet) {
        if (mobileBound) {
            fragment.loadCurrentUrl();
        } else {
            ShowUtils.showToast(fragment.mContext, R.string.binding_permission_tips);
        }
    }
}
