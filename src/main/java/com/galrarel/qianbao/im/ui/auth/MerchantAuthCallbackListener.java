/*
 * Picks the next merchant-auth step from the checker's flags. A false first flag records
 * phoneBound on the activity and starts phone binding. A false second flag opens
 * AddBankCardActivity with cardType 1. When both are true, it opens the confirm screen and
 * finishes the activity.
 */
package com.galrarel.qianbao.im.ui.auth;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.bankcard.AddBankCardActivity;
import com.galrarel.qianbao.im.ui.set.PhoneBindHelper;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class MerchantAuthCallbackListener
    implements SecurityBindingChecker.SecurityCheckCallback
{

    final AuthMerchantActivity activity;

    MerchantAuthCallbackListener(AuthMerchantActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAuthResult(boolean isSettledPay, boolean isAuthedIdCard, boolean phoneBound)
    {
        if (!isSettledPay)
        {
            // phoneBound is stored before binding starts, so AuthMerchantReceiver can read it when
            // bind_phone arrives.
            activity.phoneBound = phoneBound;
            (new PhoneBindHelper(activity)).requestToPhoneBind();
        } else
        // The second flag is the bank card bound (SecurityBindingChecker.checkMobileAndAuthenticated).
        if (!isAuthedIdCard)
        {
            Intent intent = new Intent(activity, AddBankCardActivity.class);
            intent.putExtra("cardType", 1);
            activity.startActivity(intent);
            return;
        } else
        {
            activity.startActivity(new Intent(activity, AuthInfoConfirmActiviy.class));
            activity.finish();
            return;
        }
    }
}
