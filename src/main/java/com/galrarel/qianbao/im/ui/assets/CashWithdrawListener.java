/*
 * Security-check callback that opens the cash withdrawal screen for a result, but only when mobile
 * binding, auth state and pay password all pass.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.cash.CashMoneyActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class CashWithdrawListener implements SecurityBindingChecker.SecurityCheckCallback {
    final PersonalAssetsActivity activity;

    CashWithdrawListener(PersonalAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthResult(boolean bindMobile, boolean authState, boolean payPwdState) {
        // If any of the three flags is false, this callback does nothing.
        if (bindMobile && authState && payPwdState) {
            // Request code 0 sends the result back to the activity's onActivityResult.
            this.activity.startActivityForResult(new Intent(this.activity, CashMoneyActivity.class), 0);
        }
    }
}
