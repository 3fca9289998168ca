/*
 * Lets the user pick one of their bound recharge cards, enter an amount and submit a recharge
 * order. initViews hides the fee rows and starts two requests, one for the bound card list and one
 * for the fee rate. Their listeners receive the activity and work through its fields and static
 * helpers. Adding a card opens RechargeAddBankActivity with request code 15, and on return the
 * list is fetched again, with bankResponseJson kept so the new card can be picked out. Removing a
 * card asks for confirmation first, then sends its bindId to the delete URL.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.recharge.RechargeBindCardList;
import com.galrarel.qianbao.im.model.recharge.RechargeSupportBank;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.bankcard.ConfirmInfoDialog;
import com.galrarel.qianbao.im.ui.recharge.dialog.BankListDialog;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值：选择已绑定的充值银行卡（或添加一张），输入金额，按费率显示手续费，提交充值订单后到手续费确认页。
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handed to BankListDialog together with the current selection each time the picker opens.
     */
    List bindCardList = new ArrayList();
    /**
     * Null until a card is chosen. While it is null, updateSelectedBankView does nothing and
     * submitOrder refuses to send.
     */
    RechargeBindCardList selectedBindCard;
    /** bindId of a card just added; the list answer selects it. */
    String bankResponseJson;
    /**
     * onFeeRateLoaded recomputes the shown fee only once this is non-null.
     */
    String rechargeRate;
    /**
     * Two decimals: 3.5 formats as "3.50".
     */
    final DecimalFormat moneyFormat = new DecimalFormat("0.00");
    EditText amountEdit;
    /**
     * Set while the fee rate request is in flight, so loadRechargeRate sends only one request;
     * onFeeRateLoaded clears it.
     */
    private boolean rateLoading;

    @Override
    public int getLayoutId() {
        return R.layout.recharge_main;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("充值");
        amountEdit = (EditText) findViewById(R.id.amount);
        findViewById(R.id.fee_layout).setVisibility(View.GONE);
        findViewById(R.id.fee_rate_layout).setVisibility(View.GONE);
        findViewById(R.id.fee_rate_layout_line).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the note's space, so showing it later does not shift
        // the layout.
        findViewById(R.id.invalid_money).setVisibility(View.INVISIBLE);
        loadBindCards();
        loadRechargeRate();
    }

    @Override
    public void bindListener() {
        amountEdit.addTextChangedListener(new AmountWatcher(this, amountEdit));
        findViewById(R.id.add_recharge_bank).setOnClickListener(this);
        findViewById(R.id.select_recharge_bank).setOnClickListener(this);
        findViewById(R.id.fee_rate_layout).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_recharge_bank:
                // The same request code 15 is what onActivityResult checks for.
                startActivityForResult(new Intent(this, RechargeAddBankActivity.class), 15);
                break;
            case R.id.select_recharge_bank:
                // A new picker is built on each tap from the current list and selection.
                BankListDialog dialog = new BankListDialog(this);
                dialog.setBankCards(bindCardList, selectedBindCard);
                dialog.setSelectListener(new BindCardSelectListener(this, dialog));
                dialog.show();
                break;
            case R.id.fee_rate_layout:
                startActivity(new Intent(this, RechargeFeeRateActivity.class));
                break;
            case R.id.submit:
                submitOrder();
                break;
            default:
                break;
        }
    }

    void loadBindCards() {
        showWaitingDialog();
        getDataFromServer(ServerUrl.URL_RECHARGE_BANK_CARD_LIST, new JSONObject(), new BindCardListType(this),
                new BindCardListListener(this), new BindCardListErrorListener(this));
    }

    void loadRechargeRate() {
        // A call made while a request is running returns at once.
        if (rateLoading) {
            return;
        }
        rateLoading = true;
        getDataFromServer(ServerUrl.URL_RECHARGE_FEE_RATE, new JSONObject(), new FeeRateResponseType(this),
                new FeeRateListener(this), new FeeRateErrorListener(this));
    }

    /** The rate answer (or its failure) is in: the fee of the amount typed so far is shown. */
    static void onFeeRateLoaded(RechargeActivity activity) {
        activity.rateLoading = false;
        if (activity.rechargeRate != null && activity.amountEdit.getText().length() > 0) {
            // Setting the text to itself fires the amount watcher again, so the fee is redone for
            // what was typed before the rate arrived. setSelection then puts the cursor back at
            // the end.
            activity.amountEdit.setText(activity.amountEdit.getText());
            activity.amountEdit.setSelection(activity.amountEdit.getText().length());
        }
    }

    /** The card just added has been found in the list; it is not looked for again. */
    static void matchSelectedBindCard(RechargeActivity activity) {
        activity.bankResponseJson = null;
    }

    static void updateSelectedBankView(RechargeActivity activity) {
        RechargeBindCardList card = activity.selectedBindCard;
        // With nothing selected, the bank row keeps what it shows.
        if (card == null) {
            return;
        }
        ((ImageView) activity.findViewById(R.id.bank_icon)).setImageResource(BankIconMap.getBankIcon(card.getBankId()));
        ((TextView) activity.findViewById(R.id.bank_name)).setText(card.getBankName());
        String no = card.getBankCardNo();
        // Keeps the last four digits: a sixteen-digit number ending in 5678 shows "尾号 5678". A
        // shorter number is shown whole, and null shows nothing.
        String tail = no != null && no.length() >= 4 ? no.substring(no.length() - 4) : (no == null ? "" : no);
        ((TextView) activity.findViewById(R.id.bank_info)).setText("尾号 " + tail + " | 储蓄卡");
    }

    /** A card is to be removed from the recharge cards: asks first. */
    static void showVerifyPassword(RechargeActivity activity, RechargeBindCardList card, BankListDialog dialog) {
        ConfirmInfoDialog confirm = new ConfirmInfoDialog(activity);
        confirm.setMessage("确定删除该充值银行卡吗？");
        // The callback gets the card and the picker dialog so that confirming can go on with that
        // card.
        confirm.setOnSureListener(new BankVerifyCallback(activity, card, dialog));
        confirm.show();
    }

    static void unbindBankCard(RechargeActivity activity, RechargeBindCardList card, BankListDialog dialog) {
        JSONObject json = new JSONObject();
        try {
            json.put("bindId", card.getBindId());
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent.
            e.printStackTrace();
        }
        activity.showWaitingDialog();
        activity.getDataFromServer(ServerUrl.URL_RECHARGE_DEL_CARD, json, new RechargeBindResponseType(activity),
                new UnbindResponseListener(activity, dialog, card), new UnbindErrorListener(activity));
    }

    private void submitOrder() {
        String amount = amountEdit.getText().toString().trim();
        BigDecimal value;
        try {
            value = new BigDecimal(amount);
        } catch (Exception e) {
            value = null;
        }
        // Anything BigDecimal cannot parse, including an empty box, counts as invalid, and so do
        // zero and negative amounts: "0.00" and "-5" are refused, while "0.01" passes.
        if (value == null || value.compareTo(BigDecimal.ZERO) <= 0) {
            findViewById(R.id.invalid_money).setVisibility(View.VISIBLE);
            ShowUtils.showToast(R.string.input_amount_more);
            return;
        }
        // The amount is checked before the card, so when both are missing the amount message is
        // the one shown.
        if (selectedBindCard == null) {
            ShowUtils.showToast(R.string.choose_bank_card);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("bindId", selectedBindCard.getBindId());
            // The trimmed text is sent as typed rather than the parsed value, so "10.5" goes as
            // "10.5".
            json.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(ServerUrl.URL_RECHARGE_ORDER, json, new RechargeOrderResponseType(this),
                new OrderSubmitListener(this), new OrderSubmitErrorListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15 && resultCode == RESULT_OK) {
            // A missing intent or a missing "bank" extra still reloads the list, just without a
            // card to look for.
            RechargeSupportBank bank = data == null ? null : (RechargeSupportBank) data.getSerializableExtra("bank");
            // Only a non-empty responseJson replaces bankResponseJson, so an earlier value
            // survives a return without one.
            if (bank != null && !TextUtils.isEmpty(bank.getResponseJson())) {
                bankResponseJson = bank.getResponseJson();
            }
            // The list is reloaded on every successful return, so the added card appears in it.
            loadBindCards();
        }
    }
}
