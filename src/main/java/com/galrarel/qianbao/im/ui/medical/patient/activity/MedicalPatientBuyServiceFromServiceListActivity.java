package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galrarel.qianbao.im.model.medical.patient.MedicalPatientServiceModel;
import com.galrarel.qianbao.im.model.medical.patient.PayInfoModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买服务（从我的问诊进入）：为一条待付款的问诊付费。与购买服务页同一界面，只有一位医生。
 */
public class MedicalPatientBuyServiceFromServiceListActivity extends MedicalPatientBuyServiceActivity {

    private static final String EXTRA_RECORD = "SERVICE_RECORD";

    PayInfoModel.Data payInfo;
    private MedicalPatientServiceModel.Data record;

    public static void start(Activity activity, MedicalPatientServiceModel.Data record) {
        Intent intent = new Intent(activity, MedicalPatientBuyServiceFromServiceListActivity.class);
        intent.putExtra(EXTRA_RECORD, record);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void initData() {
        record = (MedicalPatientServiceModel.Data) getIntent().getSerializableExtra(EXTRA_RECORD);
        systemDoctorRoot.setVisibility(View.GONE);
        JSONObject params = new JSONObject();
        try {
            params.put("userId", HomeUserInfo.getInstance().getUserId());
            params.put("problemId", record.getProblemId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/v2/askDoctor/payInfo.html", params,
                PayInfoModel.class, new MedicalPatientBuyServiceFromListInfoListener(this), mErrorListener);
    }

    @Override
    protected void submitOrder() {
        if (payInfo == null) {
            return;
        }
        String authCode = authEdit.getText().toString();
        String testKey = passwordEdit.getText().toString();
        long price = payInfo.getServicePrice();
        long baoquanAmount = baoquanPaidCheck.isChecked() ? Long.valueOf(payInfo.getUseableBqAmount()) : 0;
        long qbbAmount = new java.math.BigDecimal(payInfo.getLeftAmount()).movePointRight(2).longValue(); // payInfo's balance is in 元
        if (authCode.length() != 6) {
            ShowUtils.showToast("请输入六位数验证码！");
        } else if (TextUtils.isEmpty(testKey)) {
            ShowUtils.showToast("请输入密码！");
        } else if (price > qbbAmount + baoquanAmount) {
            ShowUtils.showToast("可用的余额不足！");
        } else {
            showWaitingDialog();
            JSONObject object = new JSONObject();
            try {
                object.put("userId", HomeUserInfo.getInstance().getUserId());
                // The doctor's id, as the first payment (MedicalPatientBuyServiceActivity) sends it.
                object.put("docProIds", record.getDoctorId() + "|" + record.getProblemId());
                object.put("freeProblemId", "0");
                object.put("checkCode", authCode);
                object.put("testKey", MD5.getHashString(testKey + "{" + HomeUserInfo.getInstance().getUserName() + "}").toLowerCase());
                if (baoquanAmount > price) {
                    object.put("a", String.format("%s&%s", 0, price));
                } else {
                    object.put("a", String.format("%s&%s", price - baoquanAmount, baoquanAmount));
                }
                object.put("terminal", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/v2/askDoctor/pay.html", object,
                    QBStringDataModel.class, new MedicalPatientBuyServiceFromListPayListener(this), mErrorListener);
        }
    }
}
