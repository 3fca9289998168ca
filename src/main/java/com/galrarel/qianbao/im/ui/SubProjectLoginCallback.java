/*
 * Listener for a SubProjectLogin run started by WapJsBridge.loginSubProjectLogin. It shows a
 * waiting dialog while preparing and hides it when the result arrives. On success it passes the
 * domain back to the login object, syncs cookies into the HTML activity and runs
 * "<domain>_success". On failure it runs "<domain>_failue" and shows a toast.
 */
package com.galrarel.qianbao.im.ui;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SubProjectLoginCallback
  implements SubProjectLogin.LoginStateListener
{
  final WapJsBridge bridge;
  final BaseActivity activity;
  final String domain;

  SubProjectLoginCallback(WapJsBridge bridge, BaseActivity activity, String domain)
  {
    this.bridge = bridge;
    this.activity = activity;
    this.domain = domain;
  }

  @Override
  public final void onPrepareLogin(SubProjectLogin subProjectLogin)
  {
    this.activity.showWaitingDialog();
  }

  @Override
  public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean success)
  {
    // The dialog is hidden before either outcome is handled, so it never stays up.
    this.activity.hideWaitingDialog();
    if (success)
    {
      subProjectLogin.onResultReceived(this.domain);
      if ((this.activity instanceof BaseHtmlActivity))
      {
        ((BaseHtmlActivity)this.activity).syncCookiebyDomain(this.domain);
        this.bridge.execJsFunc(this.domain + "_success");
      }
    }
    else
    {
      // Unlike the success path, the failure handler runs whatever type the activity is.
      this.bridge.execJsFunc(this.domain + "_failue");
      ShowUtils.showToast("登录失败，请重新操作");
    }
  }
}
