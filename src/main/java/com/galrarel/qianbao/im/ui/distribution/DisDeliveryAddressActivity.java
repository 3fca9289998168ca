/*
 * Delivery-address form used when receiving a distribution task. initData reads the task, receive
 * count and join fee rate from the launching intent and, when the task has a deposit cost, shows
 * it beside the deposit checkbox. bindListener hooks the checkbox and the save button to their
 * listener classes, and requestReceiveTask posts the task id, trace id, counts and the contract,
 * mobile, address and deposit fields, with SaveAddressResponseListener and
 * SaveAddressErrorListener taking the reply. requestUserBalance and the two static dialog helpers
 * serve the balance and pay-timeout flows, and touches outside every text field close the soft
 * keyboard.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DisDeliveryAddressActivity extends BaseActivity {


    //收货人
    TextView tvNameStar;
    TextView tvDeliveryName;
    EditText etDeliveryName;
    //手机号码
    TextView tvTelephoneStar;
    TextView tvTelephone;
    EditText etTelephone;
    //城市
    TextView tvDefaultCity;
    //详细地址
    TextView tvAddress;
    EditText etDeliveryAddress;
    //托管费
    private TextView tvDeposit;
    CheckBox checkBoxDeposit;
    //保存
    private TextView tvConfirm;

    private DistributionDetailItem detailItem;
    /**
     * Receive count and join fee rate come from the intent in initData and default to 0 when
     * absent.
     */
    int receiveCount;
    float joinFeeRate;
    /**
     * These four values are read when requestReceiveTask builds its parameters, so whatever they
     * hold then is what the server receives.
     */
    String contract;
    String mobile;
    String address;
    int deposit;

    /**
     * Holds the most recent dialog; each static helper replaces it with a new instance rather than
     * reusing the old one.
     */
    MyPromptDialog promptDialog;

    /**
     * Every EditText found under the window's decor view; dispatchTouchEvent tests touches against
     * these fields.
     */
    private ArrayList<View> editTexts;

    /**
     * Builds a new prompt in the activity's promptDialog field with confirm and cancel texts,
     * falling back to a default low-balance message when message is null or empty, and hands
     * clicks to BalanceDialogClickListener.
     */
    static void showBalanceNotEnoughDialog(DisDeliveryAddressActivity activity, String message) {
        activity.promptDialog = new MyPromptDialog(activity);
        activity.promptDialog.setNeedCloseInput();
        activity.promptDialog.setConfirmButtonText("确定");
        activity.promptDialog.setCancelButtonText("取消");
        activity.promptDialog.setMsg(TextUtils.isEmpty(message)
                ? "您的账户余额不足,请充值后再试" : message);
        activity.promptDialog.setTitle("提示");
        activity.promptDialog.setNeedDismissDialog(false);
        activity.promptDialog.setCanceledOnTouchOutside(false);
        activity.promptDialog.setButtonVisiableModel(3);
        activity.promptDialog.showDialog();
        activity.promptDialog.setClickListener(new BalanceDialogClickListener(activity));
    }

    /**
     * Same setup as the balance dialog but with a single acknowledge text and the caller's message
     * used as given, with no fallback.
     */
    static void showPayTimeoutDialog(DisDeliveryAddressActivity activity, String message) {
        activity.promptDialog = new MyPromptDialog(activity);
        activity.promptDialog.setNeedCloseInput();
        activity.promptDialog.setConfirmButtonText("知道了");
        activity.promptDialog.setMsg(message);
        activity.promptDialog.setTitle("支付超时！");
        activity.promptDialog.setNeedDismissDialog(false);
        activity.promptDialog.setCanceledOnTouchOutside(false);
        activity.promptDialog.setButtonVisiableModel(1);
        activity.promptDialog.showDialog();
        activity.promptDialog.setClickListener(new PayTimeoutDialogClickListener(activity));
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("收货地址");
    }

    @Override
    public void initViews(Context context, View rootView) {
        tvNameStar = (TextView) findViewById(R.id.tv_name_star);
        tvDeliveryName = (TextView) findViewById(R.id.tv_delivery_name);
        tvTelephoneStar = (TextView) findViewById(R.id.tv_telephone_star);
        tvTelephone = (TextView) findViewById(R.id.tv_telephone);
        tvDefaultCity = (TextView) findViewById(R.id.tv_default_city);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvDeposit = (TextView) findViewById(R.id.tv_deposit);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        checkBoxDeposit = (CheckBox) findViewById(R.id.check_box_deposit);

        etDeliveryName = (EditText) findViewById(R.id.et_delivery_name);
        etTelephone = (EditText) findViewById(R.id.et_telephone);
        etDeliveryAddress = (EditText) findViewById(R.id.et_delivery_address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scans the whole decor view on resume, when the content views exist, so
        // dispatchTouchEvent has fields to test.
        collectEditTexts(getWindow().getDecorView());
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // The "data" extra must carry a DistributionDetailItem; if it is missing, detailItem is
        // null and the getDepositCost call below throws.
        detailItem = (DistributionDetailItem) intent.getSerializableExtra("data");
        receiveCount = intent.getIntExtra("receiveCount", 0);
        joinFeeRate = intent.getFloatExtra("joinFeeRate", 0);

        String depositCost = detailItem.getDepositCost();
        // depositCost must parse as a float or parseFloat throws NumberFormatException; zero or
        // negative costs leave the label untouched. E.g. cost "5" with receiveCount 3 gives
        // "(托管费5x3元)", and with receiveCount 1 gives "(托管费5元)".
        if (!TextUtils.isEmpty(depositCost)) {
            if (Float.parseFloat(depositCost) > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("(托管费");
                sb.append(depositCost);
                if (receiveCount > 1) {
                    sb.append("x" + receiveCount);
                }
                sb.append("元)");
                tvDeposit.setText(sb.toString());
                tvDeposit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindListener() {
        checkBoxDeposit.setOnCheckedChangeListener(new DeliveryAddressCheckedListener(this));
        tvConfirm.setOnClickListener(new SaveAddressClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_delivery_address_activity;
    }

    /**
     * The receNum and joinFeeRate sent come from the arguments, not the fields of the same name;
     * the waiting dialog is shown before the request goes out.
     */
    protected final void requestReceiveTask(int receiveCount, float joinFeeRate) {
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<>();
        // Appending "" turns the id into its string form whatever its type.
        params.put("taskId", detailItem.getId() + "");
        params.put("traceId", HomeUserInfo.getInstance().getTraceId());
        params.put("receNum", String.valueOf(receiveCount));
        params.put("joinFeeRate", String.valueOf(joinFeeRate));
        params.put("contract", contract);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("deposit", deposit + "");
        getDataFromServer(1, ServerUrl.URL_RECEIVE_DISTRIBUTION_ADV_TASK, params, QBStringDataModel.class, new SaveAddressResponseListener(this), new SaveAddressErrorListener(this));
    }

    /**
     * Posts an empty parameter map; DeliveryBalanceResponseListener handles the reply and the base
     * class's mErrorListener any failure.
     */
    public final void requestUserBalance() {
        getDataFromServer(1, "https://magent.vendor.example/agent/api/v35/getUserBalance", new HashMap<String, String>(), QBStringDataModel.class, new DeliveryBalanceResponseListener(this), mErrorListener);
    }

    // 点击输入框以外的区域时收起软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;
        // Only ACTION_DOWN is examined, and every event, inside a field or not, is still passed to
        // super, so hiding the keyboard never swallows a touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (editTexts == null || editTexts.size() == 0) {
                result = super.dispatchTouchEvent(ev);
            } else {
                Iterator iterator = editTexts.iterator();
                boolean flag = false;
                while (true) {
                    if (iterator.hasNext()) {
                        View editText = (View) iterator.next();
                        // Each field's window position plus its size gives its bounds, and strict
                        // comparisons make a touch exactly on an edge count as outside. E.g. a
                        // field at (40, 200) sized 600x80 spans x 40..640 and y 200..280: a down
                        // at (100, 250) is inside, one at (100, 300) is outside.
                        int[] location = new int[]{0, 0};
                        editText.getLocationInWindow(location);
                        int left = location[0];
                        int top = location[1];
                        int bottom = top + editText.getHeight();
                        int right = left + editText.getWidth();
                        if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                            flag = true;
                        }
                    } else {
                        break;
                    }
                }
                if (flag) {
                    result = super.dispatchTouchEvent(ev);
                } else {
                    // The keyboard is hidden only when some view has focus and that view is still
                    // attached to a window.
                    if (getCurrentFocus() != null) {
                        if (getCurrentFocus().getWindowToken() != null) {
                            ShowUtils.hideSoftInput(this);
                        }
                    }
                    result = super.dispatchTouchEvent(ev);
                }
            }
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

    /**
     * Depth-first walk that adds each EditText under parentView to editTexts, creating the list on
     * the first find, and recurses into every child, EditTexts included. It returns the field,
     * which stays null if no EditText is found.
     */
    private List<View> collectEditTexts(View parentView) {
        if (parentView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) parentView;
            int childCount = parent.getChildCount();
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                View child = parent.getChildAt(childIndex);
                if (child instanceof EditText) {
                    if (editTexts == null) {
                        editTexts = new ArrayList<>();
                    }
                    editTexts.add(child);
                }
                collectEditTexts(child);
            }
        }
        return editTexts;
    }
}
