/*
 * Screen for configuring a custom task. The user picks a number of copies with the plus and minus
 * buttons, a margin (join fee) in a bottom popup, and a cycle length in a picker. Reward, margin,
 * penalty and bonus amounts are shown scaled by the count. initData sends the detail and balance
 * requests. DetailResponseListener then fills the package-visible fields (detailItem, joinFee,
 * penalty, subsidies, rent, taskCycle, taskCycleList) that updateAmounts, requestCustomCalculation
 * and onClick read. The confirm button packs the current values into a DisCustomTransModel for
 * CustomRelatedListActivity.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DisCustomTransModel;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.distribution.KeyboardVisibilityHelper;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.picker.OneSelectorPickerDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义任务
 */
public class NewCustomDistributionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 份数输入框
     */
    EditText countEt;
    TextView okTv, taskCycleTv;
    private TextView rewardTv, marginTv, balanceTv, weiYueTv, rewardBaojuanTv;
    /**
     * Current cycle in days, as text. It is set from the detail and sent as days when the join fee
     * changes.
     */
    public String taskCycle;
    private View minusBtn, plusBtn, taskCycleLayout, marginLayout, rewardBaojuanLayout;
    /**
     * 领取份数
     */
    int receiveCount = 1;
    /**
     * Money amounts are kept as decimal strings and parsed with BigDecimal in updateAmounts, so
     * once the detail arrives they must hold valid numbers. bqSubsidy may be empty, which hides
     * the bonus row.
     */
    String joinFee, rmbSubsidy, bqSubsidy, penalty;
    /**
     * 当前apr
     */
    String currentApr = "";
    /**
     * 保证金popup
     */
    PopupWindow popupWindow;
    /**
     * 保证金输入框
     */
    EditText marginEditText;
    /**
     * 保证金确认
     */
    private TextView confirmTv;
    /**
     * 保证金取消
     */
    private TextView cancelTv;
    TextView joinFeeHintTv;
    /**
     * 保证金租金
     */
    String rent;
    /**
     * 详情对象
     */
    DistributionDetailItem detailItem;
    private View selectLayout;
    private View emptyContainer;
    private TextView emptyHintTv;
    /**
     * Day values offered by the cycle picker. It stays null until the detail reply arrives.
     */
    List<String> taskCycleList;

    @Override
    public void initViews(Context context, View parent) {
        countEt = (EditText) findViewById(R.id.count_et);
        rewardTv = (TextView) findViewById(R.id.task_reward_tv);
        rewardBaojuanTv = (TextView) findViewById(R.id.task_reward_baojuan_tv);
        weiYueTv = (TextView) findViewById(R.id.wei_yue_tv);
        marginTv = (TextView) findViewById(R.id.task_margin_tv);
        taskCycleTv = (TextView) findViewById(R.id.task_cycle_tv);
        balanceTv = (TextView) findViewById(R.id.yu_e_tv);
        joinFeeHintTv = (TextView) findViewById(R.id.tv_joinfee_hint);
        okTv = (TextView) findViewById(R.id.ok_tv);

        minusBtn = findViewById(R.id.minus_btn);
        plusBtn = findViewById(R.id.plus_btn);
        rewardBaojuanLayout = findViewById(R.id.task_reward_baojuan_layout);
        marginLayout = findViewById(R.id.task_margin_layout);
        taskCycleLayout = findViewById(R.id.task_cycle_layout);
        selectLayout = findViewById(R.id.rl_distribution_select_layout);
        emptyContainer = findViewById(R.id.empty_container);
        emptyHintTv = (TextView) findViewById(R.id.tv_empty_hint);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_custom_distribution_activity;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("自定义任务");
    }

    @Override
    public void initData() {
        super.initData();
        // 详情
        HashMap<String, String> map = new HashMap<String, String>();
        // The detail request sends no parameters. Its reply is parsed through
        // CustomDistributionDetailType and handled by DetailResponseListener or
        // DetailErrorListener.
        getDataFromServer(1, ServerUrl.URL_QUERY_CUSTOM_DISTRIBUTION, map, new CustomDistributionDetailType(this), new DetailResponseListener(this), new DetailErrorListener(this));
        // 余额
        getDataFromServer(1, "https://wallet-api.example/agent/api/v35/getUserBalance", new HashMap<String, String>(), QBStringDataModel.class, new CustomDistributionBalanceListener(this), mErrorListener);
    }

    /**
     * 数据加载失败
     *
     * @param flag    是否出现问题
     * @param message 错误信息
     */
    final void showEmptyState(boolean flag, String message) {
        // The hint text is only written when the empty state is shown. Hiding the empty state
        // leaves the previous text in place.
        if (flag) {
            emptyContainer.setVisibility(View.VISIBLE);
            emptyHintTv.setText(message);
            selectLayout.setVisibility(View.GONE);
        } else {
            emptyContainer.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按修改的保证金或天数请求自定义计算结果
     *
     * @param key   修改的参数名
     * @param value 修改后的值
     */
    void requestCustomCalculation(String key, String value) {
        showWaitingDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        // Dereferences detailItem, so this may only be called after a successful detail reply.
        map.put("taskId", detailItem.getId());
        map.put(key, value);
        // Both margin and days are sent, with the unchanged one taken from the current field. For
        // example, key "joinFee" with value "500" sends taskId, joinFee=500 and days=taskCycle.
        // Any other key is sent with taskId only.
        if ("joinFee".equals(key)) {
            map.put("days", taskCycle);
        } else if ("days".equals(key)) {
            map.put("joinFee", joinFee);
        }
        getDataFromServer(1, ServerUrl.URL_CUSTOM_TASK_PROFILE, map, new CustomCalculationType(this), new CustomCalculationResponseListener(this, key, value), new CustomDistributionErrorListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the margin popup when the screen pauses, so it is not left open over a paused
        // screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Update user balance.
     */
    public final void refreshBalance() {
        SpannableStringBuilder scoreStr = new SpannableStringBuilder();
        String balance = HomeUserInfo.getInstance().getBalance();
        // An empty or null balance is displayed as 0.
        balance = (TextUtils.isEmpty(balance)) ? "0" : balance;
        scoreStr.append(Utils.formatRMBWithSymbol2(balance, true, 12, "元"));
        balanceTv.setText(scoreStr);
    }

    /**
     * count changed, update amounts
     *
     * @param count new count
     */
    void updateAmounts(int count) {
        // Does nothing until the detail has loaded. Each amount is the per-copy string times
        // count; for example, rmbSubsidy "12.5" with count 3 renders 37.5.
        if (detailItem != null) {
            // new BigDecimal throws on null or non-numeric text, so all four fields used here must
            // be set before this runs.
            BigDecimal b = new BigDecimal(joinFee);
            BigDecimal r = new BigDecimal(rmbSubsidy);
            BigDecimal p = new BigDecimal(penalty);
            BigDecimal count0 = new BigDecimal(count);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            spannableStringBuilder.append(Utils.formatRMBWithSymbol2(r.multiply(count0).toString(), false, 12, "元"));
            rewardTv.setText(spannableStringBuilder);

            // The margin grows with the count, like reward and penalty.
            BigDecimal marginBigDecimal = b.multiply(count0);
            SpannableStringBuilder marginTvStrBuilder = new SpannableStringBuilder();
            marginTvStrBuilder.append(Utils.formatRMBWithSymbol2(marginBigDecimal.toString(), false, 12, "元"));
            marginTv.setText(marginTvStrBuilder);

            BigDecimal weiYueBigDecimal = p.multiply(count0);
            SpannableStringBuilder weiYueStrBuilder = new SpannableStringBuilder();
            weiYueStrBuilder.append(Utils.formatRMBWithSymbol2(weiYueBigDecimal.toString(), false, 12, "元"));
            weiYueTv.setText(weiYueStrBuilder);

            // An empty bonus hides its row. Otherwise the bonus is scaled by count, formatted with
            // Utils.format, and the row is shown.
            if (TextUtils.isEmpty(bqSubsidy)) {
                rewardBaojuanLayout.setVisibility(View.GONE);
            } else {
                BigDecimal bqReward = new BigDecimal(bqSubsidy).multiply(count0);
                rewardBaojuanTv.setText(Utils.format(bqReward));
                rewardBaojuanLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindListener() {
        findViewById(R.id.d2).setOnClickListener(this);
        minusBtn.setOnClickListener(this);
        plusBtn.setOnClickListener(this);
        okTv.setOnClickListener(this);
        marginLayout.setOnClickListener(this);
        taskCycleLayout.setOnClickListener(this);

        // 关键盘监听关闭
        KeyboardVisibilityHelper.register(this, new CustomDistributionDismissCallback(this));

        // The count field's edits and focus changes are handled by these listeners. Long-press is
        // turned off, which blocks the text selection menu on this field.
        countEt.addTextChangedListener(new CustomDistributionDaysTextWatcher(this));

        countEt.setOnFocusChangeListener(new CustomDistributionFocusListener(this));
        countEt.setLongClickable(false);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.minus_btn:
                // 完成调整
                int count = Utils.parseStringToInt(countEt.getEditableText().toString().trim());
                // The buttons keep the count within 1..10: minus only acts at 2 or more, and plus
                // only acts below 10. For example, pressing plus at 10 leaves 10.
                if (count >= 2) {
                    countEt.setText(String.valueOf(--count));
                }
                // Moves the cursor to the end of the new text.
                Spannable spText = countEt.getText();
                Selection.setSelection(spText, spText.length());
                break;
            case R.id.plus_btn:
                // 完成调整
                count = Utils.parseStringToInt(countEt.getEditableText().toString().trim());
                if (count < 10) {
                    countEt.setText(String.valueOf(++count));
                }
                Spannable spText2 = countEt.getText();
                Selection.setSelection(spText2, spText2.length());
                break;
            case R.id.task_margin_layout:
                // 显示保证金设置弹窗
                if (popupWindow == null) {
                    // 关联popupWindow的布局文件
                    View view = LayoutInflater.from(this).inflate(R.layout.distribution_custom_popwindow, null);
                    marginEditText = (EditText) view.findViewById(R.id.margin_content_et);
                    confirmTv = (TextView) view.findViewById(R.id.confirm_tv);
                    cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
                    // 生成一个PopupWindow对象
                    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                marginEditText.setText("");
                // 可触摸
                popupWindow.setTouchable(true);
                // 设置触摸监听
                popupWindow.setTouchInterceptor(new CustomDistributionTouchListener(this));

                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);

                // This call replaces the mode set just above. The window resizes for the keyboard
                // and the keyboard stays visible.
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));

                popupWindow.update();
                // 从底部弹出
                popupWindow.showAtLocation(marginLayout, Gravity.BOTTOM, 0, 0);
                // Dims the activity window to 40% opacity behind the popup.
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.4f;
                getWindow().setAttributes(params);
                // Listeners are attached again on every open, each time as new instances bound to
                // this activity.
                popupWindow.setOnDismissListener(new CustomDistributionDismissListener(this));
                // 确定押金
                confirmTv.setOnClickListener(new CustomDistributionJoinFeeClickListener(this));
                // 取消保证金设置
                cancelTv.setOnClickListener(new CustomDistributionCancelClickListener(this));
                break;
            case R.id.task_cycle_layout:
                // Opens the day picker with taskCycleList and the current taskCycle, both of which
                // come from the detail reply.
                OneSelectorPickerDialog pickerDialog = new OneSelectorPickerDialog(this, new CustomDistributionPickerListener(this), taskCycleList, taskCycle);
                pickerDialog.show();
                break;
            case R.id.ok_tv:
                // Confirm does nothing until the detail has loaded, because the task name and
                // amounts come from it.
                if (detailItem == null) {
                    break;
                }
                // 进入任务关联界面
                // 去关联
                DisCustomTransModel model = new DisCustomTransModel();
                model.setJoinFee(joinFee);
                model.setRmbSubsidy(rmbSubsidy);
                model.setBqSubsidy(bqSubsidy);
                model.setTaskCycle(taskCycle);
                model.setPenalty(penalty);
                model.setCurrentApr(currentApr);
                model.setReceiveCount(receiveCount);
                model.setRent(rent);
                model.setTaskName(detailItem.getTaskName());
                CustomRelatedListActivity.start(this, model);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a touch down outside every collected EditText, the soft keyboard is hidden. Touches
        // inside one, and all other actions, pass through unchanged. The event is dispatched
        // normally in every branch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (selectableViews == null || selectableViews.size() == 0) {
                return super.dispatchTouchEvent(event);
            }

            for (View view : selectableViews) {
                int[] location = new int[2];
                //获取控件在窗口中的位置
                view.getLocationInWindow(location);
                int x = location[0];
                int y = location[1];
                int b = y + view.getHeight();
                int r = x + view.getWidth();

                // 当点击位置在selectableViews内时，不处理触屏事件
                if (event.getX() > x && event.getX() < r && event.getY() > y && event.getY() < b) {
                    return super.dispatchTouchEvent(event);
                }
            }
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    // 使软键盘消失
                    ShowUtils.hideSoftInput(this);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);

    }

    /**
     * EditTexts collected by collectEditTexts. Touches inside them do not hide the keyboard.
     */
    private ArrayList<View> selectableViews;

    /**
     * Walks the view tree depth-first, recursing into every child and adding each EditText to
     * selectableViews. It returns that shared list, which stays null if no EditText is found.
     */
    private List<View> collectEditTexts(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) view;
            int count = vGroup.getChildCount();
            for (int counter = 0; counter < count; counter++) {
                View vchild = vGroup.getChildAt(counter);
                if (vchild instanceof EditText) {
                    if (selectableViews == null) {
                        selectableViews = new ArrayList<View>();
                    }
                    selectableViews.add(vchild);
                }
                collectEditTexts(vchild);
            }
        }
        return selectableViews;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and appends to the same list, so a field can appear more than once.
        // The hit test in dispatchTouchEvent gives the same result with repeats.
        collectEditTexts(getWindow().getDecorView());
    }
}
