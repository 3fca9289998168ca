/*
 * Screen where the user picks an investment amount, a number of days, a task type and the
 * includeBg choice before asking for recommended tasks. Helper listener classes write into its
 * package-visible fields and views. Confirm runs submitInvestment, behind a privilege check when
 * PrivilegeManager reports authentication, and opens TaskHelperRecommendTasksActivity with all
 * four values as strings. Tapping the balance fetches it from the server, and the preset buttons
 * fill in 10, 30 or 90 days.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.FlowRadioGroup;

import java.util.HashMap;

public final class TaskHelperSelectFragment extends BaseFragment
    implements android.view.View.OnClickListener
{
    /**
     * Base class for this package's text watchers. Its before-change and on-change callbacks are
     * empty, so subclasses implement only afterTextChanged. As an inner class it needs an
     * enclosing fragment, which is why the watchers call outer.super().
     */
    abstract class SimpleTextWatcher
        implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        SimpleTextWatcher() {
        }

    }

    TextView subscribeButton;
    TextView confirmButton;
    TextView tenDayButton;
    TextView thirtyDayButton;
    TextView ninetyDayButton;
    TextView dayFormat;
    EditText dayLengthEdit;
    TextView availableBalance;
    TextView fundFormat;
    EditText investFundsEdit;
    View rootContainer;
    /**
     * -1 means unlimited, matching TaskTypeCheckedListener; 1 to 4 are the specific types.
     */
    int taskType;
    RadioGroup bqRadioGroup;
    FlowRadioGroup taskTypeGroup;
    int includeBg;
    /**
     * True only between BalanceResponseListener filling the amount and the next
     * InvestAmountWatcher call, which clears it.
     */
    boolean skipNextFormat;

    public TaskHelperSelectFragment() {
        taskType = -1;
        includeBg = 1;
        skipNextFormat = false;
    }

    @Override
    public final void initViews(Context context, View view) {
        rootContainer = view.findViewById(R.id.root_container);
        investFundsEdit = (EditText)view.findViewById(R.id.et_invest_funds);
        fundFormat = (TextView)view.findViewById(R.id.tv_fund_format);
        availableBalance = (TextView)view.findViewById(R.id.tv_available_balance);
        dayLengthEdit = (EditText)view.findViewById(R.id.et_day_length);
        dayFormat = (TextView)view.findViewById(R.id.tv_day_format);
        ninetyDayButton = (TextView)view.findViewById(R.id.tv_ninety_day);
        thirtyDayButton = (TextView)view.findViewById(R.id.tv_thirty_day);
        tenDayButton = (TextView)view.findViewById(R.id.tv_ten_day);
        bqRadioGroup = (RadioGroup)view.findViewById(R.id.rg_select_bq);
        taskTypeGroup = (FlowRadioGroup)view.findViewById(R.id.rg_select_task_type);

        confirmButton = (TextView)view.findViewById(R.id.tv_confirm);
        subscribeButton = (TextView)view.findViewById(R.id.tv_subscribe);
    }

    @Override
    public final void bindListener() {
        // Relies on initViews having found every view; otherwise these calls hit null fields.
        super.bindListener();
        rootContainer.setOnClickListener(this);
        availableBalance.setOnClickListener(this);
        ninetyDayButton.setOnClickListener(this);
        thirtyDayButton.setOnClickListener(this);
        tenDayButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);

        bqRadioGroup.setOnCheckedChangeListener(new BgCheckedListener(this));

        taskTypeGroup.setOnCheckedChangeListener(new TaskTypeCheckedListener(this));

        investFundsEdit.setOnFocusChangeListener(new InvestFocusListener(this));
        investFundsEdit.addTextChangedListener(new InvestAmountWatcher(this));

        dayLengthEdit.addTextChangedListener(new InvestDaysWatcher(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.taskhelper_select_fragment;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.tv_confirm:
                // When authenticated, submission waits for checkPrivilege to pass through
                // ConfirmCallback, and this break keeps the direct call below from also running.
                if (PrivilegeManager.getInstance(getActivity()).isAuthenticated){
                    PrivilegeManager.getInstance(getActivity()).checkPrivilege(new ConfirmCallback(this));
                    break;
                }
                submitInvestment();
                break;
            case R.id.root_container:
                // Tapping the background hides the soft keyboard, using the window token of the
                // tapped view.
                InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.tv_available_balance:
                HashMap<String, String> params = new HashMap<String, String>();
                // The request sends an empty parameter map. On success, BalanceResponseListener
                // fills in the amount. Errors go to the host's shared error listener, so the host
                // must be a BaseActivity or the cast fails.
                getDataFromServer(1, "https://magent.example/agent/api/v35/getUserBalance", params, QBStringDataModel.class, new BalanceResponseListener(this), ((com.galrarel.qianbao.im.ui.BaseActivity) getActivity()).mErrorListener);
                break;
            case R.id.tv_ninety_day:
                // Each preset writes its digits, puts the cursor after them and sets the label.
                // InvestDaysWatcher also runs on setText and writes the same label.
                dayLengthEdit.setText("90");
                dayLengthEdit.setSelection(2);
                dayFormat.setText("90天");
                break;
            case R.id.tv_thirty_day:
                dayLengthEdit.setText("30");
                dayLengthEdit.setSelection(2);
                dayFormat.setText("30天");
                break;
            case R.id.tv_ten_day:
                dayLengthEdit.setText("10");
                dayLengthEdit.setSelection(2);
                dayFormat.setText("10天");
                break;
            default:
                break;
        }
    }

    /**
     * Only the amount is checked, so an empty day field is passed on as an empty string. taskType
     * and includeBg are sent as decimal text, "-1" and "1" by default.
     */
    final void submitInvestment() {
        if (TextUtils.isEmpty(investFundsEdit.getText().toString())) {
            ShowUtils.showToast(mContext, "请输入投入资金");
        } else
        {
            TaskHelperRecommendTasksActivity.start(mContext, investFundsEdit.getText().toString(), dayLengthEdit.getText().toString(), (new StringBuilder()).append(taskType).toString(), (new StringBuilder()).append(includeBg).toString());
        }
    }

    public final void updateContorlView() {
    	subscribeButton.setVisibility(View.GONE);
    }

    
}
