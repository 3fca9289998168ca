/*
 * Receives the validated trade password together with the refund amount shown in the confirmation
 * dialog.
 */
package com.galrarel.qianbao.im.ui.baoquan;

public interface RefundConfirmListener
{
    void onPasswordAndAmountConfirmed(String password, int amount);
}
