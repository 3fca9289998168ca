/*
 * Receives the trade password once PayConfirmClickListener has accepted its format.
 */
package com.galrarel.qianbao.im.ui.baoquan;

public interface PayConfirmListener
{
    void onPasswordConfirmed(String payPassword);
}
