package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.MyPrivilegesInfos;
import com.galrarel.qianbao.im.model.task.PrivilegeInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.TaskEntryType;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * A paid privilege of the task helper (basic, one-key receive, one-key do): what it does, until
 * when the user has it, its price, and the action its state allows: subscribe (none yet), stop the
 * automatic renewal (renewing) or renew again (renewal stopped). Paying asks for the trade
 * password; the server decides whether the payment went through.
 */
public abstract class BaseTaskHelperPayActivity extends BaseActivity {

    public enum PayType {
        Basic, OneKeyReceive, OneKeyDo
    }

    public enum PayRenewalState {
        Disable, AutomaticRenewal, CancelRenewal
    }

    ImageView icon_function;
    ImageView icon_time;
    ImageView icon_cost;
    ImageView icon_way;
    LinearLayout layout_function_intro;
    TextView desc;
    TextView timeLabel;
    TextView feeLabel;
    TextView timeText;
    TextView feeText;
    TextView renewalButton;
    TextView errorTipView;
    TextView errorText;
    MyPromptDialog payDialog;
    MyPromptDialog alertDialog;

    public abstract PayType getPayType();

    public abstract PayRenewalState getSubStatus();

    public abstract TaskEntryType getPrivilege();

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_helper_pay;
    }

    @Override
    public void initViews(Context context, View view) {
        ButterKnife.bind(this);
        timeLabel = (TextView) findViewById(R.id.time_label);
        feeLabel = (TextView) findViewById(R.id.fee_label);
        timeText = (TextView) findViewById(R.id.time_text);
        feeText = (TextView) findViewById(R.id.fee_text);
        renewalButton = (TextView) findViewById(R.id.renewal_btn);
        errorTipView = (TextView) findViewById(R.id.error_tip);
    }

    @Override
    public void initData() {
        super.initData();
        refreshPage();
    }

    @Override
    public void bindListener() {
        renewalButton.setOnClickListener(new RenewalClickListener(this));
    }

    final PayRenewalState getRenewalState() {
        return getSubStatus();
    }

    private HashMap<String, String> privilegeParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("privilegeType", getPrivilege().name());
        return params;
    }

    /**
     * Reloads the user's privileges and this privilege's description and price.
     */
    final void refreshPage() {
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_MY_PRIVILEGES, MyPrivilegesInfos.class,
                new PrivilegesResponseListener(this), new PrivilegesErrorListener(this));
        getDataFromServer(1, ServerUrl.URL_GET_THE_PRIVILEGE, privilegeParams(), PrivilegeInfo.class,
                new PrivilegeInfoListener(this), new PayRequestErrorListener(this));
    }

    final void onPrivilegesLoaded() {
        hideWaitingDialog();
        MyPrivilegesInfos mine = MyPrivilegesInfos.getInstance().getPrivilegesInfo(getPrivilege());
        timeText.setText(mine == null ? getString(R.string.taskhelper_not_subscribed)
                : getString(R.string.taskhelper_valid_until, mine.getEndDate()));
        switch (getRenewalState()) {
            case AutomaticRenewal:
                renewalButton.setText(R.string.taskhelper_cancel_renewal);
                break;
            case CancelRenewal:
                renewalButton.setText(R.string.taskhelper_renew);
                break;
            default:
                renewalButton.setText(R.string.taskhelper_subscribe);
                break;
        }
    }

    final void showPrivilegeInfo(PrivilegeInfo info) {
        if (info == null) {
            return;
        }
        desc.setText(info.getDescription());
        if (info.getPricings() != null && !info.getPricings().isEmpty()) {
            feeText.setText(String.valueOf(info.getPricings().get(0)));
        }
    }

    /**
     * Asks for the trade password before paying for the privilege.
     */
    final void showPayDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.refund_trade_password_dialog, null);
        EditText passwordEdit = (EditText) view.findViewById(R.id.trade_password_edit);
        errorText = (TextView) view.findViewById(R.id.error_message);
        TextView amountText = (TextView) view.findViewById(R.id.refund_amount);
        amountText.setText(feeText.getText());
        passwordEdit.addTextChangedListener(new PayInputWatcher(this));
        payDialog = new MyPromptDialog(this);
        payDialog.setTitle(R.string.input_trade_password);
        payDialog.setCustomView(view);
        payDialog.setNeedDismissDialog(false);
        payDialog.setClickListener(new PayPasswordDialogListener(this, passwordEdit));
        payDialog.showDialog();
    }

    /**
     * Subscribes to the privilege (the user has none yet).
     */
    final void disableSubscription(String passwordEncrypt) {
        showWaitingDialog();
        HashMap<String, String> params = privilegeParams();
        params.put("tradePassword", passwordEncrypt);
        getDataFromServer(1, ServerUrl.URL_SUBSCRIPTION, params, QBDataModel.class,
                new SubscribeResponseListener(this), new PayRequestErrorListener(this));
    }

    /**
     * Turns the automatic renewal back on (it had been stopped).
     */
    final void cancelSubscription(String passwordEncrypt) {
        showWaitingDialog();
        HashMap<String, String> params = privilegeParams();
        params.put("tradePassword", passwordEncrypt);
        getDataFromServer(1, ServerUrl.URL_AUTO_RENEWAL, params, QBDataModel.class,
                new RenewResponseListener(this), new PayRequestErrorListener(this));
    }

    /**
     * Stops the automatic renewal; the privilege lasts until its end date.
     */
    final void stopRenewal() {
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_CANCEL_SUBSCRIPTION, privilegeParams(), QBDataModel.class,
                new CancelSubscriptionListener(this), new PayRequestErrorListener(this));
    }
}
