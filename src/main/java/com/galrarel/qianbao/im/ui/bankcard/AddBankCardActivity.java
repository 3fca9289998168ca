/*
 * Collects a new bank card's holder, id number, bank, district, sub bank and card number, and
 * posts them to the bind endpoint; a bank that comes back with verify info also needs a reserved
 * phone and SMS code. initViews reads the card type, starts the plist parse and paints the form.
 * Bank and sub bank picks return through onActivityResult with request codes 1 and 3, are written
 * into bankCard, and then refreshBankInfo repaints. Each check method validates one part of the
 * form and stops at the first gap. pending and countingDown gate the verify-code request, and
 * handler carries the CountdownTask ticks.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.model.bank.BankItem;
import com.galrarel.qianbao.im.model.bank.City;
import com.galrarel.qianbao.im.model.bank.JSVerifyInfo;
import com.galrarel.qianbao.im.model.bank.Province;
import com.galrarel.qianbao.im.model.bank.SubBankItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.PListParseUtils;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyEditText;

import java.util.HashMap;

/**
 * 添加银行卡：持卡人、身份证号、银行、开户省市、支行、卡号、预留手机号，可选江苏银行验证码签约。
 * "cardType" extra: 1 储蓄卡, 2 信用卡. Answers RESULT_OK once the card is bound.
 */
public class AddBankCardActivity extends BaseActivity {

    /**
     * Defaults to 1 (deposit card) when the extra is absent; it is sent unchanged as isDc on
     * submit.
     */
    int cardType = 1;
    /**
     * Accumulates the chosen bank, district, sub bank and the last valid card number; the form
     * fields are read from it at submit time rather than from the views.
     */
    final BankCardItem bankCard = new BankCardItem();
    /**
     * Non-null only while the last bank pick returned verify info. It switches on the phone, code
     * and agreement part in refreshBankInfo, checkReservedPhones and submitBankCardInfo.
     */
    JSVerifyInfo jsVerifyInfo;
    /**
     * Shown in refreshBankInfo only when both province and city are set.
     */
    Province province;
    City city;
    PListParseUtils pListParser;
    /**
     * While true, requestVerifyCode returns at once. onBankCardAdded and BindCardErrorListener
     * clear it.
     */
    boolean pending;
    /**
     * While true, requestVerifyCode ignores taps and CountdownTask keeps ticking; clearing it ends
     * the countdown at its next tick.
     */
    boolean countingDown;
    CountdownTask countdown;
    /**
     * Bound to the looper of the thread that creates the activity; every countdown tick is posted
     * here, so removeCallbacksAndMessages(null) stops them all.
     */
    final Handler handler = new Handler();

    EditText cardHolderName;
    EditText idNumber;
    TextView bankName;
    TextView provinceCity;
    TextView subBankName;
    MyEditText cardNum;
    EditText reservedPhone;
    EditText verifyCode;
    TextView getVerifyCode;
    View verifyCodeLayout;
    View tipsLayout;
    View agreeCheck;
    View visibleLayout;
    ImageView bankAd;
    TextView contentLink;

    @Override
    public int getLayoutId() {
        return R.layout.add_bank_card_main;
    }

    @Override
    public void initViews(Context context, View rootView) {
        // The card type is read before setIsDc and the title, so both agree with the extra.
        cardType = getIntent().getIntExtra("cardType", 1);
        mActionBar.setTitle(cardType == 2 ? R.string.credit_card : R.string.deposit_card);
        bankCard.setIsDc(cardType);
        cardHolderName = (EditText) findViewById(R.id.card_holder_name);
        idNumber = (EditText) findViewById(R.id.id_number);
        bankName = (TextView) findViewById(R.id.bank_name);
        provinceCity = (TextView) findViewById(R.id.province_city);
        subBankName = (TextView) findViewById(R.id.subbank_name);
        cardNum = (MyEditText) findViewById(R.id.card_num);
        reservedPhone = (EditText) findViewById(R.id.reserved_phone);
        verifyCode = (EditText) findViewById(R.id.verify_code);
        getVerifyCode = (TextView) findViewById(R.id.get_verify_code);
        verifyCodeLayout = findViewById(R.id.verify_code_layout);
        tipsLayout = findViewById(R.id.tips_layout);
        agreeCheck = findViewById(R.id.agree_check);
        visibleLayout = findViewById(R.id.visible_layout);
        bankAd = (ImageView) findViewById(R.id.bank_ad);
        contentLink = (TextView) findViewById(R.id.content_link);
        pListParser = new PListParseUtils();
        pListParser.parseInThread();
        // jsVerifyInfo is still null here, so the first paint hides the verify, agreement and ad
        // views.
        refreshBankInfo();
    }

