/*
 * Moves money into or out of the user's account: operationType 1 is a roll out capped by the
 * cash_money extra, and anything else is a roll in whose cap starts at "0" while
 * URL_PERSONAL_ASSETS2 is queried. Static helpers take the activity explicitly and cover amount
 * validation, the trade password dialog, sending the URL_ROLL_ACCOUNT request and the result
 * toast. balanceChanged makes back navigation return RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转入转出
 */
public class RollAccountActivity extends BaseActivity {
    /**
     * Read from the "opration_type" extra, default 1, and sent verbatim as transferType.
     */
    int operationType;
    EditText amountInput;
    TextView descriptionView;
    TextView operationButton;
    TextView ruleDescriptionView;
    /**
     * Available balance in the smaller unit, as a string; isAmountValid compares against it.
     */
    String cashMoney;
    MyPromptDialog promptDialog;
    /**
     * When true, onBackPressed reports RESULT_OK so the opening screen knows the balance changed.
     */
    boolean balanceChanged = false;

    /**
     * Sends the yuan amount converted by Utils.convertRMB2QianBao and the trade password encrypted
     * with the stored scrypt name. A JSONException is only printed, and the request is still sent
     * with whatever fields were added.
     */
    static void submitRollRequest(RollAccountActivity activity, String amount, String tradePassword) {
        activity.showWaitingDialog();
        JSONObject params = new JSONObject();
        try {
            params.put("transferType", "" + activity.operationType);
            params.put("amount", Utils.convertRMB2QianBao(amount));
            params.put("terminal", "3");
            params.put("tradePassword",
                    Utils.getEncryptValue(tradePassword, UserShareedpreference.getScryptName(QianbaoApplication.getContext())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(ServerUrl.URL_ROLL_ACCOUNT, params, new RollAccountModelType(activity),
                new RollAccountResultListener(activity), activity.mErrorListener);
    }

    /**
     * Builds the toast on the application context with the transfer_success_toast layout, hiding
     * its default message line and centring it.
     */
    static void showTransferToast(String message) {
        Toast toast = new Toast(QianbaoApplication.getContext());
        View view = ((LayoutInflater) QianbaoApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.transfer_success_toast, null);
        ((TextView) view.findViewById(R.id.message)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.operation_message)).setText(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // The amount is in yuan while cashMoney is in the smaller unit, hence the factor 100.
    static boolean isAmountValid(RollAccountActivity activity, String amount) {
        boolean valid = false;
        if (!TextUtils.isEmpty(activity.cashMoney) && new BigDecimal(amount).compareTo(BigDecimal.ZERO) > 0) {
            BigDecimal available = new BigDecimal(activity.cashMoney);
            // Example: cashMoney "1000", amount "10" gives 1000, not greater, so valid; amount
            // "12.5" gives 1250 > 1000, so rejected.
            if (new BigDecimal(amount).multiply(new BigDecimal(100)).compareTo(available) > 0) {
                ShowUtils.showToast(R.string.input_amount_more);
            } else {
                valid = true;
            }
        } else {
            ShowUtils.showToast(R.string.input_amount_more);
        }
        return valid;
    }

    /**
     * Shows the amount in the QB field and hides the RMB line; the dialog cannot be cancelled by
     * touching outside, and its clicks go to PayPasswordDialogListener with the same view and
     * amount.
     */
    static void showPasswordDialog(RollAccountActivity activity, String amount) {
        View view = LayoutInflater.from(activity).inflate(R.layout.verify_pay_password_view, null);
        ((TextView) view.findViewById(R.id.cash_amount_qb)).setText(amount);
        ((TextView) view.findViewById(R.id.cash_amount_rmb)).setVisibility(View.GONE);
        activity.promptDialog = new MyPromptDialog(activity);
        activity.promptDialog.setButtonVisiableModel(3);
        activity.promptDialog.hideTitleLayout();
        activity.promptDialog.setCustomView(view);
        activity.promptDialog.setNeedCloseInput();
        activity.promptDialog.setNeedDismissDialog(false);
        activity.promptDialog.setCanceledOnTouchOutside(false);
        activity.promptDialog.setClickListener(new PayPasswordDialogListener(activity, view, amount));
        activity.promptDialog.showDialog();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// The theme must be set before super.onCreate inflates the layout.
    	setTheme(R.style.QBTheme_Holo_Darkblue);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.roll_account_main;
    }

    @Override
    public void initViews(Context context, View containerView) {
        amountInput = (EditText) findViewById(R.id.roll_in_edit);
        Utils.setEditCursor(amountInput, R.drawable.cursor_green);
        descriptionView = (TextView) findViewById(R.id.roll_description);
        operationButton = (TextView) findViewById(R.id.opration);
        ruleDescriptionView = (TextView) findViewById(R.id.roll_rule_description);
        String ruleDescription = getIntent().getStringExtra("roll_rule");
        if (!TextUtils.isEmpty(ruleDescription)) {
            ruleDescriptionView.setVisibility(View.VISIBLE);
            ruleDescriptionView.setText(ruleDescription);
        } else {
            ruleDescriptionView.setVisibility(View.GONE);
        }

        // Roll out takes its limit from the intent; roll in shows "0" until the server reply
        // arrives.
        operationType = getIntent().getIntExtra("opration_type", 1);
        if (operationType == 1) {
            mActionBar.setTitle(R.string.roll_out);
            amountInput.setHint(R.string.roll_out_hint);
            cashMoney = getIntent().getStringExtra("cash_money");
            
            String str = Utils.formatQBB2RMB(cashMoney, true, false, false);
            String description = getString(R.string.can_roll_out, str);
            descriptionView.setText(highlightAmount(description, str.length()));
        } else {
            mActionBar.setTitle(R.string.roll_in);
            amountInput.setHint(R.string.roll_in_hint);
            cashMoney = "0";
            updateRollInDescription();
            
            showWaitingDialog();
            // The waiting dialog is left for the dedicated info and error listeners to handle.
            getDataFromServer(ServerUrl.URL_PERSONAL_ASSETS2, new JSONObject(),
                    new RollAccountInfoType(this), new RollAccountInfoListener(this),
                    new RollAccountErrorListener(this));
        }
    }

    /**
     * Colours a run of descriptionLength characters starting at index 8, so the callers' template
     * must put the amount at that offset; a shorter string makes setSpan throw. Example: amount
     * "12.50" colours characters 8 to 13.
     */
    private static Spannable highlightAmount(String description, int descriptionLength) {
        Spannable spannable = new SpannableString(description);
        spannable.setSpan(new ForegroundColorSpan(0xffff362c), 8, 8 + descriptionLength,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Refreshes the roll-in text from the current cashMoney, for the initial "0" and whenever
     * cashMoney changes.
     */
    final void updateRollInDescription() {
        String str = Utils.formatQBB2RMB(cashMoney, true, false, false);
        String description = getString(R.string.can_roll_in, str);
        descriptionView.setText(highlightAmount(description, str.length()));
    }

    @Override
    public void bindListener() {
        operationButton.setOnClickListener(new RollAccountClickListener(this));
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    
    @Override
    public void onBackPressed() {
        // The home button also goes through here, so both exits report the change.
        if (balanceChanged)
            setResult(RESULT_OK);
        super.onBackPressed();
    }
}
