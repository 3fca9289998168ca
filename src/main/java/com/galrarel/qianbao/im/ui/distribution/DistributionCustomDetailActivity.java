/*
 * Shows one customized claim read-only and lets the user confirm it; the claim is passed in as a
 * DisCustomTransModel. initViews fills every amount view from the model and locks the count field,
 * and bindListener puts DetailRentClickListener on OK. confirmRent opens a trade-password dialog
 * that shows the push service fee. receiveCustomTask posts the task, count, fee and days, adding
 * the password when one is given. showErrorMessage shows a failure inside that dialog while it is
 * open, and in a separate prompt otherwise.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DisCustomTransModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

/**
 * 定制分销确认：显示所选入场费、周期、工资和罚金，确认后领取（有推送服务费时先输交易密码）
 */
public class DistributionCustomDetailActivity extends BaseActivity {

    /**
     * Null when the extra is missing; the activity then finishes and bindListener attaches
     * nothing.
     */
    DisCustomTransModel transModel;
    /**
     * Set only by confirmRent, to the error line inside the password dialog, so it stays null
     * until that dialog has been built.
     */
    TextView errorMessageView;
    MyPromptDialog passwordDialog;
    MyPromptDialog promptDialog2;

    /**
     * The model travels as a Serializable extra under "data", the key initViews reads.
     */
    public static void launch(Activity activity, DisCustomTransModel model) {
        Intent intent = new Intent(activity, DistributionCustomDetailActivity.class);
        intent.putExtra("data", model);
        activity.startActivity(intent);
    }

    /** 有服务费时先输入交易密码 */
    static void confirmRent(DistributionCustomDetailActivity activity) {
        // A fresh view and dialog are made on each call, so errorMessageView and passwordDialog
        // always refer to the latest ones.
        View view = LayoutInflater.from(activity.mContext).inflate(R.layout.task_helper_confirm_received_trade_pwd, null);
        EditText pwdEdit = (EditText) view.findViewById(R.id.pwd_et);
        ((TextView) view.findViewById(R.id.tv_money_hint)).setText("推送服务费：" + activity.transModel.getRent() + "元");
        activity.errorMessageView = (TextView) view.findViewById(R.id.error_message);
        pwdEdit.addTextChangedListener(new ClearErrorTextWatcher(activity));
        activity.passwordDialog = new MyPromptDialog(activity.mContext);
        activity.passwordDialog.hideTitleLayout();
        activity.passwordDialog.setCustomView(view);
        activity.passwordDialog.setNeedCloseInput();
        activity.passwordDialog.setNeedDismissDialog(false);
        // Touches outside the dialog do not close it, so the user has to confirm or cancel.
        activity.passwordDialog.setCanceledOnTouchOutside(false);
        activity.passwordDialog.setConfirmButtonText(R.string.ok_btn);
        activity.passwordDialog.setCancelButtonText(R.string.cancel_str);
        activity.passwordDialog.setClickListener(new PayPwdDialogClickListener(activity, pwdEdit));
        activity.passwordDialog.showDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_custom_detail_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        setTitle("定制分销");
        transModel = (DisCustomTransModel) getIntent().getSerializableExtra("data");
        // Returns before any view is filled; finish has already been called, so the screen does
        // not stay.
        if (transModel == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_custom_name)).setText(transModel.getTaskName());
        ((TextView) findViewById(R.id.tv_custom_join_fee)).setText(Utils.formatRMBWithSymbol2(transModel.getJoinFee(), false, 12, "元"));
        ((TextView) findViewById(R.id.tv_custom_cycle)).setText(transModel.getTaskCycle() + "天");
        ((TextView) findViewById(R.id.tv_custom_subsidy)).setText(Utils.formatRMBWithSymbol2(transModel.getRmbSubsidy(), false, 12, "元"));
        ((TextView) findViewById(R.id.tv_custom_penalty)).setText(Utils.formatRMBWithSymbol2(transModel.getPenalty(), false, 12, "元"));
        ((TextView) findViewById(R.id.tv_custom_apr)).setText(TextUtils.isEmpty(transModel.getCurrentApr()) ? "" : transModel.getCurrentApr() + "%");
        ((TextView) findViewById(R.id.tv_custom_total)).setText("领取" + transModel.getReceiveCount() + "份");
        // Disabled so the count taken from the model cannot be changed on this screen.
        TextView countView = (TextView) findViewById(R.id.et_custom_count);
        countView.setText(String.valueOf(transModel.getReceiveCount()));
        countView.setEnabled(false);
    }

    @Override
    public void bindListener() {
        if (transModel != null) {
            findViewById(R.id.tv_custom_ok).setOnClickListener(new DetailRentClickListener(this));
        }
    }

    /** 领取前后刷新账户余额 */
    void reloadData() {
        // Fetches the balance and stores the returned string in the HomeUserInfo singleton. The
        // raw listener casts the response to QBStringDataModel, the class given to the request.
        getDataFromServer(1, "https://agent.example/agent/api/v35/getUserBalance", new HashMap<String, String>(),
                QBStringDataModel.class, new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(com.android.volley.Request request, Object response) {
                        com.galrarel.qianbao.im.model.vcard.HomeUserInfo.getInstance().setBalance(((QBStringDataModel) response).getData());
                    }
                }, mErrorListener);
    }

    /** 领取定制任务；payPwd 为空时不带交易密码 */
    void receiveCustomTask(String payPwd) {
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("taskId", transModel.getId());
        params.put("receiveCount", String.valueOf(transModel.getReceiveCount()));
        params.put("joinFee", transModel.getJoinFee());
        params.put("days", transModel.getTaskCycle());
        // tradePassCode is added only for a non-empty password; null and "" both send the request
        // without it. The endpoint is the same one DistributionCustomActivity claims with.
        if (!TextUtils.isEmpty(payPwd)) {
            params.put("tradePassCode", payPwd);
        }
        getDataFromServer(1, ServerUrl.URL_RECEIVE_DISTRIBUTION_TASK_NEW, params, QBStringDataModel.class,
                new CustomizeSuccessListener(this), new CustomizeErrorListener(this));
    }

    void showErrorMessage(String message) {
        // The error goes inline only when the error view exists, the password dialog exists and it
        // is showing. Before confirmRent has run, for example, errorMessageView is null and a
        // prompt is used.
        if (errorMessageView != null && passwordDialog != null && passwordDialog.isShowing()) {
            errorMessageView.setVisibility(View.VISIBLE);
            errorMessageView.setText(message);
        } else {
            showPromptDialog(message);
        }
    }

    void showPromptDialog(String message) {
        // Replaces promptDialog2 on each call with a single-button dialog.
        promptDialog2 = new MyPromptDialog(mContext);
        promptDialog2.setTitle("提示");
        promptDialog2.setMsg(message);
        promptDialog2.setConfirmButtonText("确定");
        promptDialog2.setButtonVisiableModel(MyPromptDialog.ONLY_BUTTONCONFIRM_VISIABLE);
        promptDialog2.setClickListener(new PromptDismissListener(this));
        promptDialog2.showDialog();
    }
}
