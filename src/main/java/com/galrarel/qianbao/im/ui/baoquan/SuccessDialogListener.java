/*
 * Back-key callback plus one callback for each trade-flow link of the success dialog.
 */
package com.galrarel.qianbao.im.ui.baoquan;

public interface SuccessDialogListener extends BackPressListener {

    /**
     * 去宝券交易流水的点击事件
     */
    public void onBaoquanTradeFlow();

    /**
     * 去钱包币交易流水的点击事件
     */
    public void onQianbaobiTradeFlow();

}
