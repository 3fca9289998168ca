/*
 * Submit handler for the payment screen. It checks the amount text with Utils.isRMB and scales it
 * by 100, then takes the first matching outcome in this order: prompt for a trade password, open
 * the bao quan page, reject zero, reject amounts above the single payment limit, check bao quan
 * plus balance, or check balance alone. Only the last two can show PayConfirmDialog. The bao quan
 * branch also reports a preScanPay location event before the dialog opens.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.risk.RiskManager;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.baoquan.PayConfirmDialog;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

final class PaymentSubmitClickListener implements View.OnClickListener {

    final AspectantPaymentActivity activity;

    PaymentSubmitClickListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        final HomeUserInfo mHomeUserInfo = HomeUserInfo.getInstance();
        activity.baoquanPrior = activity.baoquanPriorCheckBox.isChecked();
        String cacheText = activity.paymentCountEdit.getEditableText().toString();
        if (TextUtils.isEmpty(cacheText)) {
            ShowUtils.showToast(R.string.no_payment_enter);
        } else if (!Utils.isRMB(cacheText)) {
            ShowUtils.showToast(R.string.no_payment_enter);
        } else {
            // For example, "12.5" becomes 1250. The limit and balance checks below compare
            // payInfo's values against this scaled number.
            activity.paymentSum = new BigDecimal(cacheText).multiply(new BigDecimal(100));
            // The trade password check comes before all amount checks, and the bao quan page
            // branch comes before the zero and limit checks, so a zero amount can still open that
            // page.
            if (mHomeUserInfo.getTradePassword() == 0) {
                //没有支付密码：提示设置支付密码
                AspectantPaymentActivity.showNoTradePasswordDialog(activity);
            } else if (!mHomeUserInfo.isAuthenticated() && activity.baoquanPrior && activity.payInfo.hasPresentedBaoQuan()) {
                //宝券支付
                activity.openBaoQuanPage();
            } else if (activity.paymentSum.compareTo(new BigDecimal(0)) == 0) {
                //不允许输入0的订单
                ShowUtils.showToast(R.string.payment_zero_tips);
            } else if (activity.paymentSum.compareTo(new BigDecimal(activity.payInfo.getSinglePayLimitQBB())) > 0) {
                //超过限额提示
                ShowUtils.showToast(activity.getString(R.string.aspectant_pay_hint, activity.payInfo.getSinglePayLimit()));
            } else if (activity.baoquanPrior) {
                // For example, a baoquanAmount of 300 plus a BaoBiCanUse of 1000 gives 1300, so a
                // paymentSum of 1250 goes on to the confirm dialog and 1400 shows the insufficient
                // balance dialog.
                BigDecimal baoquanCount = activity.baoquanAmount.add(new BigDecimal(activity.payInfo.getBaoBiCanUse()));
                //取宝券和钱宝可用参与支付的总和
                if (activity.paymentSum.compareTo(baoquanCount) > 0) {
                    //超过宝券和钱宝的话，提示使用充值
                    AspectantPaymentActivity.showInsufficientBalanceDialog(activity);
                } else {
                    // The dialog amounts come from baoquanAmount and cashAmount rather than
                    // paymentSum; toBigInteger drops any fraction and intValue keeps only the low
                    // 32 bits.
                    activity.tempCount = activity.baoquanAmount.toBigInteger().intValue();
                    activity.paymentCount = activity.cashAmount.toBigInteger().intValue();
                    //上报scanpay用户行为
                    HomeUserInfo mHomeUserInfo1 = HomeUserInfo.getInstance();
                    // This event is reported only on the bao quan path and only once the balance
                    // check has passed.
                    RiskManager.getInstance(QianbaoApplication.getInstance()).reportLocationEvent(mHomeUserInfo1.getLoginedAccount(), mHomeUserInfo1.getUserId(), mHomeUserInfo1.getTraceId(), "preScanPay");
                    PayConfirmDialog payConfirmDialog = PayConfirmDialog.newInstance(activity.paymentCount, activity.tempCount);
                    payConfirmDialog.show(activity.getSupportFragmentManager(), PayConfirmDialog.class.getSimpleName());
                }
            } else if (activity.paymentSum.compareTo(new BigDecimal(activity.payInfo.getBaoBiCanUse())) > 0) {
                //超过钱宝可用额度
                AspectantPaymentActivity.showInsufficientBalanceDialog(activity);
            } else {
                // On the balance-only path, the whole scaled sum is the first dialog amount and
                // the second is 0.
                PayConfirmDialog payConfirmDialog = PayConfirmDialog.newInstance(activity.paymentSum.toBigInteger().intValue(), 0);
                payConfirmDialog.show(activity.getSupportFragmentManager(), PayConfirmDialog.class.getSimpleName());
            }
        }
    }
}
