package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;

/**
 * The user is not real-name authenticated: confirming opens the real-name authentication.
 */
final class RealNameAuthConfirmListener implements ConfirmInfoDialog.OnSureListener {
    final BankCardListActivity2 activity;

    RealNameAuthConfirmListener(BankCardListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onSure() {
        activity.startActivity(new Intent(activity, AuthoriseUserActivity.class));
    }
}
