/*
 * Click handler that confirms a gift order. It records the click, then asks SecurityBindingChecker
 * to check the user's authentication and trade password, with PayConfirmCallback carrying the
 * order on to payment.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class ConfirmOrderClickListener implements View.OnClickListener {

    final GiftConfirmOrderActivity activity;

    ConfirmOrderClickListener(GiftConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog reports back to the activity, which is its callback. The dialog is also
        // handed to PayConfirmCallback together with the packet, the receiver id and the message
        // text as typed at the moment of the click.
        PacketPasswordDialog dialog = new PacketPasswordDialog();
        dialog.setCallback(activity);
        new SecurityBindingChecker(activity).checkAuthenticationAndTradePassword(
                new PayConfirmCallback(dialog, activity, activity.packetItem,
                        activity.receiver.getUserId(), activity.msgInput.getText()
                                .toString()), R.string.pay_permission_tips,
                R.string.not_trade_password, true);
    }
}
