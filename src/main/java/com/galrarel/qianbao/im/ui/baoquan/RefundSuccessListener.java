/*
 * Adds a trade flow link callback to the back press callback for the success dialog.
 */
package com.galrarel.qianbao.im.ui.baoquan;

public interface RefundSuccessListener extends BackPressListener
{
    void onTradeFlowClick();
}
