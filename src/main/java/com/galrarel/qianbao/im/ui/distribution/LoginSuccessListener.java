/*
 * After a successful main login, starts a second login against a sub-project host for the detail
 * activity and hands the outcome to SubProjectLoginListener; a cancelled login does nothing.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;

/**
 * 登陆成功监听
 */
 final class LoginSuccessListener implements BaseActivity.LoginResultListener {
    final DistributionDetailBaseActivity activity;
    
    LoginSuccessListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancelLogin() {
    }
    
    @Override
    public final void onLoginSucess(boolean flag) {
        ServerLoginUrls serverloginurls = new ServerLoginUrls(activity);
        serverloginurls.setHost("agent.example");
        // The sub-project listener keeps this object and reaches the activity through its field.
        serverloginurls.setListener(new SubProjectLoginListener(this));
        serverloginurls.startLogin();
    }
}
