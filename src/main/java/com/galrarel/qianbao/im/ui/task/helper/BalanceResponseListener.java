/*
 * Fills the investment amount from the user's balance once the balance request succeeds: the raw
 * value is saved in the HomeUserInfo singleton and converted to yuan text. If the amount is below
 * 1 yuan, a toast asks the user to type an amount and the field is left alone.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

final class BalanceResponseListener
    implements Response.Listener {
    final TaskHelperSelectFragment fragment;

    BalanceResponseListener(TaskHelperSelectFragment taskHelperSelectFragment) {
        fragment = taskHelperSelectFragment;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBStringDataModel balanceModel = (QBStringDataModel)response;
        fragment.hideWaitingDialog();
        String balance = Utils.formatQBB2RMB(balanceModel.getData(), true, false, false);
        HomeUserInfo.getInstance().setBalance(balanceModel.getData());
        // Commas are removed before parsing, so formatted text such as "1,234.50" parses as 1234.5
        // instead of throwing.
        if (Double.parseDouble(balance.replaceAll(",", "")) < 1.0D) {
            ShowUtils.showToast(fragment.mContext, "投入资金不能小于1元，请手动输入");
        } else {
            // Set before setText because setText runs InvestAmountWatcher at once, and that call
            // then only places the cursor and clears this flag.
            fragment.skipNextFormat = true;
        	fragment.investFundsEdit.setText(balance);
        	fragment.fundFormat.setText(balance + "元");
        }
    }
}
