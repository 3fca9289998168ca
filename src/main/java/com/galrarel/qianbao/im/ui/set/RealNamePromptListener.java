/*
 * Click handler for a MyPromptDialog on SecurityPrivacyActivity. Confirm opens AddBankCardActivity
 * with cardType 1; cancel and the back key do nothing.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.im.ui.bankcard.AddBankCardActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 需要实名时的提示：“去实名”即绑定一张储蓄卡完成实名认证。
 */
final class RealNamePromptListener implements MyPromptDialog.ClickListener {
    final SecurityPrivacyActivity activity;

    RealNamePromptListener(SecurityPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View v) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        // cardType 1 is the only extra passed to the bank card screen.
        intent.putExtra("cardType", 1);
        activity.startActivity(intent);
    }

    /**
     * Empty: cancelling leaves the user on the security screen with nothing started.
     */
    @Override
    public final void cancelButtonClick(View v) {
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
