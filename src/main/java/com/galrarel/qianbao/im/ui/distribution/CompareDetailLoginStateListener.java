/*
 * Reacts to the base login result for the compare detail screen. Cancelling does nothing, while
 * success starts a second login against a fixed host, and CompareDetailLoginListener receives that
 * login's outcome.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;

final class CompareDetailLoginStateListener
    implements BaseActivity.LoginResultListener
{

    final DistributionCompareDetailActivity activity;

    CompareDetailLoginStateListener(DistributionCompareDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancelLogin()
    {
    }

    @Override
    public final void onLoginSucess(boolean flag)
    {
        // The boolean passed to onLoginSucess is never read, so every success starts the
        // sub-project login.
        ServerLoginUrls serverloginurls = new ServerLoginUrls(activity);
        serverloginurls.setHost("agent.host.example");
        serverloginurls.setListener(new CompareDetailLoginListener(this));
        serverloginurls.startLogin();
    }
}
