/*
 * Picks the next screen once the account type is known. Type 1 opens merchant authentication, and
 * every other type launches the goods-adding screen.
 */
package com.galrarel.qianbao.im.ui.scan;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.auth.AuthMerchantActivity;
import com.galrarel.qianbao.im.ui.goods.GoodsAddedActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class MerchantChoiceListener implements SecurityBindingChecker.AccountTypeCallback {
    final CaptureActivity activity;

    MerchantChoiceListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccountType(int accountType) {
        if (accountType == 1) {
            Intent it = new Intent(activity.mContext, AuthMerchantActivity.class);
            activity.startActivity(it);
        } else {
            int scanType = CaptureActivity.scanType;
            // Started through its own static launcher, without the activity's context.
            GoodsAddedActivity.launch();
        }
    }
}