    @Override
    public void bindListener() {
        findViewById(R.id.bank_layout).setOnClickListener(new BankListClickListener(this));
        findViewById(R.id.province_city_layout).setOnClickListener(new DistrictPickClickListener(this));
        findViewById(R.id.subbank_layout).setOnClickListener(new SubBankListClickListener(this));
        findViewById(R.id.submit).setOnClickListener(new SubmitClickListener(this));
        cardNum.addTextChangedListener(new BankCardNumberFormatWatcher(cardNum));
        cardNum.setOnRightDrawableClickListener(new CardNumberToggleListener(this));
        verifyCode.setOnFocusChangeListener(new InputBarFocusListener(this));
        agreeCheck.setOnClickListener(new AgreementToggleListener(this));
        bankAd.setOnClickListener(new AdLinkClickListener(this));
        bankAd.getViewTreeObserver().addOnGlobalLayoutListener(new AddBankLayoutWidthListener(this));
        contentLink.setOnClickListener(new ContentUrlClickListener(this));
        getVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
    }

    /** Shows the chosen bank, district and sub bank; the verify/agreement part only for banks that have one. */
    void refreshBankInfo() {
        bankName.setText(bankCard.getBank());
        // For province A and city B the text is "A B"; if either is missing the text is empty
        // rather than half a district.
        provinceCity.setText(province == null || city == null ? "" : province.getName() + " " + city.getName());
        subBankName.setText(bankCard.getSubBank());
        // One visibility value drives the verify layout, agreement, ad and link together, so they
        // always appear or vanish as a group.
        int jsVisibility = jsVerifyInfo == null ? View.GONE : View.VISIBLE;
        verifyCodeLayout.setVisibility(jsVisibility);
        agreeCheck.setVisibility(jsVisibility);
        bankAd.setVisibility(jsVisibility);
        contentLink.setVisibility(jsVisibility);
        if (jsVerifyInfo != null) {
            contentLink.setText(jsVerifyInfo.getTitle());
        } else {
            // Leaving a bank that had verify info unchecks the agreement, so a later verify bank
            // starts unchecked.
            agreeCheck.setSelected(false);
            visibleLayout.setVisibility(View.GONE);
        }
    }

    boolean checkCardHolder() {
        // Trimmed first, so whitespace-only input counts as empty; focus moves to the field that
        // failed.
        if (TextUtils.isEmpty(cardHolderName.getText().toString().trim())) {
            cardHolderName.requestFocus();
            ShowUtils.showToast("请输入持卡人姓名");
            return false;
        }
        if (TextUtils.isEmpty(idNumber.getText().toString().trim())) {
            idNumber.requestFocus();
            ShowUtils.showToast(R.string.id_code_tips);
            return false;
        }
        return true;
    }

    boolean checkBankSelected() {
        if (TextUtils.isEmpty(bankCard.getBankId())) {
            ShowUtils.showToast(R.string.choose_bank);
            return false;
        }
        return true;
    }

    boolean checkProvinceCity() {
        if (TextUtils.isEmpty(bankCard.getProvinceId()) || TextUtils.isEmpty(bankCard.getCityId())) {
            ShowUtils.showToast(R.string.please_select_province_city);
            return false;
        }
        return true;
    }

    boolean checkSubBank() {
        if (TextUtils.isEmpty(bankCard.getSubBankId())) {
            ShowUtils.showToast(R.string.please_select_subbank);
            return false;
        }
        return true;
    }

    boolean checkCardNum() {
        // Every whitespace character is stripped, including display spacing: "6222 0200 1234 5678"
        // becomes 16 digits, which passes the 8 to 19 digit rule.
        String num = cardNum.getText().toString().replaceAll("\\s", "");
        if (TextUtils.isEmpty(num)) {
            cardNum.requestFocus();
            ShowUtils.showToast(R.string.please_input_cardnum);
            return false;
        }
        if (!num.matches("\\d{8,19}")) {
            cardNum.requestFocus();
            ShowUtils.showToast(R.string.account_invalid);
            return false;
        }
        // Stored only on success, so bankCard keeps the last valid number. submitBankCardInfo and
        // requestVerifyCode read it from here.
        bankCard.setCardNum(num);
        return true;
    }

