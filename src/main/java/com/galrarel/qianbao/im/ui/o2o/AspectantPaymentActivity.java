/*
 * Lets a user pay a merchant face to face. The screen takes an amount and an SMS code and splits
 * the amount, plus any order fee, into a cash part and a baoquan part; once a trade password is
 * confirmed, it submits the payment to the server. refreshTotal does the split and writes it into
 * the shared cashAmount, baoquanAmount and baoquanPrior fields and the total label, while
 * updateSubmitEnabled gates the submit button on both inputs. onAttachFragment wires each dialog
 * fragment to this activity, and for PayConfirmDialog it builds a PaymentSubmitCallback that sends
 * the request tagged with busiTradeNo. The static helpers take the activity as a parameter, act on
 * its package-visible fields, and open result screens or follow-up dialogs, finishing the activity
 * where the flow ends.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.o2o.AspectantPayInfo;
import com.galrarel.qianbao.im.model.o2o.AspectantPayResult;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.assets.details.personal.PersonalAssetsDetailsActivity;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanActivity;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanDialogFragment;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanDialogListener;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanNoticeDialogFragment;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanNoticeListener;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanResultDialogFragment;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanResultListener;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanTipDialogFragment;
import com.galrarel.qianbao.im.ui.baoquan.PayConfirmDialog;
import com.galrarel.qianbao.im.ui.baoquan.PayConfirmListener;
import com.galrarel.qianbao.im.ui.baoquan.PayingDialog;
import com.galrarel.qianbao.im.ui.recharge.RechargeActivity;
import com.galrarel.qianbao.im.ui.scan.CaptureActivity;
import com.galrarel.qianbao.im.ui.set.PaymentResultListener;
import com.galrarel.qianbao.im.ui.set.Refreshable;
import com.galrarel.qianbao.im.utils.AlertDialogUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.CountDownTextView;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the baoquan dialog, refresh and payment-result callbacks itself, and every such
 * callback implemented in this class ends by finishing the activity, some after opening another
 * screen.
 */
