/*
 * Receives the refund amount, already multiplied by 100 and within the order limit.
 */
package com.galrarel.qianbao.im.ui.baoquan;

public interface RefundAmountListener
{
    void onAmountConfirmed(int amount);
}
