/*
 * Unwraps a wallet-info server response and opens the personal assets screen on the click
 * listener's activity, then hides that activity's waiting dialog.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.PersonalAssetsInfo;
import com.galrarel.qianbao.im.model.assets.WalletInfo;
import com.galrarel.qianbao.im.ui.assets.PersonalAssetsActivity;

final class AssetsResponseListener implements com.android.volley.Response.Listener
{
    /**
     * Holds the activity that starts the assets screen and whose waiting dialog is hidden once the
     * response is handled.
     */
    final WalletInfoClickListener owner;

    AssetsResponseListener(WalletInfoClickListener clickListener)
    {
        owner = clickListener;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        // Casts the raw response to QBDataResponse and its payload to WalletInfo; any other type
        // throws ClassCastException here.
        WalletInfo data = (WalletInfo)((QBDataResponse)obj).getData();
        // A null payload still opens the assets screen, with an empty PersonalAssetsInfo and null
        // freeze and fee details.
        if (data == null)
        {
            PersonalAssetsActivity.start(owner.activity, new PersonalAssetsInfo(), null, null);
        } else
        {
            PersonalAssetsActivity.start(owner.activity, new PersonalAssetsInfo(data), data.getFreezeInfo(), data.getAccountManagerFeeInfo());
        }
        owner.activity.hideWaitingDialog();
    }
}
