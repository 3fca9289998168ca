/*
 * Screen that checks card-holder details before a bank card is bound. It reads the chosen bank
 * from the "bank" intent extra, shows its icon, name and last four digits, and asks the server for
 * stored real-name data, which RealAuthResponseListener may place in authInfo and lock into the
 * fields. Tapping next fills bankInfo with the name, ID and phone number and posts it to the bind
 * endpoint; that request's listener returns bankInfo to the caller. The protocol icon toggles
 * whether next is enabled.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.recharge.RechargeSupportBank;
import com.galrarel.qianbao.im.model.recharge.UserAuthInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.bankcard.BankCardNumberFormatWatcher;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeVerifyCardInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until the real-name lookup succeeds. Whether it is set decides if onClick uses stored
     * or typed name and ID.
     */
    UserAuthInfo authInfo;
    /**
     * Package-visible so the response listeners can read and update it. It is changed in place and
     * then sent back as the screen's result.
     */
    RechargeSupportBank bankInfo;

    @Override
    public int getLayoutId() {
        return R.layout.verify_bank_card_info;
    }

    @Override
    public void initViews(Context context, View view) {
        this.mActionBar.setTitle("核对卡信息");
        this.bankInfo = (RechargeSupportBank) getIntent().getSerializableExtra("bank");
        // The screen cannot work without a chosen bank, so it closes at once.
        if (bankInfo == null) {
            ShowUtils.showToast("没有选择银行");
            finish();
            return;
        }
        String cardNum = bankInfo.getBankCardNum();
        // With fewer than four characters the tail substring below would fail, so such a card
        // number is rejected first.
        if (cardNum == null || cardNum.length() < 4) {
            ShowUtils.showToast("银行卡号无效");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.bank_icon)).setImageResource(BankIconMap.getBankIcon(bankInfo
                .getBankId()));
        ((TextView) findViewById(R.id.bank_name)).setText(bankInfo.getBankName());
        ((TextView) findViewById(R.id.bank_info)).setText("尾号 "
                + cardNum.substring(cardNum.length() - 4) + " | 储蓄卡");
        EditText cardNoEditText = (EditText) findViewById(R.id.user_card_no);
        // The formatting watcher is attached before setText, so the initial number also passes
        // through it.
        cardNoEditText.addTextChangedListener(new BankCardNumberFormatWatcher(cardNoEditText));
        cardNoEditText.setText(cardNum);

        showWaitingDialog();
        // The lookup sends an empty JSON body. Its reply is parsed with RealAuthResponseType and
        // handled by the real-auth listener pair.
        String url = "https://m.paywallet.example/api/route/payapi/api/v22/recharge/realAuth.html";
        getDataFromServer(url, new JSONObject(), new RealAuthResponseType(this), new RealAuthResponseListener(this), new RealAuthErrorListener(this));
    }

    @Override
    public void bindListener() {
        findViewById(R.id.icon_del).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        ((EditText) findViewById(R.id.phone_no))
                .addTextChangedListener(new PhoneTextWatcher(this));
        findViewById(R.id.agree_protocol).setOnClickListener(this);
        findViewById(R.id.watch_protocol).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
        case R.id.next:
            // With stored auth data the masked field text is ignored, and the full name and ID
            // come from authInfo.
            if (authInfo != null) {
                bankInfo.setRealName(authInfo.getRealName());
                bankInfo.setIdCardNum(authInfo.getIdNumber());
            } else {
                String userName = ((EditText) findViewById(R.id.user_name)).getText().toString()
                        .trim();
                if (TextUtils.isEmpty(userName)) {
                    ShowUtils.showToast("请输入银行卡持有者的真实名称");
                    return;
                }
                String userId = ((EditText) findViewById(R.id.user_id)).getText().toString().trim();
                if (TextUtils.isEmpty(userId)) {
                    ShowUtils.showToast("请输入银行卡持有者的身份证号");
                    return;
                } else if (!IdCardValidator.isValidIdCard(userId)) {
                    ShowUtils.showToast("请输入有效的身份证号，必须是15位或者18位");
                    return;
                }
                bankInfo.setRealName(userName);
                bankInfo.setIdCardNum(userId);
            }

            // The phone number is read without trimming, unlike the name and ID, and must pass
            // CheckUtil.isMobileNO2.
            String phoneNo = ((EditText) findViewById(R.id.phone_no)).getText().toString();
            if (TextUtils.isEmpty(phoneNo)) {
                ShowUtils.showToast(R.string.phone_is_null);
                return;
            } else if (!CheckUtil.isMobileNO2(phoneNo)) {
                ShowUtils.showToast(R.string.phone_invalid);
                return;
            }
            bankInfo.setPhoneNumber(phoneNo);

            showWaitingDialog();
            String url = "https://m.paywallet.example/api/route/payapi/api/v22/recharge/addBindBank.html";
            JSONObject jsonObject = new JSONObject();
            try {
                // The values come from bankInfo as just filled, so this block must follow the
                // validation steps above.
                jsonObject.put("idCard", bankInfo.getIdCardNum());
                jsonObject.put("owner", bankInfo.getRealName());
                jsonObject.put("cardNo", bankInfo.getBankCardNum());
                jsonObject.put("preMobile", bankInfo.getPhoneNumber());
                jsonObject.put("rechargeBankId", bankInfo.getBankId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getDataFromServer(url, jsonObject, new BindBankResponseType(this),
                    new BindBankResponseListener(this), new BindBankErrorListener(this));
            break;
        case R.id.icon_del:
            ((EditText) findViewById(R.id.phone_no)).setText("");
            break;
        case R.id.agree_protocol:
            // The enabled state of next doubles as the agreement flag; each tap flips it and swaps
            // the icon to match.
            if (this.findViewById(R.id.next).isEnabled()) {
                this.findViewById(R.id.next).setEnabled(false);
                ((ImageView) this.findViewById(R.id.agree_protocol))
                        .setImageResource(R.drawable.icon_refuse_protocol);
            } else {
                this.findViewById(R.id.next).setEnabled(true);
                ((ImageView) this.findViewById(R.id.agree_protocol))
                        .setImageResource(R.drawable.icon_agree_protocol);
            }
            break;
        case R.id.watch_protocol:
            // Opens the recharge service agreement in BaseHtmlActivity, passing its address
            // through the "url" extra.
            Intent intent = new Intent(this, BaseHtmlActivity.class);
            intent.putExtra("url", "https://payapi.paywallet.example/api/v22/recharge/getRechargeServiceInfo.html");
            startActivity(intent);
            break;
        }
    }

}
