/*
 * Login result used after DrawErrorListener gets a SessionInvalidError. On success it repeats the
 * sub-project login with a new DrawCouponLoginCallback for the same activity and capped count, so
 * the draw is sent again; cancelling finishes the activity.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.fortune.FortuneLogin;

final class RetryDrawLoginCallback implements BaseActivity.LoginResultListener
{
  final DrawErrorListener drawErrorListener;

  RetryDrawLoginCallback(DrawErrorListener drawErrorListener)
  {
    this.drawErrorListener = drawErrorListener;
  }	
  public final void onLoginSucess(boolean sucess)
  {
  	FortuneLogin dialog = new FortuneLogin(this.drawErrorListener.activity.mContext);
  	dialog.setLoginStateListener(new DrawCouponLoginCallback(this.drawErrorListener.activity, this.drawErrorListener.receiveCount));
  	dialog.startLogin();
  }

  public final void onCancelLogin()
  {
    this.drawErrorListener.activity.finish();
  }

}
