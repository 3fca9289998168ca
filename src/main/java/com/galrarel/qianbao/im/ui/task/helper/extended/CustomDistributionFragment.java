/*
 * Screen for setting up a custom distribution task: it loads the task detail and the user's
 * balance, lets the user choose a receive count from 1 to 10, a join fee and a cycle in days, and
 * shows the resulting totals. DistributionDetailListener sets detailItem and calls refreshProfile.
 * Fee and cycle edits go through updateProfile, and CustomCalculationListener writes the reply
 * back into the shared string fields before refreshAmounts redraws. The package-private fields are
 * the state that the helper listeners read and write. The OK button packs the current values into
 * a transfer model and opens the related list screen.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DisCustomTransModel;
import com.galrarel.qianbao.im.model.distribution.DistributionCustomProfile;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.distribution.KeyboardVisibilityHelper;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.task.helper.home.CustomRelatedListActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.picker.OneSelectorPickerDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CustomDistributionFragment extends BaseFragment implements View.OnClickListener {

    public static CustomDistributionFragment newInstance() {
        return new CustomDistributionFragment();
    }

    /**
     * Number of tasks to receive; refreshAmounts multiplies every per-task amount by it.
     * ReceiveCountTextWatcher and ReceiveCountFocusListener write it, and the watcher and the plus
     * button cap it at 10. It can still reach 0, which the focus listener answers with a toast.
     */
    int receiveCount = 1;

    private View distributionSelectLayout;
    EditText countEditText;
    private TextView rewardTextView;
    private TextView baojuanTextView;
    private TextView penaltyTextView;
    private TextView marginTextView;

    private TextView balanceTextView;
    TextView cycleTextView;
    TextView okTextView;
    PopupWindow popupWindow;
    private View minusButton;
    private View plusButton;
    private View baojuanLayout;
    private View marginLayout;
    private View cycleLayout;
    private TextView confirmTextView;
    private TextView cancelTextView;

    TextView joinFeeHintTextView;

    EditText marginEditText;

    /**
     * Task detail from the server. It is null until the detail request succeeds, or when that
     * reply has no data, and most actions check it before use.
     */
    DistributionDetailItem detailItem;

    /**
     * Cycle in days as text, e.g. "30"; the pickers compare against it, so choosing the same day
     * sends no request.
     */
    public String taskCycle;
    /**
     * Per-task amounts as decimal strings, seeded from detailItem in refreshProfile and
     * overwritten by CustomCalculationListener. refreshAmounts parses joinFee, rmbSubsidy and
     * penalty with BigDecimal, and bqSubsidy only when it is non-empty.
     */
    String joinFee;
    String rent;
    String rmbSubsidy;
    String bqSubsidy;
    String penalty;

    /**
     * Starts empty rather than null, and only CustomCalculationListener sets it, so the OK button
     * passes an empty rate when no fee or cycle was changed.
     */
    String currentApr = "";

    /**
     * Day choices for the cycle picker, one string per whole day from the profile's minimum to its
     * maximum; refreshProfile builds it, so it is null before the detail arrives.
     */
    List<String> taskCycleOptions;

    private View emptyContainer;
    private TextView emptyHintTextView;

    @Override
    public final void initViews(Context context, View mContentView) {
        countEditText = (EditText) mContentView.findViewById(R.id.count_et);
        rewardTextView = (TextView) mContentView.findViewById(R.id.task_reward_tv);
        baojuanTextView = (TextView) mContentView.findViewById(R.id.task_reward_baojuan_tv);
        penaltyTextView = (TextView) mContentView.findViewById(R.id.wei_yue_tv);
        marginTextView = (TextView) mContentView.findViewById(R.id.task_margin_tv);
        cycleTextView = (TextView) mContentView.findViewById(R.id.task_cycle_tv);
        balanceTextView = (TextView) mContentView.findViewById(R.id.yu_e_tv);
        joinFeeHintTextView = (TextView) mContentView.findViewById(R.id.tv_joinfee_hint);
        okTextView = (TextView) mContentView.findViewById(R.id.ok_tv);
        minusButton = mContentView.findViewById(R.id.minus_btn);
        plusButton = mContentView.findViewById(R.id.plus_btn);
        baojuanLayout = mContentView.findViewById(R.id.task_reward_baojuan_layout);
        marginLayout = mContentView.findViewById(R.id.task_margin_layout);
        cycleLayout = mContentView.findViewById(R.id.task_cycle_layout);
        distributionSelectLayout = mContentView.findViewById(R.id.rl_distribution_select_layout);

        emptyContainer = mContentView.findViewById(R.id.empty_container);
        emptyHintTextView = (TextView) mContentView.findViewById(R.id.tv_empty_hint);

        mContentView.findViewById(R.id.d2).setOnClickListener(this);
    }

    @Override
    public final void initData() {
        super.initData();
        HashMap<String, String> params = new HashMap<>();

        getDataFromServer(1, ServerUrl.URL_QUERY_CUSTOM_DISTRIBUTION, params,
                new DistributionDetailResponseType(CustomDistributionFragment.this),
                new DistributionDetailListener(CustomDistributionFragment.this),
                new DistributionDetailErrorListener(CustomDistributionFragment.this));


        getDataFromServer(1, "https://agent.example/agent/api/v35/getUserBalance", new HashMap<String, String>(),
                QBStringDataModel.class, new DistributionBalanceListener(CustomDistributionFragment.this), ((com.galrarel.qianbao.im.ui.BaseActivity) getActivity()).mErrorListener);

    }

    /**
     * Swaps between the empty-state message and the selection layout; the hint is set only when
     * showing, so hiding keeps the last hint text.
     */
    final void showEmptyState(boolean showEmpty, String hint) {
        if (showEmpty) {
            emptyContainer.setVisibility(View.VISIBLE);
            emptyHintTextView.setText(hint);

            distributionSelectLayout.setVisibility(View.GONE);
        } else {
            emptyContainer.setVisibility(View.GONE);
            distributionSelectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the balance that DistributionBalanceListener caches in HomeUserInfo and shows it with
     * the currency symbol; an empty or null balance is shown as 0.
     */
    public final void refreshBalance() {
        SpannableStringBuilder str = new SpannableStringBuilder();

        String balance = HomeUserInfo.getInstance().getBalance();
        if (TextUtils.isEmpty(balance)) {
            balance = "0";
        }

        str.append(Utils.formatRMBWithSymbol2(balance, true,
                12, "元"));
        balanceTextView.setText(str);
    }

    /**
     * Redraws the totals for the given count from the per-task strings and does nothing until
     * detailItem is set. Example: rmbSubsidy "12.5", joinFee "100", penalty "20" and count 3 give
     * a reward of 37.5, a margin of 300 and a penalty of 60. BigDecimal keeps the products exact,
     * and the text comes from their string form.
     */
    final void refreshAmounts(int receiveCount) {
        if (detailItem == null) {
            return;
        }

        BigDecimal joinFeeB = new BigDecimal(joinFee);
        BigDecimal rmbSubsidyB = new BigDecimal(rmbSubsidy);
        BigDecimal penaltyB = new BigDecimal(penalty);
        BigDecimal countB = new BigDecimal(receiveCount);

        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(Utils.formatRMBWithSymbol2(String.valueOf(rmbSubsidyB.multiply(countB)), false,
                12, "元"));
        rewardTextView.setText(str);

        str = new SpannableStringBuilder();
        // The margin is the join fee; like the reward and the penalty, it scales
        // with the count.
        str.append(Utils.formatRMBWithSymbol2(String.valueOf(joinFeeB.multiply(countB)), false,
                12, "元"));
        marginTextView.setText(str);

        BigDecimal penaltyTotal = penaltyB.multiply(countB);
        str = new SpannableStringBuilder();
        str.append(Utils.formatRMBWithSymbol2(String.valueOf(penaltyTotal), false,
                12, "元"));
        penaltyTextView.setText(str);

        // An empty or null bq subsidy hides its row without parsing; otherwise the row shows the
        // subsidy times the count.
        if (TextUtils.isEmpty(bqSubsidy)) {
            baojuanLayout.setVisibility(View.GONE);
        } else {
            BigDecimal bqSubsidyB = new BigDecimal(bqSubsidy);
            BigDecimal bqRewardB = bqSubsidyB.multiply(countB);
            baojuanTextView.setText(Utils.format(bqRewardB));

            baojuanLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bindListener() {
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        okTextView.setOnClickListener(this);
        marginLayout.setOnClickListener(this);
        cycleLayout.setOnClickListener(this);
        distributionSelectLayout.setOnClickListener(this);
        KeyboardVisibilityHelper.register(getActivity(), new DistributionDialogCloseListener(CustomDistributionFragment.this));

        countEditText.addTextChangedListener(new ReceiveCountTextWatcher(CustomDistributionFragment.this));
        countEditText.setOnFocusChangeListener(new ReceiveCountFocusListener(CustomDistributionFragment.this));
        countEditText.setLongClickable(false);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.new_custom_distribution_activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.minus_btn: {
                int count = Utils.parseStringToInt(countEditText.getEditableText()
                        .toString().trim());
                // Lower bound 1: the count drops only from 2 or more, so a press at 1 leaves it
                // unchanged.
                if (count >= 2) {
                    count--;
                    // setText fires ReceiveCountTextWatcher, which updates receiveCount and
                    // redraws the totals.
                    countEditText.setText(String.valueOf(count));
                }
                // Moves the cursor to the end of the text whether or not the count changed.
                Spannable m_textSpannable = countEditText.getText();
                int position = m_textSpannable.length();
                Selection.setSelection(m_textSpannable, position);
                break;
            }
            case R.id.plus_btn: {
                int count = Utils.parseStringToInt(countEditText.getEditableText()
                        .toString().trim());
                // Upper bound 10, the same cap that ReceiveCountTextWatcher applies to typed
                // input.
                if (count < 10) {
                    count++;
                    countEditText.setText(String.valueOf(count));
                }
                Spannable m_textSpannable = countEditText.getText();
                int position = m_textSpannable.length();
                Selection.setSelection(m_textSpannable, position);
                break;
            }
            // Does nothing until the detail request brought a task.
            case R.id.ok_tv:
                if (detailItem == null) {
                    break;
                }
                // Snapshot of the current values, including the receive count last read from the
                // field, handed to the related list screen.
                DisCustomTransModel transModel = new DisCustomTransModel();
                transModel.setJoinFee(joinFee);
                transModel.setRmbSubsidy(rmbSubsidy);
                transModel.setBqSubsidy(bqSubsidy);
                transModel.setTaskCycle(taskCycle);
                transModel.setPenalty(penalty);
                transModel.setCurrentApr(currentApr);
                transModel.setReceiveCount(receiveCount);
                transModel.setRent(rent);
                transModel.setTaskName(detailItem.getTaskName());

                CustomRelatedListActivity.start(getActivity(), transModel);
                break;
            case R.id.task_margin_layout:
                // The popup and its views are built on the first open and reused; marginEditText
                // and the confirm and cancel views exist only after this.
                if (popupWindow == null) {
                    View popupView = LayoutInflater.from(getActivity()).inflate(
                            R.layout.distribution_custom_popwindow, null);
                    marginEditText = (EditText) popupView.findViewById(R.id.margin_content_et);
                    confirmTextView = (TextView) popupView.findViewById(R.id.confirm_tv);
                    cancelTextView = (TextView) popupView.findViewById(R.id.cancel_tv);

                    popupWindow = new PopupWindow(popupView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                // Each open starts with an empty fee field and attaches new touch, dismiss and
                // button listeners.
                marginEditText.setText("");
                popupWindow.setTouchable(true);
                popupWindow.setTouchInterceptor(new DistributionPopupTouchListener(CustomDistributionFragment.this));
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                // The second call replaces this mode: it asks for the keyboard to show and for the
                // window to resize around it.
                popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // The background is fully transparent; the dimming comes from the activity
                // window's alpha below.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.update();
                popupWindow.showAtLocation(marginLayout, Gravity.BOTTOM, 0, 0);
                // Dims the activity behind the popup; DistributionPopupDismissListener restores the alpha to
                // 1.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.4f;
                getActivity().getWindow().setAttributes(lp);
                popupWindow.setOnDismissListener(new DistributionPopupDismissListener(CustomDistributionFragment.this));
                confirmTextView.setOnClickListener(new DistributionJoinFeeListener(CustomDistributionFragment.this));
                cancelTextView.setOnClickListener(new PopupCancelListener(CustomDistributionFragment.this));
                break;

            case R.id.task_cycle_layout:
                // Opens the day picker over taskCycleOptions and passes the current cycle;
                // TaskCyclePickListener sends a request only for a different day.
                new OneSelectorPickerDialog(getActivity(), new TaskCyclePickListener(CustomDistributionFragment.this), taskCycleOptions, taskCycle).show();
                break;

            case R.id.rl_distribution_select_layout:
                // Tapping the layout background closes the soft keyboard.
                ShowUtils.hideSoftInput(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to recalculate after one field changes. It always sends taskId and the
     * changed field, plus the other of joinFee and days from the current state. Example: field
     * "days" with data "60" sends days=60 and the current joinFee. The new value is stored only
     * when CustomCalculationListener gets a reply with data. detailItem must be non-null here.
     */
    void updateProfile(String field, String data) {
        showWaitingDialog();

        HashMap<String, String> params = new HashMap<>();

        params.put("taskId", detailItem.getId());
        params.put(field, data);
        if ("joinFee".equals(field)) {
            params.put("days", taskCycle);
        } else if ("days".equals(field)) {
            params.put("joinFee", joinFee);
        }

        getDataFromServer(1, ServerUrl.URL_CUSTOM_TASK_PROFILE, params,
                new CustomCalculationResponseType(CustomDistributionFragment.this),
                new CustomCalculationListener(CustomDistributionFragment.this, field, data),
                new CustomCalculationErrorListener(CustomDistributionFragment.this));
    }


    /**
     * Resets the screen from detailItem and shows the empty state when it is null. Otherwise it
     * copies the per-task values, resets the count and cycle text, fills in a missing
     * customisation profile, builds the fee-range hint and the day options, then draws the totals
     * for a count of one.
     */
    void refreshProfile() {
        if (detailItem == null) {
            showEmptyState(true, "个性任务正在配置中，敬请期待...");
            return;
        } else {
            showEmptyState(false, null);
        }

        joinFee = detailItem.getJoinFee();
        penalty = detailItem.getPenalty();
        rmbSubsidy = detailItem.getRmbSubsidy();
        bqSubsidy = detailItem.getBqSubsidy();
        rent = detailItem.getRent();
        // When the watcher is attached, this fires it too, so receiveCount is reset to 1 as well.
        countEditText.setText("1");
        cycleTextView.setText(detailItem.getTaskCycle() + "天");

        // Defaults are a fee of 100 to 10000 and a cycle of 50 to 500 days. They are stored on
        // detailItem, so later calls treat them as if the server had sent them.
        if (detailItem.getCustomizationProfileObj() == null) {
            // Fall back to a default profile when none was sent
            DistributionCustomProfile custom = new DistributionCustomProfile();
            custom.setJoinFeeMax("10000");
            custom.setJoinFeeMin("100");
            custom.setTaskCycleMax(500);
            custom.setTaskCycleMin(50);
            detailItem.setCustomizationProfileObj(custom);
        }

        DistributionCustomProfile customProfile = detailItem.getCustomizationProfileObj();

        int minCycle = customProfile.getTaskCycleMin();
        int maxCycle = customProfile.getTaskCycleMax();

        joinFeeHintTextView.setText(getString(R.string.disribution_custom_join_fee,
                Utils.formatRMBWithSymbol2(String.valueOf(customProfile.getJoinFeeMin()), false, 12, "元"),
                Utils.formatRMBWithSymbol2(String.valueOf(customProfile.getJoinFeeMax()), false, 12, "元")));


        // Kept as text, e.g. 30 becomes "30", to match the picker's string options.
        taskCycle = "" + detailItem.getTaskCycle();
        taskCycleOptions = new ArrayList<>();
        
        // Inclusive range: the defaults 50 to 500 give 451 options, and a minimum above the
        // maximum gives an empty list.
        for (int i = minCycle; i <= maxCycle; i++) {
            taskCycleOptions.add(String.valueOf(i));
        }

        refreshAmounts(1);
    }

}
