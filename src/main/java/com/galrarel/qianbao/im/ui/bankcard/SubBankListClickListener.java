/*
 * Click handler in AddBankCardActivity that opens SubBankListActivity to pick a sub-bank, passing
 * the chosen bankId and cityId as extras.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 支行列表点击
 */
final class SubBankListClickListener implements View.OnClickListener {
    /**
     * AddBankCardActivity
     */
    final AddBankCardActivity activity;

    /**
     * 支行列表点击
     * @param activity AddBankCardActivity
     */
    SubBankListClickListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    /**
     * 检查已选银行和省市，跳转到支行列表
     *
     * @param view view
     */
    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // 检查已选银行和省市，跳转到支行列表
        if (activity.checkBankSelected() && activity.checkProvinceCity()) {
            Intent listIntent = new Intent(activity, SubBankListActivity.class);
            listIntent.putExtra("bankId", activity.bankCard.getBankId());
            listIntent.putExtra("cityId", activity.bankCard.getCityId());
            // Request code 3 identifies this result when it comes back to the activity's
            // onActivityResult.
            activity.startActivityForResult(listIntent, 3);
        }
    }
}
