/*
 * Runs the order form: initViews reads the ticket and scenic id from the Intent and finds the
 * views, bindListener attaches listener classes that each receive this activity, and initData asks
 * TourismIndexApi for the schedule and balances. The listeners and callbacks get the whole
 * activity, and the form's state lives in package-private fields they can reach. Totals are the
 * day price times the ticket count: the 宝券 figure scales that by bqPayRate, and the RMB figure
 * divides it by 100.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicDetailModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.PriceModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.view.TicketTypeExplainPopup;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

/**
 * 提交订单: one ticket type of a scenic spot. The visit date (today, tomorrow or another day from
 * ChooseDateActivity), the number of tickets, the visitor's details and the payment type
 * (宝券 first or RMB) are chosen here; the order is then paid on the page the server returns.
 */
public class CommitOrderActivity extends BaseActivity {

    private static final String EXTRA_TICKET = "TICKET_KEY";
    private static final String EXTRA_SCENIC_ID = "SCENIC_ID_KEY";
    /**
     * Package-private so ChooseDateActivity starts itself with the same code that is checked here.
     */
    static final int REQUEST_CHOOSE_DATE = 1;

    /**
     * The ticket must be Serializable, since initViews reads it back with getSerializableExtra.
     */
    public static void start(BaseActivity activity, ScenicDetailModel.TicketTypes ticket, String scenicId) {
        Intent intent = new Intent(activity, CommitOrderActivity.class);
        intent.putExtra(EXTRA_TICKET, ticket);
        intent.putExtra(EXTRA_SCENIC_ID, scenicId);
        activity.startActivity(intent);
    }

    /** The schedule of the ticket type, month by month; ChooseDateActivity reads it too. */
    static List sharedDates;

    TourismIndexApi priceLoader;
    ScenicDetailModel.TicketTypes ticketTypes;
    String scenicId;

    /**
     * Ticket count, starting at 1; it multiplies the day price into ticketPrice.
     */
    int buyCount = 1;
    /**
     * Lower and upper bounds for the ticket count, 1 and 99.
     */
    int minCount = 1;
    int maxCount = 99;
    /** 宝券 paid per unit (fen) of the ticket price. */
    float bqPayRate = 1F;
    /**
     * Per-ticket price of the chosen day; checkInput treats 0 or less as no date chosen.
     */
    int selectedPrice;
    /**
     * Total for all tickets. For example, 5000 per ticket times 2 tickets gives 10000.
     */
    int ticketPrice;
    int payType;
    int bqBalance;
    int rmbBalance;

    /**
     * Price entries and labels for the today and tomorrow buttons.
     */
    PriceModel todayPrice;
    PriceModel tomorrowPrice;
    String todayPriceText;
    String tomorrowPriceText;
    /**
     * chosenDate is the year-month-day string sent back by the calendar; chosenDateLabel is the
     * same date without the year.
     */
    String chosenDate;
    String chosenDateLabel;
    int chosenPrice;

    TextView ticketTypeText;
    TicketTypeExplainPopup ticketDialog;
    View.OnClickListener ticketTypeClickListener;
    RadioButton todayRb;
    RadioButton tomorrowRb;
    RadioButton moreRb;
    EditText buy_count_et;
    TextView bqAmountTv;
    TextView rmbAmountTv;
    TextView leftAmountTv;
    LinearLayout bq_type_ll;
    LinearLayout rmb_type_ll;
    RadioButton bqTitleRb;
    RadioButton rmbTitleRb;
    EditText nameEt;
    EditText phoneEt;
    EditText idNumEt;
    EditText emailEt;

    @Override
    public int getLayoutId() {
        return R.layout.tourism_commit_order_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        mActionBar.setTitle("提交订单");
        priceLoader = new TourismIndexApi(this);
        // Everything after this uses ticketTypes, so the screen requires this extra.
        ticketTypes = (ScenicDetailModel.TicketTypes) getIntent().getSerializableExtra(EXTRA_TICKET);
        scenicId = getIntent().getStringExtra(EXTRA_SCENIC_ID);
        ticketTypeText = (TextView) findViewById(R.id.ticket_type_text);
        ticketTypeText.setText(ticketTypes.getTicketTypeName());
        todayRb = (RadioButton) findViewById(R.id.today_rb);
        tomorrowRb = (RadioButton) findViewById(R.id.tomorrow_rb);
        moreRb = (RadioButton) findViewById(R.id.more_rb);
        buy_count_et = (EditText) findViewById(R.id.buy_count_et);
        buy_count_et.setText(String.valueOf(buyCount));
        bqAmountTv = (TextView) findViewById(R.id.bq_amount_tv);
        rmbAmountTv = (TextView) findViewById(R.id.rmb_amount_tv);
        leftAmountTv = (TextView) findViewById(R.id.left_amount_tv);
        bq_type_ll = (LinearLayout) findViewById(R.id.bq_type_ll);
        rmb_type_ll = (LinearLayout) findViewById(R.id.rmb_type_ll);
        bqTitleRb = (RadioButton) findViewById(R.id.bq_title_rb);
        rmbTitleRb = (RadioButton) findViewById(R.id.rmb_title_rb);
        // Payment by 宝券 is preselected.
        bqTitleRb.setChecked(true);
        nameEt = (EditText) findViewById(R.id.name_et);
        phoneEt = (EditText) findViewById(R.id.phone_et);
        idNumEt = (EditText) findViewById(R.id.id_num_et);
        emailEt = (EditText) findViewById(R.id.email_et);
    }

