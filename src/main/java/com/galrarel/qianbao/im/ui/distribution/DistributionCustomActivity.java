/*
 * Lets the user set the join fee and task cycle of one task before claiming it. initViews reads
 * the task from the intent, copies its fee, cycle, subsidy and penalty into string fields, and
 * shows them with a count of 1. bindListener wires the count field, fee popup, cycle picker and OK
 * button, and initData loads the balance. requestCalculation posts the current fee and days with
 * one of them overridden so the server can recompute the amounts. claim posts the count, fee and
 * days, and disables OK until showPrompt enables it again.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionCustomProfile;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.picker.OneSelectorPickerDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自定义任务：选择入场费和任务周期，按服务器计算的工资和罚金领取
 */
public class DistributionCustomActivity extends BaseActivity {

    /**
     * Task from the intent. When it is missing the activity finishes, and bindListener and
     * initData do nothing because the views were never looked up.
     */
    DistributionDetailItem detailItem;
    boolean submitting = false;
    /**
     * Starts at 1 to match the "1" put in the count field; claim sends nothing while it is 0 or
     * less.
     */
    int receiveNum = 1;
    /**
     * Kept as strings and sent as they are. joinFee is never null here, because an absent fee
     * becomes "".
     */
    String joinFee = "";
    String taskCycle = "";
    String rmbSubsidy = "";
    String penalty = "";
    /**
     * Empty at start, so the rate view stays blank until this field is given a value.
     */
    String apr = "";

    EditText countEditText;
    EditText marginEditText;
    TextView joinFeeView;
    TextView cycleView;
    TextView subsidyView;
    TextView penaltyView;
    TextView aprView;
    TextView totalView;
    TextView okView;
    PopupWindow popupWindow;
    MyPromptDialog promptDialog;

    /**
     * The item travels as a Serializable extra under "item", the key initViews reads back.
     */
    public static void start(Context context, DistributionDetailItem item) {
        Intent intent = new Intent(context, DistributionCustomActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_custom_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        setTitle("自定义任务");
        detailItem = (DistributionDetailItem) getIntent().getSerializableExtra("item");
        // Returning here leaves every view field null, which is why bindListener and initData test
        // detailItem first.
        if (detailItem == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_custom_name)).setText(detailItem.getTaskName());
        countEditText = (EditText) findViewById(R.id.et_custom_count);
        joinFeeView = (TextView) findViewById(R.id.tv_custom_join_fee);
        cycleView = (TextView) findViewById(R.id.tv_custom_cycle);
        subsidyView = (TextView) findViewById(R.id.tv_custom_subsidy);
        penaltyView = (TextView) findViewById(R.id.tv_custom_penalty);
        aprView = (TextView) findViewById(R.id.tv_custom_apr);
        totalView = (TextView) findViewById(R.id.tv_custom_total);
        okView = (TextView) findViewById(R.id.tv_custom_ok);
        joinFee = detailItem.getJoinFee() == null ? "" : detailItem.getJoinFee();
        // A cycle of 7 becomes "7" and is shown as "7天"; the same string is later sent as days.
        taskCycle = String.valueOf(detailItem.getTaskCycle());
        // Subsidy and penalty are copied unchanged, null included; only joinFee gets the
        // empty-string default.
        rmbSubsidy = detailItem.getRmbSubsidy();
        penalty = detailItem.getPenalty();
        cycleView.setText(taskCycle + "天");
        countEditText.setText("1");
        // Fills the amount views and the total for the initial single share.
        updateReceiveCount(this, receiveNum);
    }

