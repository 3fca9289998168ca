/*
 * Lets the user submit a withdrawal with an SMS code. setupSpecificViews reads the CashInfo passed
 * in "cashInfo", sets the title and points verifyCodeUrl at the transfer code endpoint.
 * sendVerifyCode then posts the amount, the entered code and the encrypted trade password to a
 * merchant or a user cash URL, picked by cashType.
 */
package com.galrarel.qianbao.im.ui.cash;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

import java.util.HashMap;

/**
 * 提现短信验证：把验证码发到绑定手机，再连同交易密码提交提现（cashType 1 为商家提现）。
 * "cashInfo" extra: {@link CashMoneyActivity.CashInfo}. Answers RESULT_OK when the withdrawal went through.
 */
public class CashVerifyCodeActivity extends VerifyCodeActivity {

    CashMoneyActivity.CashInfo cashInfo;

    @Override
    public void setupSpecificViews() {
        // A missing extra is replaced by an empty CashInfo, so the later field reads don't
        // dereference null.
        cashInfo = (CashMoneyActivity.CashInfo) getIntent().getSerializableExtra("cashInfo");
        if (cashInfo == null) {
            cashInfo = new CashMoneyActivity.CashInfo();
        }
        mActionBar.setTitle(R.string.cash);
        verifyCodeUrl = ServerUrl.URL_GET_TRANSFER_VERIFYCODE;
    }

    @Override
    public String getPhone() {
        return cashInfo == null ? null : cashInfo.verifyPhone;
    }

    @Override
    public void sendVerifyCode() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("amount", cashInfo.amount);
        params.put("verifyCode", getVerifyCode());
        // The trade password is encrypted with the key name kept in the user's shared preferences,
        // never sent as typed.
        params.put("tradePassword", Utils.getEncryptValue(cashInfo.tradePassword,
                UserShareedpreference.getScryptName(QianbaoApplication.getAppContext())));
        String url;
        // Merchant withdrawals (cashType 1) send only amount, code and password; every other type
        // adds the card and transfer fields.
        if (cashInfo.cashType == 1) {
            url = ServerUrl.URL_MERCHANT_CASH_MONEY;
        } else {
            url = ServerUrl.URL_USER_TRANSFER_MONEY;
            params.put("transferType", cashInfo.transferType);
            params.put("id", cashInfo.id);
            params.put("isVipFast", cashInfo.isVipFast);
            params.put("type", cashInfo.type);
        }
        showWaitingDialog();
        // Request id 1 carries a QBStringDataModel answer to the two cash listeners bound to this
        // activity.
        getDataFromServer(1, url, params, QBStringDataModel.class,
                new CashVerifyResponseListener(this), new CashVerifyErrorListener(this));
    }
}
