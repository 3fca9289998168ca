/*
 * Withdrawal screen built around the payment info fetched by requestPaymentInfo. paymentInfo,
 * selectedCard, cashType and the amount field together drive the labels set in refreshCashInfo and
 * refreshFee, and the checks that guard a withdrawal. A withdrawal uses the trade password in
 * tradePassword, which requestCashInfo sends straight away and requestCashVerifycode checks first;
 * checkShowVerifyCodeSetting tells whether an SMS code is needed. onCashSuccess records a
 * withdrawal, clears the form and reloads the info, after which onBackPressed answers RESULT_OK.
 * The click, text and response listeners live in separate classes and reach the package-visible
 * fields and methods here.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.model.bank.CashConfig;
import com.galrarel.qianbao.im.model.bank.UserPaymentInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 个人提现：选择银行卡（停用的卡不能提现），输入金额，选择普通或快速到账，显示手续费；输入交易密码后提现，
 * 需要短信验证时先到验证码页。Answers RESULT_OK once money was withdrawn.
 */
public class CashMoneyActivity extends BaseActivity {

    /** What the verify-code page needs to finish a withdrawal. cashType 1 marks a merchant withdrawal. */
    public static class CashInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * amount, tradePassword, transferType, id, isVipFast and type share their names with the
         * parameters that requestCashInfo sends.
         */
        public String verifyPhone;
        public String amount;
        public String tradePassword;
        public int cashType;
        public String transferType;
        public String id;
        public String isVipFast;
        public String type;
    }

    /**
     * Null until it is set from the payment info response; the checks below treat a null value as
     * missing config or balance.
     */
    UserPaymentInfo paymentInfo;
    /**
     * The card to withdraw to; it is null when no usable card exists, and checkAmountExceeded
     * reports that as no account chosen.
     */
    BankCardItem selectedCard;
    /** 0 普通到账, 1 快速到账. */
    int cashType = 0;
    View commonTransferRadio;
    View vipTransferRadio;
    EditText transferAmount;
    TextView transferButton;
    TextView feeText;
    TextView bankName;
    TextView bankCardNumber;
    TextView limitCashMoney;
    TextView cashDetailInfo;
    MyPromptDialog promptDialog;
    /**
     * Read by requestCashInfo and cleared by onCashSuccess.
     */
    String tradePassword;
    /**
     * Set once a withdrawal succeeds, so that leaving the screen answers RESULT_OK.
     */
    boolean cashSucceeded;

    @Override
    public int getLayoutId() {
        return R.layout.cash_money_main;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle(R.string.cash);
        transferAmount = (EditText) findViewById(R.id.transfer_amount);
        transferButton = (TextView) findViewById(R.id.transfer);
        feeText = (TextView) findViewById(R.id.service_charge);
        bankName = (TextView) findViewById(R.id.bank_name);
        bankCardNumber = (TextView) findViewById(R.id.bank_card_number);
        limitCashMoney = (TextView) findViewById(R.id.limit_cash_money);
        cashDetailInfo = (TextView) findViewById(R.id.cash_detail_info);
        commonTransferRadio = findViewById(R.id.common_transfer);
        vipTransferRadio = findViewById(R.id.vip_transfer);
        // Ordinary withdrawal is chosen at start, matching cashType 0, and the submit button
        // starts disabled.
        commonTransferRadio.setSelected(true);
        vipTransferRadio.setSelected(false);
        transferButton.setEnabled(false);
        requestPaymentInfo();
    }

    @Override
    public void bindListener() {
        findViewById(R.id.bank_card_layout).setOnClickListener(new CardPickerClickListener(this));
        commonTransferRadio.setOnClickListener(new DebitCardClickListener(this));
        vipTransferRadio.setOnClickListener(new CreditCardClickListener(this));
        transferAmount.addTextChangedListener(new AmountTextWatcher(this));
        transferButton.setOnClickListener(new CashMoneySubmitClickListener(this));
    }

    /**
     * Shows the waiting dialog and posts an empty parameter map; PaymentInfoResponseListener
     * handles the answer and mErrorListener handles any failure.
     */
    private void requestPaymentInfo() {
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_QUERY_USER_PAYMENT_INFO, new HashMap<String, String>(), UserPaymentInfo.class,
                new PaymentInfoResponseListener(this), mErrorListener);
    }

    /** A card in use (lock set, as the card screens read it) can be used. */
    boolean hasAvailableBankCard(List<BankCardItem> cards) {
        // A null or empty list has no usable card, and one card with lock set is enough.
        if (cards != null) {
            for (BankCardItem card : cards) {
                if (card.isLock()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Usable cards first, the default card at the top; the previous or the default card is selected. */
    void sortBankCardsAndDefaultSelectOne() {
        ArrayList<BankCardItem> cards = paymentInfo.getBankCards();
        // Ranks are 0 for the usable default, 1 for other usable cards and 2 for unusable ones.
        // Collections.sort is stable, so cards of equal rank keep their order: [A unusable, B
        // usable, C usable default] becomes [C, B, A].
        Collections.sort(cards, new Comparator<BankCardItem>() {
            @Override
            public int compare(BankCardItem a, BankCardItem b) {
                int ra = !a.isLock() ? 2 : (a.isDefaultBankCard() ? 0 : 1);
                int rb = !b.isLock() ? 2 : (b.isDefaultBankCard() ? 0 : 1);
                return ra - rb;
            }
        });
        BankCardItem match = null;
        // Keeps the previous selection when a card with the same id is still usable after a
        // reload.
        for (BankCardItem card : cards) {
            if (card.isLock() && selectedCard != null && card.getId().equals(selectedCard.getId())) {
                match = card;
                break;
            }
        }
        if (match == null) {
            // After sorting, an unusable first card means no card is usable, so selectedCard
            // becomes null. The list must hold at least one card for this read.
            match = cards.get(0).isLock() ? cards.get(0) : null;
        }
        selectedCard = match;
    }

    void refreshCashInfo() {
        if (selectedCard != null) {
            bankName.setText(selectedCard.getBank());
            String num = selectedCard.getFormatBankCard() == null ? selectedCard.getCardNum() : selectedCard.getFormatBankCard();
            if (num != null && num.length() >= 4) {
                // Only the last four digits are shown, so "6222 **** 1234" shows 1234; a number
                // shorter than four leaves the old text.
                bankCardNumber.setText(getString(R.string.tail_num, num.substring(num.length() - 4)));
            }
            // A card with isDc 2 is refused quick withdrawal by checkVipTrandferParams, so the
            // choice falls back to ordinary and the radios follow.
            if (selectedCard.getIsDc() == 2 && cashType == 1) {
                cashType = 0;
                commonTransferRadio.setSelected(true);
                vipTransferRadio.setSelected(false);
            }
        }
        if (paymentInfo != null) {
            limitCashMoney.setText(getString(R.string.max_limit_cash_money,
                    Utils.formatQBB2RMB(TextUtils.isEmpty(paymentInfo.getCashBalance()) ? "0" : paymentInfo.getCashBalance(), true, false, false)));
            CashConfig config = paymentInfo.getCashConfig();
            if (config != null) {
                cashDetailInfo.setText(cashType == 1 ? config.getVipCashinfo() : config.getCashinfo());
            }
        }
        // Runs last, because the fee depends on the cashType that may have been reset above.
        refreshFee();
    }

    /** Fee of the amount typed so far at the rate of the chosen way. */
    void refreshFee() {
        String amount = transferAmount.getText().toString().trim();
        CashConfig config = paymentInfo == null ? null : paymentInfo.getCashConfig();
        // No fee text while the field is empty, while Utils.isRMB rejects the text, or while the
        // config is missing.
        if (TextUtils.isEmpty(amount) || config == null || !Utils.isRMB(amount)) {
            feeText.setText("");
            return;
        }
        String rate = cashType == 1 ? config.getVipRate() : config.getCashRate();
        try {
            // Rounds up to cents: 33.33 at rate 0.001 is 0.03333, shown as 0.04, and 100 at 0.003
            // shows 0.30. An empty rate counts as 0.
            BigDecimal fee = new BigDecimal(amount).multiply(new BigDecimal(TextUtils.isEmpty(rate) ? "0" : rate))
                    .setScale(2, BigDecimal.ROUND_UP);
            feeText.setText(getString(R.string.service_charge) + "：" + fee.toPlainString() + "元");
        } catch (NumberFormatException e) {
            // A rate or amount that BigDecimal cannot parse clears the text instead of throwing.
            feeText.setText("");
        }
    }

    /** amount is in the wallet unit; true (with a toast) when it is more than the balance. */
    boolean checkAmountExceeded(String amount) {
        // Returns true on every failure, so callers go on only when it returns false.
        if (selectedCard == null) {
            ShowUtils.showToast(R.string.choose_cash_account);
            return true;
        }
        String balance = paymentInfo == null ? null : paymentInfo.getCashBalance();
        // Compared as BigDecimal values, so scale does not matter: 50 against 49.99 is over, and
        // 50.00 against 50 is not. A missing balance counts as exceeded.
        if (TextUtils.isEmpty(balance) || new BigDecimal(amount).compareTo(new BigDecimal(balance)) > 0) {
            ShowUtils.showToast(R.string.not_enough_banlance);
            return true;
        }
        return false;
    }

    /** Without a trade password nothing can be withdrawn: asks to set one. */
    boolean promptTradePasswordVerify() {
        // Only the value 1 counts as having a trade password; a missing paymentInfo also leads to
        // the toast.
        if (paymentInfo != null && paymentInfo.getHasTradePassword() == 1) {
            return true;
        }
        ShowUtils.showToast(R.string.not_trade_password_cash);
        return false;
    }

    /** Quick withdrawal: only deposit cards, only when open, within its own limits. */
    boolean checkVipTrandferParams(String amount) {
        // Ordinary withdrawals pass here, while preCheckAllParams passes quick ones, so each mode
        // is limited by exactly one of the two methods.
        if (cashType != 1) {
            return true;
        }
        CashConfig config = paymentInfo == null ? null : paymentInfo.getCashConfig();
        // The card type is checked before the config, so isDc 2 gets its own message even when
        // quick withdrawal is closed.
        if (selectedCard != null && selectedCard.getIsDc() == 2) {
            ShowUtils.showToast(R.string.credit_nonsuport_vip_cash);
            return false;
        }
        if (config == null || !config.getVipCashValid()) {
            ShowUtils.showToast("此时间段不支持快速提现");
            return false;
        }
        return checkLimits(amount, config.getVipCashLimitMin(), config.getVipCashLimitMax());
    }

    /** Ordinary withdrawal limits and opening time. */
    boolean preCheckAllParams(String amount) {
        if (cashType == 1) {
            return true;
        }
        CashConfig config = paymentInfo == null ? null : paymentInfo.getCashConfig();
        if (config == null) {
            // A missing config fails without a toast.
            return false;
        }
        if (!config.getCashValid()) {
            ShowUtils.showToast("此时间段不支持提现");
            return false;
        }
        return checkLimits(amount, config.getCashLimitMin(), config.getCashLimitMax());
    }

    private boolean checkLimits(String amount, long min, long max) {
        BigDecimal value = new BigDecimal(amount);
        // Zero or negative amounts fail first, then the minimum is checked, and a max of 0 or less
        // means no upper limit. With min 10 and max 0, 5 fails and 5000 passes.
        if (value.compareTo(BigDecimal.ZERO) <= 0) {
            ShowUtils.showToast(R.string.input_cash_amount);
            return false;
        }
        if (value.compareTo(new BigDecimal(min)) < 0) {
            ShowUtils.showToast(String.format(getString(R.string.min_cash_amount_error), getString(R.string.cash), min));
            return false;
        }
        if (max > 0 && value.compareTo(new BigDecimal(max)) > 0) {
            ShowUtils.showToast(String.format(getString(R.string.max_cash_amount_error), max));
            return false;
        }
        return true;
    }

    void showPayPasswordDialog(String amount) {
        // Both amount labels parse amount with BigDecimal, so it must be a number when this is
        // called.
        View view = LayoutInflater.from(this).inflate(R.layout.verify_pay_password_view, null);
        ((TextView) view.findViewById(R.id.cash_amount_qb)).setText(Utils.format(new BigDecimal(amount)));
        ((TextView) view.findViewById(R.id.cash_amount_rmb))
                .setText(getString(R.string.convert_into_rmb, Utils.formatInRMB(new BigDecimal(amount))));
        promptDialog = new MyPromptDialog(this);
        promptDialog.setButtonVisiableModel(3);
        promptDialog.hideTitleLayout();
        promptDialog.setCustomView(view);
        promptDialog.setNeedCloseInput();
        promptDialog.setNeedDismissDialog(false);
        promptDialog.setCanceledOnTouchOutside(false);
        // The listener receives the inflated view and the amount along with this activity.
        promptDialog.setClickListener(new PayPasswordDialogListener(this, view, amount));
        promptDialog.showDialog();
    }

    /** A bound phone means the withdrawal is confirmed with an SMS code. */
    boolean checkShowVerifyCodeSetting(String amount) {
        // Depends only on the shared user info having a bound mobile; the amount is not read.
        return !TextUtils.isEmpty(com.galrarel.qianbao.im.model.vcard.HomeUserInfo.getInstance().getBindingMobile());
    }

    /** Checks the trade password; then the verify-code page finishes the withdrawal. */
    void requestCashVerifycode(HashMap<String, String> params) {
        showWaitingDialog();
        // Posts params to the trade password check, and OpenVerifyCodeResponseListener handles the
        // answer.
        getDataFromServer(1, ServerUrl.URL_CHECK_TRADE_PASSWORD, params, QBStringDataModel.class,
                new OpenVerifyCodeResponseListener(this), mErrorListener);
    }

    /** Withdraws without an SMS code. */
    void requestCashInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The typed value is converted with convertRMB2QianBao before sending, and transferType is
        // always 1.
        params.put("amount", Utils.convertRMB2QianBao(transferAmount.getText().toString()));
        params.put("transferType", "1");
        // selectedCard must be set here. The trade password is encrypted with the key name read
        // from UserShareedpreference.
        params.put("id", selectedCard.getId());
        params.put("isVipFast", String.valueOf(cashType));
        params.put("type", String.valueOf(selectedCard.getIsDc()));
        params.put("tradePassword", Utils.getEncryptValue(tradePassword,
                UserShareedpreference.getScryptName(QianbaoApplication.getAppContext())));
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_USER_TRANSFER_MONEY, params, QBStringDataModel.class,
                new VerifyCodeResponseListener(this), mErrorListener);
    }

    void onCashSuccess() {
        cashSucceeded = true;
        // Tells local receivers of wallet_changed that the balance has changed.
        android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("wallet_changed"));
        tradePassword = null;
        transferAmount.setText("");
        ShowUtils.showToast("提现申请已提交");
        // Reloads the payment info so that the shown balance and limits follow the withdrawal.
        requestPaymentInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1 && data != null) {
            // Request 1 returns the picked card under chooseItem; refreshCashInfo then redraws the
            // labels and may reset cashType.
            BankCardItem card = (BankCardItem) data.getSerializableExtra("chooseItem");
            if (card != null) {
                selectedCard = card;
                refreshCashInfo();
            }
        } else if (requestCode == 2) {
            // Request 2 counts as a finished withdrawal, and request 3 only reloads the payment
            // info.
            onCashSuccess();
        } else if (requestCode == 3) {
            requestPaymentInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only when at least one withdrawal succeeded while this screen was open.
        if (cashSucceeded) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
