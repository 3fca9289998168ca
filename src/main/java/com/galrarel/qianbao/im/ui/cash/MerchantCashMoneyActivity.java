/*
 * Lets a merchant withdraw cash to a bank card. It loads payment info with the merchant flag and
 * shows the chosen card's bank, tail number, type and withdrawal limit. checkBalance and
 * checkCashLimit return false after toasting the first problem they find; checkAmountInput returns
 * true when the amount is empty. A card-picker result (request 1) replaces selectedCard and
 * redraws the card area. A finished verification (request 2) clears the form, reloads payment info
 * and makes back navigation report RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.model.bank.CashConfig;
import com.galrarel.qianbao.im.model.bank.UserPaymentInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.fortune.MerchantFragment;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 商家提现
 */
public class MerchantCashMoneyActivity extends BaseActivity {

    ImageView bankLogo;
    TextView bankName;
    TextView bankCardNumber;
    TextView bankCardType;
    LinearLayout bankCardLayout;
    EditText transferAmount;
    TextView cashDetailInfo;
    TextView limitCashMoney;
    TextView transferButton;

    /**
     * Null until assigned. Every check and view update tests it for null before reading it.
     */
    UserPaymentInfo paymentInfo;
    /**
     * Null means no card is chosen: updateSelectedCard then shows a limit of 0, and checkBalance
     * toasts choose_cash_account.
     */
    BankCardItem selectedCard;
    /**
     * Request codes matched in onActivityResult: 1 for a card chosen in the picker, 2 for a
     * completed verification.
     */
    final int requestChooseCard = 1;
    final int requestVerifyCode = 2;
    /**
     * Set only by a successful verification result; onBackPressed turns it into RESULT_OK for the
     * caller.
     */
    boolean transferSucceeded = false;
    /**
     * Reset to null after a successful verification.
     */
    String pendingPassword;

    MyPromptDialog passwordDialog;

