package com.galrarel.qianbao.im.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.recharge.RechargeSupportBank;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.bankcard.BankCardNumberFormatWatcher;
import com.galrarel.qianbao.im.ui.recharge.dialog.SupportBankDialog;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 添加充值银行卡：选择支持的银行、输入卡号，校验卡号后到填写持卡人信息页；绑定成功后把银行带回充值页。
 */
public class RechargeAddBankActivity extends BaseActivity implements View.OnClickListener {

    List supportBankList;
    RechargeSupportBank selectedBank;
    View deleteCardButton;
    EditText cardNumEdit;

    @Override
    public int getLayoutId() {
        return R.layout.recharge_add_bank;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("添加银行卡");
        cardNumEdit = (EditText) findViewById(R.id.card_num);
        deleteCardButton = findViewById(R.id.del_card_num);
        deleteCardButton.setVisibility(View.INVISIBLE);
        showWaitingDialog();
        getDataFromServer(ServerUrl.URL_RECHARGE_SUPPORT_BANK_LIST, new JSONObject(), new SupportBankListType(this),
                new SupportBankListener(this), new SupportBankErrorListener(this));
    }

    @Override
    public void bindListener() {
        findViewById(R.id.bank_card_type_layout).setOnClickListener(this);
        deleteCardButton.setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        cardNumEdit.addTextChangedListener(new BankCardNumberFormatWatcher(cardNumEdit));
        cardNumEdit.addTextChangedListener(new ClearButtonWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_card_type_layout:
                if (supportBankList == null || supportBankList.isEmpty()) {
                    ShowUtils.showToast("暂无支持的银行");
                    break;
                }
                SupportBankDialog dialog = new SupportBankDialog(this);
                dialog.setBanks(supportBankList, selectedBank);
                dialog.setOnItemClickListener(new BankTypeItemClickListener(this, dialog));
                dialog.show();
                break;
            case R.id.del_card_num:
                cardNumEdit.setText("");
                break;
            case R.id.next:
                checkCardNo();
                break;
            default:
                break;
        }
    }

    private void checkCardNo() {
        if (selectedBank == null) {
            ShowUtils.showToast("请选择银行卡类型");
            return;
        }
        String cardNum = cardNumEdit.getText().toString().replaceAll("\\s", "");
        if (TextUtils.isEmpty(cardNum)) {
            cardNumEdit.requestFocus();
            ShowUtils.showToast(R.string.please_input_cardnum);
            return;
        }
        if (!cardNum.matches("\\d{8,19}")) {
            cardNumEdit.requestFocus();
            ShowUtils.showToast(R.string.account_invalid);
            return;
        }
        selectedBank.setBankCardNum(cardNum);
        JSONObject json = new JSONObject();
        try {
            json.put("bankId", selectedBank.getBankId());
            json.put("bankCardNo", cardNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(ServerUrl.URL_RECHARGE_CHECK_CARD_NO, json, new ElementResponseType(this),
                new AddBankResponseListener(this), new AddBankErrorListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 46 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
