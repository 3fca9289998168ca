/*
 * Receives the security binding check and asks the activity for the end hint only when real-name
 * authentication is done and security is open. The security-password flag is not consulted, and
 * any other result does nothing.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class SettingChangeListener implements SecurityBindingChecker.SecurityCheckCallback {
    final MyDistributionDetailActivity activity;

    SettingChangeListener(MyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthResult(boolean realNameAuth, boolean securityOpen, boolean securityPwdSet) {
        if (realNameAuth && securityOpen) {
            activity.requestEndHint();
        }
    }
}
