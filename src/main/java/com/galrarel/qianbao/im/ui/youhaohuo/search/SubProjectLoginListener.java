/*
 * Receives the result of the second login started by ShopListLoginListener. onPrepareLogin shows
 * the waiting dialog, and the callback hides it. On success the callback shows the dialog again
 * and loads page 1, the fragment's first data request. On failure it shows a toast and finishes
 * the activity two seconds later through FinishActivityRunnable.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.os.Handler;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SubProjectLoginListener
    implements SubProjectLogin.LoginStateListener
{

    final ShopListFragment fragment;

    SubProjectLoginListener(ShopListFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onSubProjectLoginCallback(SubProjectLogin subprojectlogin, boolean flag)
    {
        fragment.hideWaitingDialog();
        if(flag)
        {
            fragment.showWaitingDialog();
            fragment.loadShopList(false);
            return;
        } else
        {
            ShowUtils.showToast("\u8BBF\u95EE\u5F02\u5E38\uFF0C\u672A\u68C0\u7D22\u5230\u6570\u636E\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
            (new Handler()).postDelayed(new FinishActivityRunnable(fragment), 2000L);
            return;
        }
    }

    public void onPrepareLogin(SubProjectLogin subprojectlogin)
    {
        fragment.showWaitingDialog();
    }

}