    void requestCheckTradePassword(HashMap params) {
        // The waiting dialog is shown before the request. The reply goes to
        // CashSubmitResponseListener for this activity, and errors go to mErrorListener.
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_CHECK_TRADE_PASSWORD, params, QBStringDataModel.class,
                new CashSubmitResponseListener(this), mErrorListener);
    }

    boolean checkCardSelected() {
        boolean result;
        if (selectedCard == null) {
            ShowUtils.showToast(R.string.choose_cash_account);
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Picks the previously chosen or the default card among the cards with isLock() set,
     * falling back to the first such card.
     */
    void selectDefaultCard() {
        // Null or empty card lists leave selectedCard as it was.
        if (paymentInfo != null && paymentInfo.getBankCards() != null && paymentInfo.getBankCards().size() != 0) {
            Iterator<BankCardItem> iterator = paymentInfo.getBankCards().iterator();
            BankCardItem firstCard = null;
            BankCardItem matchedCard = null;
            while (iterator.hasNext()) {
                BankCardItem card = iterator.next();
                // Only cards whose isLock() is true are considered.
                if (!card.isLock()) {
                    continue;
                }
                // && binds tighter than ||, so a card matches if it has the previously selected id
                // or is the default card, and the first such card in list order wins. Example:
                // cards [A, B, C] all passing the filter, B default, C with the selected id, gives
                // B.
                if (selectedCard != null && card.getId().equals(selectedCard.getId()) || card.isDefaultBankCard()) {
                    matchedCard = card;
                    break;
                }
                if (firstCard == null) {
                    firstCard = card;
                }
            }
            if (matchedCard != null) {
                selectedCard = matchedCard;
                return;
            }
            // With no match the first card that passed the filter is used. If no card passed,
            // selectedCard keeps its old value.
            if (firstCard != null) {
                selectedCard = firstCard;
            }
        }
    }

    /**
     * Returns true only when the amount is non-empty, a card and payment info exist, the amount is
     * at most the account cash balance and at most the card's cashMoney, and cash config is
     * present. The balance is compared first. Example: balance 100, card 50, amount 60 gives the
     * card-limit toast and false.
     */
    boolean checkBalance(String amount) {
        boolean result = false;
        if (!checkAmountInput(amount)) {
            if (selectedCard != null && paymentInfo != null) {
                String cashMoney = selectedCard.getCashMoney();
                String cashBalance = paymentInfo.getCashBalance();
                // Empty strings are reported as not enough money instead of being parsed. The
                // amount and both limits must be decimal strings, or BigDecimal throws
                // NumberFormatException.
                if (TextUtils.isEmpty(cashMoney)) {
                    ShowUtils.showToast(R.string.bank_card_cash_amount_not_enough);
                } else if (TextUtils.isEmpty(cashBalance)) {
                    ShowUtils.showToast(R.string.not_enough_banlance);
                } else {
                    BigDecimal balance = new BigDecimal(cashBalance);
                    BigDecimal value = new BigDecimal(amount);
                    if (value.compareTo(balance) > 0) {
                        ShowUtils.showToast(R.string.not_enough_banlance);
                    } else if (value.compareTo(new BigDecimal(cashMoney)) > 0) {
                        ShowUtils.showToast(R.string.bank_card_cash_amount_not_enough);
                    } else if (paymentInfo.getCashConfig() != null) {
                        result = true;
                    }
                }
            } else {
                ShowUtils.showToast(R.string.choose_cash_account);
            }
        }
        return result;
    }

    /**
     * Passes only when 0 < amount and min ≤ amount ≤ max from CashConfig, compared exactly with
     * BigDecimal. Example: with min 100 and max 50000, 0 gives the input toast, 50 the min toast,
     * 60000 the max toast, and 100 gives true. Missing payment info or config returns false
     * silently.
     */
    boolean checkCashLimit(String amount) {
        boolean result = false;
        if (!checkAmountInput(amount) && paymentInfo != null && paymentInfo.getCashConfig() != null) {
            CashConfig config = paymentInfo.getCashConfig();
            long cashLimitMin = config.getCashLimitMin();
            long cashLimitMax = config.getCashLimitMax();
            String cashLabel = getString(R.string.cash);
            BigDecimal value = new BigDecimal(amount);
            BigDecimal min = new BigDecimal(cashLimitMin);
            BigDecimal max = new BigDecimal(cashLimitMax);
            if (value.compareTo(BigDecimal.ZERO) <= 0) {
                ShowUtils.showToast(R.string.input_cash_amount);
                transferAmount.requestFocus();
            } else if (value.compareTo(min) < 0) {
                // The min message is formatted with the cash label and the minimum; the max
                // message gets only the maximum.
                ShowUtils.showToast(String.format(getString(R.string.min_cash_amount_error), cashLabel,
                        cashLimitMin));
                transferAmount.requestFocus();
            } else if (value.compareTo(max) > 0) {
                ShowUtils.showToast(String.format(getString(R.string.max_cash_amount_error), max));
                transferAmount.requestFocus();
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Shows the amount formatted and converted with formatInRMB. Each call builds a new
     * MyPromptDialog and replaces passwordDialog. The listener receives this activity and the
     * inflated view.
     */
    void showPayPasswordDialog(String amount) {
        View view = LayoutInflater.from(this).inflate(R.layout.verify_pay_password_view, null);
        ((TextView) view.findViewById(R.id.cash_amount_qb)).setText(Utils.format(new BigDecimal(amount)));
        ((TextView) view.findViewById(R.id.cash_amount_rmb))
                .setText(getString(R.string.convert_into_rmb, Utils.formatInRMB(new BigDecimal(amount))));
        passwordDialog = new MyPromptDialog(this);
        passwordDialog.setButtonVisiableModel(3);
        passwordDialog.hideTitleLayout();
        passwordDialog.setCustomView(view);
        passwordDialog.setNeedCloseInput();
        passwordDialog.setNeedDismissDialog(false);
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.setClickListener(new TradePasswordDialogListener(this, view));
        passwordDialog.showDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place when the layout is inflated.
        setTheme(R.style.QBTheme_Holo_Darkblue);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Context context, View contentView) {

        bankLogo = (ImageView) findViewById(R.id.bank_logo);
        bankName = (TextView) findViewById(R.id.bank_name);
        bankCardNumber = (TextView) findViewById(R.id.bank_card_number);
        bankCardType = (TextView) findViewById(R.id.bank_card_type);
        bankCardLayout = (LinearLayout) findViewById(R.id.bank_card_layout);
        // The card area stays hidden until updateSelectedCard has a card to show.
        bankCardLayout.setVisibility(View.INVISIBLE);
        limitCashMoney = (TextView) findViewById(R.id.limit_cash_money);
        transferAmount = (EditText) findViewById(R.id.transfer_amount);
        Utils.setEditCursor(transferAmount, R.drawable.cursor_green);
        transferButton = (TextView) findViewById(R.id.transfer);
        cashDetailInfo = (TextView) findViewById(R.id.cash_detail_info);
        // Submitting starts disabled.
        transferButton.setEnabled(false);

        requestPaymentInfo();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mImageFetcher.e();
        mImageFetcher.setImageFadeIn(false);
        // Runs after mImageFetcher is ready, because updateSelectedCard loads the bank logo
        // through it when a card is set.
        updateCashInfo();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.cash);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void updateCashInfo() {
        updateSelectedCard();
        // The detail text is only touched when both payment info and its cash config exist.
        if (paymentInfo != null) {
            CashConfig config = paymentInfo.getCashConfig();
            if (config != null) {
                cashDetailInfo.setText(config.getCashinfo());
            }
        }
    }

    private void updateSelectedCard() {
        if (selectedCard == null) {
            limitCashMoney.setText(getString(R.string.max_limit_cash_money, new BigDecimal(0)));
        } else {
            bankCardLayout.setVisibility(View.VISIBLE);
            mImageFetcher.loadImage(selectedCard.getLogoUrl(), bankLogo, BitmapUtil.getDefaultBitmap());
            bankName.setText(selectedCard.getBank());
            // Keeps the last four characters of the formatted number, e.g. "6222 0000 1234 5678"
            // gives "5678". The formatted number must have at least four characters.
            String tailNumber = selectedCard.getFormatBankCard().substring(selectedCard.getFormatBankCard().length() - 4);
            bankCardNumber.setText(getString(R.string.tail_num, tailNumber));
            // getIsDc() == 2 is labelled credit card; every other value is labelled deposit card.
            if (selectedCard.getIsDc() == 2) {
                bankCardType.setText(R.string.credit_card);
            } else {
                bankCardType.setText(R.string.deposit_card);
            }
            BigDecimal cashMoney;
            // An empty cashMoney is shown as 0 instead of being parsed.
            if (TextUtils.isEmpty(selectedCard.getCashMoney())) {
                cashMoney = new BigDecimal(0);
            } else {
                cashMoney = new BigDecimal(selectedCard.getCashMoney());
            }
            String limitText = getString(R.string.max_limit_cash_money,
                    Utils.formatQBB2RMB(cashMoney.toString(), true, false, false));
            limitCashMoney.setText(limitText);
        }
    }

    @Override
    public void bindListener() {
        bankCardLayout.setOnClickListener(new ChooseBankCardClickListener(this));
        transferButton.setOnClickListener(new CashSubmitClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestChooseCard) {
                // The picked card arrives as the serializable "chooseItem" extra and replaces the
                // current choice.
                selectedCard = (BankCardItem) data.getSerializableExtra("chooseItem");
                updateSelectedCard();
            } else if (requestCode == requestVerifyCode) {
                // The success flag is set first, then the amount and pending password are cleared,
                // the change is broadcast, and fresh payment info is requested.
                transferSucceeded = true;
                transferAmount.setText("");
                pendingPassword = null;
                MerchantFragment.sendAmountChangeBroadcast();
                requestPaymentInfo();
                // Passing null hides the message line, so the success layout appears without text.
                showToastView(null);
            }
        }
    }

    private void showToastView(String msg) {
        // The toast and its inflated view use the application context, not this activity.
        android.widget.Toast toast = new android.widget.Toast(QianbaoApplication.getAppContext());
        LayoutInflater inflater = (LayoutInflater) QianbaoApplication.getAppContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.transfer_success_toast, null);
        TextView text = (TextView) view.findViewById(R.id.message);
        // Null or empty messages hide the message TextView instead of setting text.
        if(!TextUtils.isEmpty(msg)){
            text.setText(msg);
        }else {
            text.setVisibility(View.GONE);
        }
        toast.setDuration(android.widget.Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void requestPaymentInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The "merchant" = "1" parameter goes with the payment-info query; the reply is handled by
        // UserPaymentInfoResponseListener.
        params.put("merchant", "1");

        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_QUERY_USER_PAYMENT_INFO,params, UserPaymentInfo.class, new UserPaymentInfoResponseListener(this), mErrorListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_cash_money_main;
    }

    /**
     * Inverted sense: true means the amount is missing; the toast is shown and focus moved, and
     * callers continue only on false.
     */
    final boolean checkAmountInput(String amount) {
        boolean result = false;
        if (TextUtils.isEmpty(amount)) {
            ShowUtils.showToast(R.string.input_cash_amount);
            transferAmount.requestFocus();
            result = true;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The home button goes through onBackPressed, so a finished withdrawal still reports
            // RESULT_OK.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        if (transferSucceeded) {
            // The result is set before super.onBackPressed so the caller receives it.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