public class AspectantPaymentActivity extends BaseActivity
        implements BaoQuanDialogListener, BaoQuanNoticeListener, BaoQuanResultListener, Refreshable, PaymentResultListener {
    CheckBox baoquanPriorCheckBox;
    View submitButton;
    private TextView shopNameText;
    EditText paymentCountEdit;

    /**
     * Merchant data read from the launch intent in initData; the activity finishes at once if it
     * is absent, so later code assumes it is non-null.
     */
    AspectantPayInfo payInfo;
    /**
     * Client-side trade number sent with each submit request; it is created once per activity
     * instance in initData and is not written in onSaveInstanceState, so a recreated screen gets a
     * new one.
     */
    String busiTradeNo;
    /**
     * Whether baoquan is applied first; it is saved and restored across recreation, re-read from
     * the checkbox by refreshTotal, and captured by PaymentSubmitCallback when the confirm dialog
     * attaches.
     */
    boolean baoquanPrior = true;
    int paymentCount;
    String remark = "";
    /**
     * Cash and baoquan parts of the current total, both in cents, written by refreshTotal; they
     * stay zero until a non-zero amount is entered.
     */
    BigDecimal cashAmount = new BigDecimal(0);
    BigDecimal baoquanAmount = new BigDecimal(0);
    /**
     * Total handed to the submit callback as priceSum; in the shown code it is only assigned on
     * restore, and it is stored across recreation as a truncated int.
     */
    BigDecimal paymentSum;

    private TextView remainderBaoquanTips;
    TextView canPayBaoquanText;
    TextView totalText;
    int tempCount;
    View orderFeeLayout;
    TextView orderIdText;
    private TextView getSmsCodeText;
    private CountDownTextView countDownView;
    EditText smsCodeEdit;

    /**
     * These listener objects are created with the activity and attached to their views in
     * bindListener.
     */
    private CompoundButton.OnCheckedChangeListener baoquanCheckListener = new PaymentCheckedChangeListener(this);
    private View.OnClickListener submitClickListener = new PaymentSubmitClickListener(this);
    private TextWatcher amountWatcher = new PaymentAmountTextWatcher(this);

    /**
     * Gray variant of buildSizedColorText, with the size in dip.
     */
    static SpannableString buildGrayText(String text, int size) {
        return buildSizedColorText(text, Color.GRAY, size);
    }

    /**
     * Opens the success screen with the store name, the formatted total and a multi-line detail
     * text, then finishes; a null result leaves the screen as it is. The paid line lists the baobi
     * part, the baoquan part, or both joined by '+', so baobi 0 and baoquan 200 shows only the
     * baoquan figure with its unit.
     */
    static void showPaySuccess(AspectantPaymentActivity activity, AspectantPayResult result) {
        if (result != null) {
            String sumText = Utils.formatQBB2RMB("" + result.getUserSumCount(), false, false, true);
            StringBuilder sb = new StringBuilder();
            sb.append("实付金额: ");
            if (result.getUsedBaoBiCount() > 0) {
                sb.append(Utils.formatQBB2RMB("" + result.getUsedBaoBiCount(), false, false, true));
            }
            if (result.getUsedBaoQuanCount() > 0) {
                if (result.getUsedBaoBiCount() > 0) {
                    sb.append("+");
                }
                sb.append(Utils.format(new BigDecimal(result.getUsedBaoQuanCount())));
                sb.append("宝券");
            }
            sb.append("\n");
            sb.append("订单编号: ").append(result.getOrderId()).append("\n");
            sb.append("付款时间: ").append(result.getPayTime()).append("\n");
            HomeUserInfo userInfo = HomeUserInfo.getInstance();
            sb.append("付款账号: ").append(userInfo.getUserName()).append("\n");
            AspectantPaySucessActivity.start(activity, activity.payInfo.getStoreName(), sumText, sb.toString());
            activity.finish();
        }
    }

    /**
     * Two-button centered alert with the no_trade_password message; the button choice is handled
     * by PaymentTradePasswordDialogListener.
     */
    static void showNoTradePasswordDialog(AspectantPaymentActivity activity) {
        AlertDialogUtil.getInstance()
                .CurstomAlertCenterMsg(activity.mContext, activity.getString(R.string.no_trade_password),
                        activity.getString(R.string.button_cancel), activity.getString(R.string.set_trade_pwd),
                        R.color.prompt_diailog_title_tv, new PaymentTradePasswordDialogListener(activity));
    }

    /**
     * Same alert layout as the helpers below, but with a caller-supplied message and a retry
     * button whose click goes to PaymentDialogListener.
     */
    static void showRetryDialog(AspectantPaymentActivity activity, String message) {
        AlertDialogUtil.getInstance()
                .CurstomAlertCenterMsg(activity.mContext, message, activity.getString(R.string.button_cancel),
                        activity.getString(R.string.net_retry), R.color.prompt_diailog_title_tv,
                        new PaymentDialogListener(activity));
    }

    static void showBindBankCardDialog(AspectantPaymentActivity activity) {
        AlertDialogUtil.getInstance()
                .CurstomAlertCenterMsg(activity.mContext, activity.getString(R.string.bind_bank_card),
                        activity.getString(R.string.button_cancel), activity.getString(R.string.bind_card),
                        R.color.prompt_diailog_title_tv, new BindCardClickListener(activity));
    }

    static void showInsufficientBalanceDialog(AspectantPaymentActivity activity) {
        AlertDialogUtil.getInstance()
                .CurstomAlertCenterMsg(activity.mContext, activity.getString(R.string.insufficient_balance),
                        activity.getString(R.string.button_cancel), activity.getString(R.string.need_recharge),
                        R.color.prompt_diailog_title_tv, new PaymentRechargeDialogListener(activity));
    }

    // submit is only enabled once both the sms code and the amount are filled in
    static void updateSubmitEnabled(AspectantPaymentActivity activity) {
        String smsCode = activity.smsCodeEdit.getText().toString();
        String amount = activity.paymentCountEdit.getText().toString();
        // TextUtils.isEmpty checks only length, so whitespace-only input still counts as filled.
        if (!TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(amount)) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }

    /**
     * Shows the waiting dialog before the request; the response and error listeners are handed the
     * activity for when the server answers.
     */
    static void requestSmsCode(AspectantPaymentActivity activity) {
        activity.showWaitingDialog();
        activity.getDataFromServer(1, ServerUrl.URL_O2O_PAY_SMS_CODE, QBStringDataModel.class,
                new SmsCodeResponseListener(activity), new SmsCodeErrorListener(activity));
    }

    /**
     * Builds a two-item choice dialog, with the deposit card first and the credit card second, and
     * PaymentBankCardDialogListener receives the pick against that item order.
     */
    static void showAddBankCardDialog(AspectantPaymentActivity activity) {
        MySelectedDialog dialog = new MySelectedDialog(activity, 1);
        List<DialogItemContent> items = new ArrayList<>();
        DialogItemContent depositItem = new DialogItemContent();
        depositItem.item_content = activity.getString(R.string.deposit_card);
        items.add(depositItem);
        DialogItemContent creditItem = new DialogItemContent();
        creditItem.item_content = activity.getString(R.string.credit_card);
        items.add(creditItem);
        dialog.setListContent(items);
        dialog.setTitleVisiable(true);
        dialog.setTitle(R.string.add_bank_card);
        dialog.setClickListener(new PaymentBankCardDialogListener(activity));
        dialog.showDialog();
    }

    /**
     * A null payInfo shows a toast and starts nothing; otherwise the info travels as a Parcelable
     * under merchant_info_key, the same key initData reads.
     */
    public static void launch(Context context, AspectantPayInfo payInfo) {
        if (payInfo == null) {
            Toast.makeText(context, "商家信息不存在!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, AspectantPaymentActivity.class);
        intent.putExtra("merchant_info_key", (android.os.Parcelable) payInfo);
        context.startActivity(intent);
    }

    /**
     * Wraps the text in two spans covering its whole length: an absolute size in dip (the true
     * flag) and a foreground color. Empty text gets zero-length spans.
     */
    static SpannableString buildSizedColorText(String text, int color, int size) {
        final SpannableString spannableString = new SpannableString(text);
        final int length = text.length();
        spannableString.setSpan(new AbsoluteSizeSpan(size, true), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Restores baoquanPrior and paymentSum before calling super.onCreate, so they are already in
     * place for anything that runs inside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate中恢复瞬态信息
        if (savedInstanceState != null) {
            baoquanPrior = savedInstanceState.getBoolean("is_baoquan_prior_key");
            // If the key is missing, getInt returns 0, giving a paymentSum of zero rather than
            // null; saved values come back as whole numbers.
            paymentSum = new BigDecimal(savedInstanceState.getInt("payment_sum_key"));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存瞬态信息
        outState.putBoolean("is_baoquan_prior_key", baoquanPrior);
        // Skipped while paymentSum is null; toBigInteger drops any fraction, so 12.75 is stored as
        // 12.
        if (paymentSum != null) {
            outState.putInt("payment_sum_key", paymentSum.toBigInteger().intValue());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Caches views and attaches the tips, SMS-code and countdown listeners; the checkbox, submit
     * and amount-field listeners are attached later in bindListener.
     */
    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle(getString(R.string.qrscan_pay));
        baoquanPriorCheckBox = (CheckBox) findViewById(R.id.baoquan_prior_cb);
        submitButton = findViewById(R.id.payment_submit_btn);
        paymentCountEdit = (EditText) findViewById(R.id.payment_count_et);
        shopNameText = (TextView) findViewById(R.id.shop_name);
        remainderBaoquanTips = (TextView) findViewById(R.id.remainder_baoquan_tips);
        canPayBaoquanText = (TextView) findViewById(R.id.can_pay_baoquan);

        // 汇总
        totalText = (TextView) findViewById(R.id.total);

        orderFeeLayout = findViewById(R.id.order_fee_layout);
        orderIdText = (TextView) findViewById(R.id.order_id_tv);

        findViewById(R.id.baoquan_tips).setOnClickListener(new PaymentRuleClickListener(this));

        getSmsCodeText = (TextView) findViewById(R.id.get_sms_code);
        getSmsCodeText.setOnClickListener(new GetSmsCodeClickListener(this));

        smsCodeEdit = (EditText) findViewById(R.id.sms_code_edit);
        smsCodeEdit.addTextChangedListener(new PaymentRefreshTextWatcher(this));
        smsCodeEdit.setOnFocusChangeListener(new SmsCodeFocusListener(this));
        // The countdown shows seconds with an 's' suffix, and CountDownEndListener is told when it
        // ends.
        countDownView = (CountDownTextView) findViewById(R.id.countDown);
        countDownView.setUnit("s");
        countDownView.setListener(new CountDownEndListener(this));
    }

    /**
     * Either hides the get-code link and starts the countdown, or stops the countdown and restores
     * the link; onDestroy calls it with false so the countdown does not keep running.
     */
    final void setCountDownVisible(boolean show) {
        if (show) {
            getSmsCodeText.setVisibility(View.GONE);
            countDownView.setVisibility(View.VISIBLE);
            countDownView.startCountDown();
        } else {
            countDownView.stopCountDown();
            getSmsCodeText.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the merchant info and fills the static texts; a missing extra finishes the activity at
     * once and skips the rest.
     */
    @Override
    public void initData() {
        super.initData();
        payInfo = getIntent().getParcelableExtra("merchant_info_key");
        if (payInfo == null) {
            Toast.makeText(this, R.string.invalid_merchant_info, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Generated only when unset, so repeated initData calls on the same instance keep the same
        // trade number.
        if (busiTradeNo == null) {
            busiTradeNo = generateBusiTradeNo();
        }

        shopNameText.setText(payInfo.getStoreName());
        baoquanPriorCheckBox.setChecked(baoquanPrior);

        final String baoquanTips = getString(R.string.o2o_remain_baoquan, Utils.format("" + payInfo.getBaoQuanCanUse()));
        remainderBaoquanTips.setText(baoquanTips);

        paymentCountEdit.setHint(getString(R.string.aspectant_pay_hint, payInfo.getSinglePayLimit()));

        // The initial total reads as a gray zero, the same text refreshTotal shows for an empty or
        // zero amount.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(buildSizedColorText("0", Color.GRAY, 18));
        sb.append(buildSizedColorText("元", Color.GRAY, 15));
        totalText.setText(sb);
    }

    @Override
    public void bindListener() {
        baoquanPriorCheckBox.setOnCheckedChangeListener(baoquanCheckListener);
        submitButton.setOnClickListener(submitClickListener);
        paymentCountEdit.addTextChangedListener(amountWatcher);
        paymentCountEdit.setOnFocusChangeListener(new PaymentKeywordFocusListener(this));
    }

    /**
     * Runs for every attached fragment, including those the fragment manager restores after
     * recreation, so each dialog gets its listener set again.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment != null) {
            if (fragment instanceof PayConfirmDialog) {
                // Captures baoquanPrior and paymentSum as they are when the dialog attaches, so
                // later changes do not reach this callback; paymentSum must be non-null here.
                PaymentSubmitCallback callback = new PaymentSubmitCallback(baoquanPrior,
                        paymentSum.toBigInteger().intValue());
                ((PayConfirmDialog) fragment).setListener(callback);
            } else if (fragment instanceof BaoQuanDialogFragment) {
                ((BaoQuanDialogFragment) fragment).setListener(this);
            } else if (fragment instanceof BaoQuanTipDialogFragment) {
                ((BaoQuanTipDialogFragment) fragment).setListener(this);
            } else if (fragment instanceof BaoQuanNoticeDialogFragment) {
                ((BaoQuanNoticeDialogFragment) fragment).setListener(this);
            } else if (fragment instanceof BaoQuanResultDialogFragment) {
                ((BaoQuanResultDialogFragment) fragment).setListener(this);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aspectant_payment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setCountDownVisible(false);
    }

    @Override
    public final void openAssetsDetailsPage() {
        Intent intent = new Intent(mContext, PersonalAssetsDetailsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void openBaoQuanPage() {
        startActivity(new Intent(mContext, BaoQuanActivity.class));
        finish();
    }

    @Override
    public final void openRechargePage() {
        startActivity(new Intent(this, RechargeActivity.class));
        finish();
        finish();
    }

    @Override
    public final void openCaptureScan() {
        CaptureActivity.launch(this);
        finish();
    }

    @Override
    public final void onPaymentResult() {
        finish();
    }

    @Override
    public final void refresh() {
        finish();
    }

    /**
     * Builds userId_shopId_millis; user 42 and shop 7 give 42_7_ followed by the current time in
     * milliseconds, and without payInfo the shop part is empty, leaving two underscores together.
     */
    final String generateBusiTradeNo() {
        StringBuilder sb = new StringBuilder();
        sb.append(HomeUserInfo.getInstance().getUserId()).append('_');
        if (payInfo != null) {
            sb.append(payInfo.getShopId());
        }
        sb.append('_').append(System.currentTimeMillis());
        return sb.toString();
    }

    // recomputes the payable cash and baoquan parts (in cents) for the entered amount
    static void refreshTotal(AspectantPaymentActivity activity, String amountText) {
        // Non-empty text must parse as a decimal, since new BigDecimal throws otherwise; compareTo
        // rather than equals makes 0, 0.0 and 0.00 all count as zero and go to the gray-zero
        // branch.
        if (!TextUtils.isEmpty(amountText) && new BigDecimal(amountText).compareTo(new BigDecimal(0)) != 0) {
            BigDecimal amount = new BigDecimal(amountText);
            BigDecimal orderFee = activity.payInfo.getOrderFee(amount);
            // The fee row is shown when the amount has a fee and hidden when it has none.
            if (orderFee.compareTo(BigDecimal.ZERO) > 0) {
                activity.orderIdText.setText(orderFee.toString());
                activity.orderFeeLayout.setVisibility(View.VISIBLE);
                activity.orderFeeLayout.postInvalidate();
            } else {
                activity.orderFeeLayout.setVisibility(View.GONE);
            }
            // All later arithmetic is in cents, so an amount of 10 becomes 1000.
            BigDecimal amountInCents = amount.multiply(new BigDecimal(100));
            activity.baoquanPrior = activity.baoquanPriorCheckBox.isChecked();
            int orderFeeInCents = orderFee.multiply(new BigDecimal(100)).intValue();
            int baoQuanCoversFee;
            // The flag is 1 when getBaoQuanBase exceeds the fee in cents. The fee is then taken
            // out of the baoquan balance before the limit check and added back after it, so the
            // fee is paid in baoquan on top of the capped part.
            if (activity.payInfo.getBaoQuanBase() > orderFeeInCents) {
                baoQuanCoversFee = 1;
            } else {
                baoQuanCoversFee = 0;
            }
            // Share of the amount allowed in baoquan, rounded down to whole cents; 1000 cents at
            // proportion 0.3 gives 300.
            BigDecimal proportionLimit = amountInCents.multiply(new BigDecimal(activity.payInfo.getProportion()))
                    .setScale(0, BigDecimal.ROUND_DOWN);
            // Takes the smallest of getQuotaDay, getSinglePayLimitQBB, the baoquan balance (less
            // the fee when the flag is set) and the proportion limit. Example: amount 10, fee 0.5,
            // flag set, balance 5000, proportion 0.3 and both other limits above 300 give
            // min(4950, 300) = 300, and adding the 50 fee gives 350 usable.
            BigDecimal usableBaoQuan = pickMinimumAmount(activity.payInfo.getQuotaDay(),
                    activity.payInfo.getSinglePayLimitQBB(),
                    String.valueOf(baoQuanCoversFee != 0
                            ? activity.payInfo.getBaoQuanCanUse() - orderFeeInCents
                            : activity.payInfo.getBaoQuanCanUse()),
                    proportionLimit.toString());
            if (baoQuanCoversFee != 0) {
                usableBaoQuan = usableBaoQuan.add(new BigDecimal(orderFeeInCents));
            }
            activity.canPayBaoquanText.setText(Utils.format(usableBaoQuan.toString()));
            // The usable figure is shown before this check, so the label keeps it even when
            // baoquan is turned off; only the split below drops to zero.
            if (!activity.baoquanPrior) {
                usableBaoQuan = BigDecimal.ZERO;
            }
            // Cash is amount plus fee minus the baoquan part. Continuing the example, 1000 + 50 -
            // 350 gives 700 cents cash and 350 baoquan, or 1050 cash and no baoquan with the
            // checkbox cleared.
            activity.cashAmount = amountInCents.add(orderFee.multiply(new BigDecimal(100))).subtract(usableBaoQuan);
            activity.baoquanAmount = usableBaoQuan;
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // Zero parts are left out and '+' appears only when both parts are positive; if both
            // are zero, the total label is set to empty text.
            if (activity.cashAmount.compareTo(new BigDecimal(0)) > 0) {
                sb.append(buildSizedColorText(Utils.formatQBB2RMB(activity.cashAmount.toString(), false, false, false),
                        0xFFFF5A00, 18));
                sb.append(buildSizedColorText("元", 0xFFFF5A00, 15));
            }
            if (activity.baoquanAmount.compareTo(new BigDecimal(0)) > 0) {
                if (activity.cashAmount.compareTo(new BigDecimal(0)) > 0) {
                    sb.append(buildSizedColorText("+", 0xFFFF5A00, 15));
                }
                sb.append(buildSizedColorText(Utils.format(activity.baoquanAmount.toString()), 0xFFFF5A00, 18));
                sb.append(buildSizedColorText("宝券", 0xFFFF5A00, 15));
            }
            activity.totalText.setText(sb);
        } else {
            // An empty or zero amount hides the fee row and resets the total to the gray zero.
            activity.orderFeeLayout.setVisibility(View.GONE);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(buildSizedColorText("0", Color.GRAY, 18));
            sb.append(buildSizedColorText("元", Color.GRAY, 15));
            activity.totalText.setText(sb);
        }
    }

    /**
     * Opens the too-far screen with the shop address and the distance converted from metres, then
     * finishes; nothing happens if the result or its data is null.
     */
    static void showOutOfRangeResult(AspectantPaymentActivity activity, AspectantPayResult result) {
        if (result != null && result.getData() != null) {
            String distance = Utils.convertMetreToKm(result.getData().getDistanceToShop());
            AspectantPayResultActivity.startTooFarAway(activity, activity.payInfo.getStoreName(),
                    result.getData().getShopAddress(), distance);
            activity.finish();
        }
    }

    /**
     * Same pattern for a shop outside its hours, showing the opening hours as start - end.
     */
    static void showOutOfBusinessHoursResult(AspectantPaymentActivity activity, AspectantPayResult result) {
        if (result != null && result.getData() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("营业时间: ").append(result.getData().getStartTime()).append(" - ")
                    .append(result.getData().getEndTime());
            AspectantPayResultActivity.startNotSupported(activity, activity.payInfo.getStoreName(),
                    sb.toString());
            activity.finish();
        }
    }

    /**
     * Confirmation callback holding the baoquan choice and the total captured at attach time; as
     * an inner class, it reads payInfo, busiTradeNo and smsCodeEdit from the activity when the
     * password arrives.
     */
    final class PaymentSubmitCallback implements PayConfirmListener {
        int priceSum;
        boolean useBaoQuan;

        public PaymentSubmitCallback(boolean useBaoQuan, int priceSum) {
            this.useBaoQuan = useBaoQuan;
            this.priceSum = priceSum;
        }

        @Override
        public final void onPasswordConfirmed(String rawPassword) {
            // The password goes through Utils.getEncryptValue with a name read from shared
            // preferences, and the raw text itself is not put in the map.
            HashMap<String, String> params = new HashMap<>();
            params.put("shoperId", payInfo.getShopId());
            params.put("tradePassword", Utils.getEncryptValue(rawPassword,
                    UserShareedpreference.getScryptName(QianbaoApplication.getAppContext())));
            params.put("priceSum", String.valueOf(priceSum));
            // '0' means baoquan is used and '1' that it is not.
            params.put("isUseBaoQuan", useBaoQuan ? "0" : "1");
            // The same busiTradeNo is sent on every submit from this activity instance.
            params.put("busiTradeNo", busiTradeNo);
            params.put("verifyCode", smsCodeEdit.getText().toString());

            // The paying dialog is shown before the request, and PaySubmitResponseListener and
            // PaySubmitErrorListener are handed the activity for the outcome.
            PayingDialog.getInstance()
                    .show(getSupportFragmentManager(), PayingDialog.class.getSimpleName());

            getDataFromServer(
                    1,
                    ServerUrl.URL_ASPECTANT_PAY_SUBMIT,
                    params,
                    AspectantPayResult.class,
                    new PaySubmitResponseListener(AspectantPaymentActivity.this),
                    new PaySubmitErrorListener(AspectantPaymentActivity.this)
            );
        }
    }

    /**
     * Returns the smallest of the four values and keeps the earliest on ties, so ("500", "800",
     * "300", "400") gives 300; each string must parse as a decimal.
     */
    static BigDecimal pickMinimumAmount(String singleLimit, String leftThisMonth, String totalBaoQuan, String totalCount) {
        BigDecimal min = new BigDecimal(singleLimit);
        final BigDecimal[] array = new BigDecimal[]{min, new BigDecimal(leftThisMonth),
                new BigDecimal(totalBaoQuan), new BigDecimal(totalCount)};
        for (int i = 1; i < array.length; i++) {
            if (min.compareTo(array[i]) > 0) {
                min = array[i];
            }
        }
        return min;
    }
}
