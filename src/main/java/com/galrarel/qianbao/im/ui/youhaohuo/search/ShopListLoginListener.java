/*
 * Handles the login check started by ShopListFragment.initData. On success it stores the user id
 * and starts a second login through StuffLoginRequest, whose result goes to
 * SubProjectLoginListener. On cancel it finishes the host activity.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffLoginRequest;

final class ShopListLoginListener
    implements BaseActivity.LoginResultListener
{

    final ShopListFragment fragment;

    ShopListLoginListener(ShopListFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onLoginSucess(boolean flag)
    {
        fragment.userId = HomeUserInfo.getInstance().getUserId();
        (new StuffLoginRequest(fragment.mContext)).setListener(new SubProjectLoginListener(fragment)).startLogin();
    }

    public void onCancelLogin()
    {
        fragment.getActivity().finish();
    }

}
