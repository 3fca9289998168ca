/*
 * Runs when SecurityBindingChecker calls onMobileReady, opening AddBankCardActivity with a
 * "cardType" extra worked out from the dialog position.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.ui.bankcard.AddBankCardActivity;

/**
 * 已绑定手机后去添加银行卡：位置0为储蓄卡（类型1），其余为信用卡（类型2）。
 */
final class AddCardCallback implements SecurityBindingChecker.MobileCallback {
    final Activity activity;
    final int index;

    AddCardCallback(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onMobileReady() {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        // Any position other than 0 gives type 2, not just position 1: position 0 gives 1, and
        // position 3 would also give 2.
        intent.putExtra("cardType", index == 0 ? 1 : 2);
        activity.startActivity(intent);
    }
}
