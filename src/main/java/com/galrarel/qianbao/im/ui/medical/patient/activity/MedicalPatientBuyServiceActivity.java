/*
 * Shows the purchase step for a patient inquiry: it submits the patient's problem, then takes a
 * verification code and a password to pay. A caller starts it through launchForResult for one
 * chosen doctor or through launchWithBriefList for a list of doctors. initData reads those extras
 * and uploads the problem picture first when there is one; otherwise it calls submitInquiry
 * directly. The inquiry response goes to MedicalPatientBuyServiceSubmitListener, and submitOrder
 * later reads inquiryResult, so that field must hold the inquiry result before payment.
 * requestAuthCode asks the server for an SMS code, CountdownRunnable ticks the code button's label
 * each second, and onDestroy drops its pending posts.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.medical.patient.DoctorBriefInfoModel;
import com.galrarel.qianbao.im.model.medical.patient.PatientProblemModel;
import com.galrarel.qianbao.im.model.medical.patient.QuickInquirySubmitResult;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;
import com.galrarel.qianbao.im.ui.set.SecurityPrivacyActivity;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者端 购买服务界面
 */
public class MedicalPatientBuyServiceActivity extends BaseActivity {
    /**
     * All three endpoints share the ServerUrl.SERVER_VC_URL prefix: SUBMIT_URL receives the
     * inquiry, MSG_CODE_URL sends the SMS code, and payUrl pays the order.
     */
    public static final String SUBMIT_URL = ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/v2/askDoctor/express/submit.html";
    public static final String MSG_CODE_URL = ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/v2/askDoctor/msgcode.html";
    private final String payUrl = ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/v2/askDoctor/pay.html";

    protected RelativeLayout systemDoctorRoot = null, selectDoctorRoot = null;
    /**
     * These three arrays have fixed length 5, and index i in each refers to the same row;
     * initViews binds indexes 0 to 4 to the layout's rows 1 to 5.
     */
    protected RelativeLayout[] selectDoctorRelatives = new RelativeLayout[5];
    protected TextView[] selectDoctorNameTexts = new TextView[5];
    protected TextView[] selectPriceTexts = new TextView[5];
    protected TextView sumPriceText = null;

    protected LinearLayout balancePaidLayout = null;
    protected TextView balanceText = null, baoquanText = null;
    protected CheckBox baoquanPaidCheck = null;

    protected LinearLayout passwordLayout = null;
    protected EditText passwordEdit = null, authEdit = null;
    protected Button authButton = null, okButton = null;


    protected PatientProblemModel problemModel = null;
    protected DoctorInfoModel doctorInfo = null;
    protected String matchDeptIds = null;
    /**
     * initData overwrites this with the FROM_EXTRA_NAME extra, which becomes null if a caller set
     * no such extra. Both launchers set it: "1" for one chosen doctor, "0" for a brief list.
     */
    protected String fromFlag = "0";
    /**
     * When false, initData hides the system doctor section. submitInquiry also sends this value as
     * isFree, 1 when true and 0 when false.
     */
    protected boolean selectDoctor = false;

    protected ArrayList<DoctorBriefInfoModel.Data> briefInfoList = null;


