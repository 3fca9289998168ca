/*
 * Listener for the login check that WapJsBridge starts from a page's login call. Cancelling runs
 * the "<domain>_failue" function. On success, the main wallet domain only needs its cookies synced
 * and its success function run, while any other domain goes on to a sub-project login.
 */
package com.galrarel.qianbao.im.ui;

final class WapLoginCallback
  implements BaseActivity.LoginResultListener
{
  final WapJsBridge bridge;
  final String domain;
  final BaseActivity activity;

  WapLoginCallback(WapJsBridge bridge, String domain, BaseActivity activity)
  {
    this.bridge = bridge;
    this.domain = domain;
    this.activity = activity;
  }

  @Override
  public final void onCancelLogin()
  {
    this.bridge.execJsFunc(this.domain + "_failue");
  }

  @Override
  public final void onLoginSucess(boolean success)
  {
    // The success flag is not read; the domain alone picks the path.
    if (this.domain.equals("m.wallet.example"))
    {
      if ((this.activity instanceof BaseHtmlActivity))
      {
        ((BaseHtmlActivity)this.activity).syncCookiebyDomain(this.domain);
        this.bridge.execJsFunc(this.domain + "_success");
      }
    }
    else
    {
      this.bridge.loginSubProjectLogin(this.activity, this.domain);
    }
  }
}
