/*
 * Failed-dialog callbacks plus onRecharge, for the recharge dialog's second button.
 */
package com.galrarel.qianbao.im.ui.baoquan;

public interface RechargeFailedListener extends FailedDialogListener {

    /**
     * 去充值按钮
     */
    public void onRecharge();

}