    boolean checkReservedPhones() {
        // Banks without verify info need neither phone nor code, so the check passes outright.
        if (jsVerifyInfo == null) {
            return true;
        }
        String phone = reservedPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ShowUtils.showToast(R.string.phone_is_null);
            return false;
        }
        // Accepts exactly 11 digits that start with 1; spaces inside the number fail, because only
        // the ends are trimmed.
        if (!phone.matches("1\\d{10}")) {
            ShowUtils.showToast(R.string.phone_invalid);
            return false;
        }
        if (TextUtils.isEmpty(verifyCode.getText().toString().trim())) {
            ShowUtils.showToast(R.string.security_code_is_null);
            return false;
        }
        return true;
    }

    void requestVerifyCode() {
        // Repeat taps during a countdown or while a request is outstanding are dropped.
        if (countingDown || pending) {
            return;
        }
        // The && short-circuits, so only the first failing check toasts. checkCardNum also stores
        // the cleaned number that is sent below.
        if (!(checkCardHolder() && checkBankSelected() && checkCardNum())) {
            return;
        }
        String phone = reservedPhone.getText().toString().trim();
        if (!phone.matches("1\\d{10}")) {
            // An empty phone and a malformed one get different toasts.
            ShowUtils.showToast(TextUtils.isEmpty(phone) ? R.string.phone_is_null : R.string.phone_invalid);
            return;
        }
        // Set before sending, so a second tap returns early until a listener clears the flag.
        pending = true;
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bankId", bankCard.getBankId());
        params.put("cardNum", bankCard.getCardNum());
        params.put("username", cardHolderName.getText().toString().trim());
        params.put("idCode", idNumber.getText().toString().trim());
        params.put("mobile", phone);
        getDataFromServer(1, ServerUrl.URL_JS_VERIFY_CODE, params, QBStringDataModel.class,
                new VerifyCodeResponseListener(this), new SubmitErrorListener(this));
    }

    /**
     * Runs no checks of its own. Callers must validate first, because bankCard's card number is
     * set only by checkCardNum.
     */
    void submitBankCardInfo() {
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", cardHolderName.getText().toString().trim());
        params.put("idCode", idNumber.getText().toString().trim());
        params.put("bankId", bankCard.getBankId());
        params.put("cardNum", bankCard.getCardNum());
        // The form has a single card number field, so the same value is sent as its own
        // confirmation.
        params.put("confirmNum", bankCard.getCardNum());
        params.put("provinceId", bankCard.getProvinceId());
        params.put("cityId", bankCard.getCityId());
        params.put("subBankId", bankCard.getSubBankId());
        params.put("isDc", String.valueOf(cardType));
        // Phone, code and signJs are sent only for verify banks; signJs is "1" exactly when the
        // agreement view is selected.
        if (jsVerifyInfo != null) {
            params.put("mobile", reservedPhone.getText().toString().trim());
            params.put("verifyCode", verifyCode.getText().toString().trim());
            params.put("signJs", agreeCheck.isSelected() ? "1" : "0");
        }
        getDataFromServer(1, ServerUrl.URL_BIND_BANK_CARD_ACCOUNT, params, QBStringDataModel.class,
                new BindCardResponseListener(this), new BindCardErrorListener());
    }

    /** The bind answer failed: pending is released, then the add-card error handling runs. */
    private final class BindCardErrorListener implements com.android.volley.Response.ErrorListener {
        private final AddBankCardErrorListener delegate = new AddBankCardErrorListener(AddBankCardActivity.this);

        @Override
        public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
            // Cleared before delegating, so after a failed bind the user can request a code again.
            pending = false;
            delegate.onErrorResponse(request, error);
        }
    }

    void onBankCardAdded() {
        pending = false;
        countingDown = false;
        // Drops any queued countdown tick. Together with countingDown=false, this ensures the
        // button is not updated further.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            BankItem bank = (BankItem) data.getSerializableExtra("bankItem");
            if (bank != null) {
                // A sub bank belongs to one bank, so choosing a different bank clears it;
                // re-choosing the same bank keeps it.
                if (!TextUtils.equals(bank.getId(), bankCard.getBankId())) {
                    bankCard.setSubBank(null);
                    bankCard.setSubBankId(null);
                }
                bankCard.setBankId(bank.getId());
                bankCard.setBank(bank.getName());
                bankCard.setLogoUrl(bank.getLogoUrl());
            }
            // Read even when no bank came back. A result without this extra sets it to null and
            // hides the verify part.
            jsVerifyInfo = (JSVerifyInfo) data.getSerializableExtra("jsVerifyInfo");
            refreshBankInfo();
        } else if (requestCode == 3) {
            // Request code 3 carries the sub bank; a missing item changes nothing.
            SubBankItem subBank = (SubBankItem) data.getSerializableExtra("subBankItem");
            if (subBank != null) {
                bankCard.setSubBank(subBank.getName());
                bankCard.setSubBankId(subBank.getId());
                refreshBankInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes queued ticks so CountdownTask does not touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Counts the "get verify code" button down from 60 s, once a second. */
    class CountdownTask implements Runnable {
        /**
         * The count is never reset, so each countdown needs a new instance. From 60 the button
         * shows 60s down to 1s, and on the 61st run it is re-enabled, about 60 seconds later.
         */
        int secondsLeft = 60;

        @Override
        public void run() {
            // Clearing countingDown ends the countdown early: the next run takes the else branch
            // and restores the button.
            if (secondsLeft > 0 && countingDown) {
                getVerifyCode.setEnabled(false);
                getVerifyCode.setText(getString(R.string.get_again, secondsLeft + "s"));
                secondsLeft--;
                handler.postDelayed(this, 1000);
            } else {
                countingDown = false;
                getVerifyCode.setEnabled(true);
                getVerifyCode.setText("获取验证码");
            }
        }
    }
}