    @Override
    public void bindListener() {
        if (detailItem == null) {
            return;
        }
        countEditText.addTextChangedListener(new CustomReceiveTextWatcher(this));
        countEditText.setOnFocusChangeListener(new CustomReceiveFocusListener(this));
        joinFeeView.setOnClickListener(new JoinFeeViewClickListener());
        cycleView.setOnClickListener(new CycleViewClickListener());
        okView.setOnClickListener(new OkViewClickListener());
        KeyboardVisibilityHelper.register(this, new CustomDialogDismissListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        if (detailItem != null) {
            fetchBalance();
        }
    }

    /** 刷新领取份数相关的金额 */
    static void updateReceiveCount(DistributionCustomActivity activity, int count) {
        activity.joinFeeView.setText(Utils.formatRMBWithSymbol2(activity.joinFee, false, 12, "元"));
        activity.subsidyView.setText(Utils.formatRMBWithSymbol2(activity.rmbSubsidy, false, 12, "元"));
        activity.penaltyView.setText(Utils.formatRMBWithSymbol2(activity.penalty, false, 12, "元"));
        // The percent sign is added only when the rate is not empty.
        activity.aprView.setText(TextUtils.isEmpty(activity.apr) ? "" : activity.apr + "%");
        // The total is fee times count with commas stripped: fee "1,000.50" and count 3 give
        // 3001.50, shown as "共需入场费3001.50元". An unreadable fee counts as 0. toPlainString keeps
        // very large or small values out of exponent form.
        BigDecimal fee = toDecimal(activity.joinFee).multiply(new BigDecimal(count));
        activity.totalView.setText("共需入场费" + fee.toPlainString() + "元");
    }

    /**
     * Reads an amount that may carry thousands commas. Null, empty or unparseable text gives zero
     * instead of throwing, so the total always shows a number.
     */
    private static BigDecimal toDecimal(String value) {
        try {
            return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.replaceAll(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** 请服务器按新的入场费或天数计算工资和罚金 */
    static void requestCalculation(DistributionCustomActivity activity, String key, String value) {
        activity.showWaitingDialog();
        // The params start from the current fee and days, and then key overwrites one of them.
        // With joinFee "100", key "days" and value "30", the server gets joinFee 100 and days 30.
        // The fields themselves are not changed here; key and value are handed to the response
        // listener.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("taskId", activity.detailItem.getId());
        params.put("joinFee", activity.joinFee);
        params.put("days", activity.taskCycle);
        params.put(key, value);
        activity.getDataFromServer(1, ServerUrl.URL_CUSTOM_TASK_PROFILE, params, new CustomCalculationTypeToken(activity),
                new CustomCalculationResponseListener(activity, key, value), new CustomCalculationErrorListener(activity));
    }

    /**
     * The two prompt variants differ only in the listener given to the confirm button.
     */
    static void showErrorPrompt(DistributionCustomActivity activity, String message) {
        showPrompt(activity, message, new CustomRentPromptListener(activity));
    }

    static void showFailurePrompt(DistributionCustomActivity activity, String message) {
        showPrompt(activity, message, new CustomRentPromptBackupListener(activity));
        activity.okView.setEnabled(true);
    }

    /**
     * Builds a new single-button dialog on each call, replacing promptDialog, and re-enables OK so
     * a claim can be tried again after claim disabled it.
     */
    private static void showPrompt(DistributionCustomActivity activity, String message, MyPromptDialog.ClickListener listener) {
        activity.promptDialog = new MyPromptDialog(activity.mContext);
        activity.promptDialog.setTitle("提示");
        activity.promptDialog.setMsg(message);
        activity.promptDialog.setConfirmButtonText("确定");
        activity.promptDialog.setButtonVisiableModel(MyPromptDialog.ONLY_BUTTONCONFIRM_VISIABLE);
        activity.promptDialog.setClickListener(listener);
        activity.promptDialog.showDialog();
        activity.okView.setEnabled(true);
    }

    /** 余额 */
    void fetchBalance() {
        // Balance request with no parameters; failures go to the shared mErrorListener.
        getDataFromServer(1, "https://agent.example/agent/api/v35/getUserBalance", new HashMap<String, String>(),
                QBStringDataModel.class, new CustomBalanceResponseListener(this), mErrorListener);
    }

    private void showJoinFeePopup() {
        // The popup view is inflated anew each time, so marginEditText always points at the field
        // in the popup now showing.
        View view = LayoutInflater.from(mContext).inflate(R.layout.distribution_custom_fee_popup, null);
        marginEditText = (EditText) view.findViewById(R.id.et_custom_margin);
        DistributionCustomProfile profile = detailItem.getCustomizationProfileObj();
        if (profile != null) {
            // With a profile the hint shows the allowed range, for example "100~5000". Without one
            // the field has no hint.
            marginEditText.setHint(profile.getJoinFeeMin() + "~" + profile.getJoinFeeMax());
        }
        view.findViewById(R.id.tv_custom_margin_ok).setOnClickListener(new CustomJoinFeeClickListener(this));
        view.findViewById(R.id.tv_custom_margin_cancel).setOnClickListener(new CustomDismissClickListener(this));
        // The last argument makes the popup focusable, so its edit field can take keyboard input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here fully transparent, lets the popup handle outside touches
        // together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new CustomTouchListener(this));
        popupWindow.setOnDismissListener(new CustomPopupDismissListener(this));
        // Dims the activity window to 0.6 alpha as the popup opens.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6F;
        getWindow().setAttributes(lp);
        // Anchored at the bottom of the window that holds the OK view.
        popupWindow.showAtLocation((View) findViewById(R.id.tv_custom_ok), android.view.Gravity.BOTTOM, 0, 0);
        marginEditText.requestFocus();
    }

    private void showCyclePicker() {
        ArrayList<String> days = new ArrayList<String>();
        DistributionCustomProfile profile = detailItem.getCustomizationProfileObj();
        // Without a profile both bounds are the task's own cycle, so the picker offers that single
        // value.
        int min = profile == null ? detailItem.getTaskCycle() : profile.getTaskCycleMin();
        int max = profile == null ? detailItem.getTaskCycle() : profile.getTaskCycleMax();
        // The range runs from at least 1 up to the larger bound. Min 7 and max 30 give "7" to
        // "30", which is 24 entries. Min 0 and max 3 give "1" to "3". Min 10 and max 5 give only
        // "10".
        for (int i = Math.max(1, min); i <= Math.max(min, max); i++) {
            days.add(String.valueOf(i));
        }
        // The current taskCycle is passed as the preselected entry.
        new OneSelectorPickerDialog(mContext, new CustomDaysPickerListener(this), days, taskCycle).show();
    }

    private void claim() {
        // Nothing is sent for a count of zero or less.
        if (receiveNum <= 0) {
            return;
        }
        // OK stays disabled while the request runs, so repeated taps don't post the claim twice;
        // showPrompt turns it back on.
        okView.setEnabled(false);
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("taskId", detailItem.getId());
        params.put("receiveCount", String.valueOf(receiveNum));
        params.put("joinFee", joinFee);
        params.put("days", taskCycle);
        getDataFromServer(1, ServerUrl.URL_RECEIVE_DISTRIBUTION_TASK_NEW, params, QBStringDataModel.class,
                new CustomClaimResponseListener(this), new CustomClaimErrorListener(this));
    }

    /**
     * These three listeners are inner classes so they can call the private popup, picker and claim
     * methods, while the other listeners receive the activity through their constructors.
     */
    final class JoinFeeViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showJoinFeePopup();
        }
    }

    final class CycleViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showCyclePicker();
        }
    }

    final class OkViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            claim();
        }
    }
}