    /**
     * Carries a single DoctorInfoModel and no brief list or department ids, so those fields read
     * back as null in initData. submitInquiry then falls back to doctorInfo for doctorIds.
     */
    public static void launchForResult(BaseActivity activity, PatientProblemModel problemModel, int requestCode,
                                       DoctorInfoModel doctorInfo) {
        Intent intent = new Intent(activity, MedicalPatientBuyServiceActivity.class);
        intent.putExtra("PROBLEM_INFO_EXTRA_NAME", (android.os.Parcelable) problemModel);
        intent.putExtra("DOCTOR_INFO_EXTRA_NAME", (android.os.Parcelable) doctorInfo);
        intent.putExtra("FROM_EXTRA_NAME", "1");// 1 - 指定
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Always starts the screen with request code 1. It never passes DOCTOR_INFO_EXTRA_NAME, so
     * doctorInfo stays null and doctor ids come from briefList.
     */
    public static void launchWithBriefList(BaseActivity activity, PatientProblemModel problemModel, boolean selectDoctor,
                                           String matchDeptIds, ArrayList<DoctorBriefInfoModel.Data> briefList) {
        Intent intent = new Intent(activity, MedicalPatientBuyServiceActivity.class);
        intent.putExtra("PROBLEM_INFO_EXTRA_NAME", (android.os.Parcelable) problemModel);
        intent.putExtra("MATCH_DEPT_IDS_EXTRA_NAME", matchDeptIds);
        intent.putParcelableArrayListExtra("BRIEF_INFO_EXTRA_NAME", briefList);
        intent.putExtra("FROM_EXTRA_NAME", "0");
        intent.putExtra("SELECT_DOCTOR_EXTRA_NAME", selectDoctor);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_patient_buy_service_activity;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("购买服务");
    }

    @Override
    public void initViews(Context context, View rootView) {
        systemDoctorRoot = (RelativeLayout) findViewById(R.id.system_doctor_root_relative);
        selectDoctorRoot = (RelativeLayout) findViewById(R.id.select_doctor_root_relative);

        selectDoctorRelatives[0] = (RelativeLayout) findViewById(R.id.select_doctor_relative_1);
        selectDoctorRelatives[1] = (RelativeLayout) findViewById(R.id.select_doctor_relative_2);
        selectDoctorRelatives[2] = (RelativeLayout) findViewById(R.id.select_doctor_relative_3);
        selectDoctorRelatives[3] = (RelativeLayout) findViewById(R.id.select_doctor_relative_4);
        selectDoctorRelatives[4] = (RelativeLayout) findViewById(R.id.select_doctor_relative_5);

        selectDoctorNameTexts[0] = (TextView) findViewById(R.id.select_doctor_name_text_1);
        selectDoctorNameTexts[1] = (TextView) findViewById(R.id.select_doctor_name_text_2);
        selectDoctorNameTexts[2] = (TextView) findViewById(R.id.select_doctor_name_text_3);
        selectDoctorNameTexts[3] = (TextView) findViewById(R.id.select_doctor_name_text_4);
        selectDoctorNameTexts[4] = (TextView) findViewById(R.id.select_doctor_name_text_5);

        selectPriceTexts[0] = (TextView) findViewById(R.id.select_price_text_1);
        selectPriceTexts[1] = (TextView) findViewById(R.id.select_price_text_2);
        selectPriceTexts[2] = (TextView) findViewById(R.id.select_price_text_3);
        selectPriceTexts[3] = (TextView) findViewById(R.id.select_price_text_4);
        selectPriceTexts[4] = (TextView) findViewById(R.id.select_price_text_5);
        sumPriceText = (TextView) findViewById(R.id.sum_price_text);

        balancePaidLayout = (LinearLayout) findViewById(R.id.balance_paid_linear);
        balanceText = (TextView) findViewById(R.id.balance_text);
        baoquanText = (TextView) findViewById(R.id.baoquan_text);
        baoquanPaidCheck = (CheckBox) findViewById(R.id.baoquan_paid_image);

        passwordLayout = (LinearLayout) findViewById(R.id.password_linear);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        // Both text fields drop focus and the checkbox takes it, so neither field holds focus when
        // the screen opens.
        passwordEdit.clearFocus();
        authEdit = (EditText) findViewById(R.id.auth_edit);
        authEdit.clearFocus();
        authButton = (Button) findViewById(R.id.auth_button);
        okButton = (Button) findViewById(R.id.ok_button);

        baoquanPaidCheck.requestFocus();// 保全
    }

    /**
     * One listener instance serves the checkbox, the code button and the confirm button. As a
     * field initializer it already exists when bindListener runs.
     */
    private View.OnClickListener clickListener = new BuyServiceClickListener(this);

    @Override
    public void bindListener() {
        baoquanPaidCheck.setOnClickListener(clickListener);
        authButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
    }

    /**
     * Stays null until it is set from outside this class. submitOrder dereferences it at once, so
     * it must be set before the confirm flow reaches submitOrder.
     */
    QuickInquirySubmitResult.Data inquiryResult = null;
    protected void submitOrder() {
        // An empty or missing doctor price list means there is nothing to pay. The screen opens
        // the service page, returns RESULT_OK to the caller and closes.
        int doctorCount = inquiryResult.getDoctorPriceList() == null ? 0 : inquiryResult.getDoctorPriceList().size();
        if (doctorCount == 0) {
            MedicalPatientServiceActivity.startServiceActivity(this);
            setResult(Activity.RESULT_OK);
            finish();
            EventReporter.reportClick("点击确认支付");
        } else {
            String authCode = authEdit.getText().toString();
            String testKey = passwordEdit.getText().toString();
            // The total comes from the sum text's tag, not from its visible text, so that tag must
            // hold a plain integer string. If the tag is null or not numeric, Long.valueOf throws.
            long price = Long.valueOf(sumPriceText.getTag().toString());

            // Baoquan funds count toward the balance only while the checkbox is ticked; otherwise
            // they stay at 0.
            long baoquanAmount = 0;
            if (baoquanPaidCheck.isChecked()) {// 用了保全
                baoquanAmount = Long.valueOf(inquiryResult.getUseableBqAmount());
            }
            long qbbAmount = Long.valueOf(inquiryResult.getLeftAmount());

            // Checks run in order: a six-character code, then a non-empty password, then the
            // balance. For example, price 500, leftAmount 300 and a ticked baoquan of 100 gives
            // 500 > 400, so only the shortage toast appears.
            if (authCode.length() != 6) {
                ShowUtils.showToast("请输入六位数验证码！");
            } else if (TextUtils.isEmpty(testKey)) {
                ShowUtils.showToast("请输入密码！");
            } else if ((price > (qbbAmount + baoquanAmount))) {// 余额不足
                ShowUtils.showToast("可用的余额不足！");
            } else {
                showWaitingDialog();
                JSONObject object = new JSONObject();
                try {
                    object.put("userId", HomeUserInfo.getInstance().getUserId());
                    String docProIds = "";
                    if (inquiryResult != null && inquiryResult.getDoctorPriceList() != null
                            && inquiryResult.getDoctorPriceList().size() != 0) {
                        // Each entry is doctorId|problemId, with commas only between entries.
                        // Doctors 11 and 12 with problems 21 and 22 give "11|21,12|22".
                        StringBuilder builder = new StringBuilder();
                        List<QuickInquirySubmitResult.DoctorPrice> doctorList = inquiryResult.getDoctorPriceList();
                        int size = doctorList.size();
                        int lastIndex = size - 1;
                        for (int i = 0; i < size; i++) {
                            QuickInquirySubmitResult.DoctorPrice model = doctorList.get(i);
                            builder.append(model.getDoctorId());
                            builder.append("|");
                            builder.append(model.getProblemId());
                            if (i != lastIndex) {
                                builder.append(",");
                            }
                        }
                        docProIds = builder.toString();
                        builder.setLength(0);
                    }
                    object.put("docProIds", docProIds);
                    // A missing free problem id is sent as the string "0".
                    object.put("freeProblemId", inquiryResult.getFreeProblemId() == null ? "0" : inquiryResult.getFreeProblemId());
                    object.put("checkCode", authCode);
                    // The password is never sent as typed. It is sent as the lowercase MD5 of the
                    // password followed by the user name in braces.
                    object.put("testKey", MD5.getHashString(testKey + "{" + HomeUserInfo.getInstance().getUserName() + "}").toLowerCase());
                    // Sends the split as "rest&baoquan", with the baoquan share capped at the
                    // price. Price 500 with baoquan 200 gives "300&200". Baoquan 600 gives
                    // "0&500", and baoquan exactly 500 reaches the else branch with the same
                    // "0&500".
                    if (baoquanAmount > price) {// 全部走保全
                        object.put("a", String.format("%s&%s", 0, price));
                    } else {
                        object.put("a", String.format("%s&%s", (price - baoquanAmount), baoquanAmount));
                    }
                    object.put("terminal", 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The waiting dialog shown above stays up until
                // MedicalPatientBuyPayResponseListener or mErrorListener handles the reply.
                getDataFromServer(payUrl, object, QBStringDataModel.class,
                        new MedicalPatientBuyPayResponseListener(this), mErrorListener);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        problemModel = intent.getParcelableExtra("PROBLEM_INFO_EXTRA_NAME");
        doctorInfo = intent.getParcelableExtra("DOCTOR_INFO_EXTRA_NAME");
        matchDeptIds = intent.getStringExtra("MATCH_DEPT_IDS_EXTRA_NAME");
        briefInfoList = intent.getParcelableArrayListExtra("BRIEF_INFO_EXTRA_NAME");
        fromFlag = intent.getStringExtra("FROM_EXTRA_NAME");
        selectDoctor = intent.getBooleanExtra("SELECT_DOCTOR_EXTRA_NAME", selectDoctor);
        if (!selectDoctor) {
            systemDoctorRoot.setVisibility(View.GONE);
        }

        showWaitingDialog();
        // With no picture, the inquiry goes out at once. Otherwise the single picture is uploaded
        // first and the outcome goes to MedicalPatientBuyServicePicListener, with the waiting
        // dialog left showing either way.
        if (null == problemModel.getmProblemPic()) {
            submitInquiry();
        } else {
            PicUploader picUploader = new PicUploader(this);
            List<SharePicEntry> picList = new ArrayList<SharePicEntry>();
            picList.add(problemModel.getmProblemPic());
            picUploader.startUpload(picList, new MedicalPatientBuyServicePicListener(this));
        }
    }

    /**
     * Builds the inquiry body from problemModel and the launch extras. It sends the uploaded
     * picture's url field, or an empty string when there is no picture.
     */
    final void submitInquiry() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", HomeUserInfo.getInstance().getUserId());
            object.put("flag", problemModel.getmFrom());
            object.put("inquiryDesc", problemModel.getmProblemDescribe());
            object.put("imgUrl", problemModel.getmProblemPic() == null ? "" : problemModel.getmProblemPic().url);
            object.put("recordId", problemModel.getmProfileModel().getReocrdId());
            object.put("matchDeptIds", matchDeptIds);
            object.put("from", fromFlag);// 1 - 指定医生
            object.put("isFree", selectDoctor ? 1 : 0);
            // Choosing doctor ids: a non-empty brief list wins and is joined with a trailing
            // comma, so ids 7 and 9 give "7,9,". Otherwise the single doctor's id is used, or an
            // empty string when neither exists.
            if (briefInfoList != null && briefInfoList.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (DoctorBriefInfoModel.Data doctor : briefInfoList) {
                    builder.append(doctor.getDoctorId());
                    builder.append(",");
                }
                object.put("doctorIds", builder.toString());
            } else if (doctorInfo != null) {
                object.put("doctorIds", doctorInfo.getId());
            } else {
                object.put("doctorIds", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(SUBMIT_URL, object, QuickInquirySubmitResult.class, new MedicalPatientBuyServiceSubmitListener(this), mErrorListener);
    }

    /**
     * One shared runnable drives the code button's countdown. Removing it from the button in
     * onDestroy stops any queued tick from running after the screen is gone.
     */
    CountdownRunnable countdownTask = new CountdownRunnable();
    @Override
    protected void onDestroy() {
        authButton.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    // 请求短信验证码，未绑定手机时跳转到安全中心
    final void requestAuthCode() {
        String bindingMobile = HomeUserInfo.getInstance().getBindingMobile();
        if (TextUtils.isEmpty(bindingMobile)) {
            ShowUtils.showToast("请先到安全中心绑定手机号码！");
            SecurityPrivacyActivity.start(this);
        } else {
            // Sends the user id and the bound phone number, and passes the reply to
            // BuyServiceResponseListener.
            showWaitingDialog();
            JSONObject object = new JSONObject();
            try {
                object.put("userId", HomeUserInfo.getInstance().getUserId());
                object.put("phoneNum", bindingMobile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getDataFromServer(MSG_CODE_URL, object, QBStringDataModel.class,
                    new BuyServiceResponseListener(this), mErrorListener);
        }
    }

    /**
     * Each run either shows the remaining seconds and posts itself again one second later, or,
     * once the count drops below 0, restores the label and enables the button. From 60 this shows
     * "60s" down to "0s", 61 ticks, before restoring. resetCountdown only rewinds the count and
     * does not post.
     */
    final class CountdownRunnable implements Runnable {
        private int secondsLeft = 60;

        public final void resetCountdown() {
            secondsLeft = 60;
        }

        @Override
        public final void run() {
            if (secondsLeft < 0) {
                authButton.setText("获取验证码");
                authButton.setEnabled(true);
            } else {
                authButton.setText(secondsLeft + "s");
                secondsLeft--;
                authButton.postDelayed(this, 1000);
            }
        }
    }
}