    @Override
    public void bindListener() {
        ticketTypeClickListener = new TicketTypeClickListener(this);
        ticketTypeText.setOnClickListener(ticketTypeClickListener);
        ((RadioGroup) findViewById(R.id.date_rg)).setOnCheckedChangeListener(new DateRadioCheckedListener(this));
        // A click listener as well as the group's change listener, because a change listener does
        // not fire when the already-checked button is tapped again.
        moreRb.setOnClickListener(new ChooseDateClickListener(this));
        findViewById(R.id.decrease_btn).setOnClickListener(new BuyCountDecreaseListener(this));
        findViewById(R.id.increase_btn).setOnClickListener(new BuyCountIncreaseListener(this));
        buy_count_et.addTextChangedListener(new BuyCountTextWatcher(this));
        // A single listener is shared by both rows and both title buttons, so tapping a row or its
        // radio button reaches the same handler.
        PayTypeClickListener payTypeClickListener = new PayTypeClickListener(this);
        bq_type_ll.setOnClickListener(payTypeClickListener);
        rmb_type_ll.setOnClickListener(payTypeClickListener);
        bqTitleRb.setOnClickListener(payTypeClickListener);
        rmbTitleRb.setOnClickListener(payTypeClickListener);
        findViewById(R.id.submit_btn).setOnClickListener(new SubmitOrderClickListener(this));
    }

    @Override
    public void initData() {
        // The schedule and the balances are requested independently; each callback gets this
        // activity, and nothing fixes which reply arrives first.
        priceLoader.loadSchedule(ticketTypes.getTicketTypeId(), new CommitOrderDatesCallback(this));
        priceLoader.loadBalance(new AssetsLoadCallback(this));
    }

    /** The date, the visitor's name and a mobile number must be given. */
    final boolean checkInput() {
        // Both tests are needed: a date can be held while its price is 0, and that still blocks
        // the order.
        if (TextUtils.isEmpty(chosenDate) || selectedPrice <= 0) {
            ShowUtils.showToast("请选择游玩日期");
            return false;
        }
        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            ShowUtils.showToast("请填写游客姓名");
            return false;
        }
        // Requires exactly 11 digits starting with 1, after trimming the ends. A 10-digit number,
        // a leading +86 or spaces inside the number all fail.
        if (!phoneEt.getText().toString().trim().matches("1\\d{10}")) {
            ShowUtils.showToast("请填写正确的手机号码");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return that carries data replaces the choice; any other return from
        // the calendar falls to the branch below.
        if (requestCode == REQUEST_CHOOSE_DATE && resultCode == Activity.RESULT_OK && data != null) {
            // The key equals ChooseDateActivity's EXTRA_CHOSEN. A missing price reads as 0, which
            // checkInput then rejects.
            chosenDate = data.getStringExtra("CHOSEN_DATE");
            chosenPrice = data.getIntExtra("CHOSEN_PRICE", 0);
            // Drops everything up to and including the first dash, so a "<year>-3-5" date becomes
            // the label "3-5".
            chosenDateLabel = chosenDate.substring(chosenDate.indexOf('-') + 1);
            // The picked day's price becomes the per-ticket price used by the totals and by
            // checkInput.
            selectedPrice = chosenPrice;
            todayRb.setChecked(false);
            tomorrowRb.setChecked(false);
            // the group still holds more_rb, unchecked on the way out, as its choice: cleared, checking it shows it chosen
            ((RadioGroup) findViewById(R.id.date_rg)).clearCheck();
            moreRb.setChecked(true);
            // Two-line label with the date first and the formatted price in white below it. The
            // <br/> produces the break, because Html.fromHtml treats the \n as ordinary
            // whitespace.
            moreRb.setText(Html.fromHtml(chosenDateLabel + "\n<font color='white'><br/>"
                    + Utils.formatQBB2RMB(String.valueOf(chosenPrice), false, true, false) + "</font>"));
            // Recomputed because the price changed. For example, 3000 per ticket with 3 tickets
            // gives 9000.
            ticketPrice = selectedPrice * buyCount;
            // The cast truncates toward zero: at rate 1, 9000 stays 9000, while a rate of 0.5 on
            // 9001 would give 4500.
            bqAmountTv.setText(String.valueOf((int) (ticketPrice * bqPayRate)));
            // Float division, so 9000 shows as "90.0".
            rmbAmountTv.setText(String.valueOf(ticketPrice / 100F));
        } else if (requestCode == REQUEST_CHOOSE_DATE && chosenDate != null) {
            // back with no day picked: the day held, which 提交订单 sends, shows as chosen again with its price
            ((RadioGroup) findViewById(R.id.date_rg)).clearCheck();
            (chosenDate.equals(todayRb.getTag()) ? todayRb : chosenDate.equals(tomorrowRb.getTag()) ? tomorrowRb : moreRb).setChecked(true);
        }
    }
}
