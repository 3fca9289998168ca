/*
 * Login listener built by WapJsBridge.forceLoginQB. After a forced login it syncs the domain's
 * cookies into the HTML activity and then runs the page's "<domain>_success" function. Cancelling
 * does nothing.
 */
package com.galrarel.qianbao.im.ui;

final class ForceLoginCallback
  implements BaseActivity.LoginResultListener
{
  final WapJsBridge bridge;
  final BaseActivity activity;
  final String domain;

  ForceLoginCallback(WapJsBridge bridge, BaseActivity activity, String domain)
  {
    this.bridge = bridge;
    this.activity = activity;
    this.domain = domain;
  }

  @Override
  public final void onCancelLogin()
  {
  }

  @Override
  public final void onLoginSucess(boolean success)
  {
    // The success flag is not read. Outside an HTML activity nothing happens, and the cookies are
    // synced before the page's handler runs.
    if ((this.activity instanceof BaseHtmlActivity))
    {
      ((BaseHtmlActivity)this.activity).syncCookiebyDomain(this.domain);
      this.bridge.execJsFunc(this.domain + "_success");
    }
  }
}
