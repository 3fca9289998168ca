/*
 * Broadcast receiver that turns seven refund-related actions into RefundActionListener callbacks.
 * createFilter builds the matching IntentFilter to register it with. The receiver only dispatches
 * and holds no state beyond its listener.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class RefundOrderReceiver extends BroadcastReceiver{
    RefundActionListener listener;

    public RefundOrderReceiver(RefundActionListener listener){
        this.listener = listener;
    }

    public static IntentFilter createFilter(){
        IntentFilter intentFilter = new IntentFilter();
        //声明要监听的消息
        intentFilter.addAction("rejectRefund");//拒绝退款
        intentFilter.addAction("agreeRefund");//同意退款
        intentFilter.addAction("rejectReturnGoods");//拒绝退货
        intentFilter.addAction("agreeReturnGoods");//同意退货
        intentFilter.addAction("sellerReceived");//我已收到货
        intentFilter.addAction("arbitration");//仲裁
        intentFilter.addAction("countDown");//倒计时结束
        return intentFilter;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener, every broadcast is ignored.
        if(listener==null)return;
        String message = intent.getAction();
        intent.getStringExtra("orderId");
        // Refund reject or agree map to the first filter being disabled or enabled, and
        // return-goods reject or agree to the second. Seller-received enables the third filter,
        // arbitration disables it, and countdown clears all filters. Any other action does
        // nothing. The strings must match those added in createFilter.
        if("rejectRefund".equals(message)){
            listener.onFirstFilterDisabled();
        }
        else if("agreeRefund".equals(message)){
            listener.onFirstFilterEnabled();
        }
        else if("rejectReturnGoods".equals(message)){
            listener.onSecondFilterDisabled();
        }
        else if("agreeReturnGoods".equals(message)){
            listener.onSecondFilterEnabled();
        }
        else if("sellerReceived".equals(message)){
            listener.onThirdFilterEnabled();
        }
        else if("arbitration".equals(message)){
            listener.onThirdFilterDisabled();
        }
        else if("countDown".equals(message)){
            listener.onFilterCleared();
        }
    }

}
