/*
 * Lets a patient rate a doctor after an inquiry, write an evaluation and optionally pick a gift
 * amount. start takes a serializable service record; startFromItem builds one from a chat item.
 * initViews tags each radio button with the value it stands for and hides all gift views. The
 * check listeners then write rewardValue and notRewardValue, and SubmitEvaluateClickListener sends
 * the evaluation. initData loads the doctor's info by user id for the top card.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.model.medical.patient.MedicalPatientServiceModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价医生（患者）：选择满意度、写评价，满意时可顺带送心意（选金额），提交后进入评价成功页。
 */
public class MedicalPatientEvaluationActivity extends BaseActivity {

    /**
     * Key for the serialized service record, read with getSerializableExtra in initViews.
     */
    private static final String EXTRA_SERVICE = "SERVICE_DATA";

    MedicalPatientServiceModel.Data serviceData;
    DoctorInfoModel doctorInfo;
    /** Satisfaction level (tag of the checked satisfaction button). */
    String rewardValue = "1";
    /** Gratitude amount chosen with the evaluation; "0" for none. */
    String notRewardValue = "0";

    TextView doctorNameText;
    TextView hospitalText;
    TextView introText;
    RecyclingImageView doctorImage;
    EditText contentEdit;
    View deliveryMindLayout;
    RadioGroup veryGoodGroup;
    RadioGroup goodGroup;
    RadioButton money200Button;
    RadioButton money300Button;
    RadioButton money500Button;
    RadioButton money800Button;
    RadioButton moreSatisfactionButton;
    RadioButton manySatisfactionButton;
    RadioButton generalSatisfactionButton;

    public static void start(Activity activity, MedicalPatientServiceModel.Data record) {
        Intent intent = new Intent(activity, MedicalPatientEvaluationActivity.class);
        intent.putExtra(EXTRA_SERVICE, record);
        activity.startActivity(intent);
    }

    /** From the chat of a closed inquiry. */
    public static void startFromItem(Activity activity, MedicalItemModel item) {
        // Copies only the fields this screen and its listeners need from the chat item.
        MedicalPatientServiceModel.Data record = new MedicalPatientServiceModel.Data();
        record.problemId = item.getProblemId();
        record.doctorId = item.getDoctorId();
        record.doctorUserId = item.getDoctorUserId();
        record.recordStatus = item.getRecordStatus();
        record.problemDesc = item.getProblemDesc();
        // isReward is kept as a String in the record, so the item's value is converted here.
        record.isReward = String.valueOf(item.getIsReward());
        start(activity, record);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_evaluation_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mActionBar.setTitle("评价医生");
        serviceData = (MedicalPatientServiceModel.Data) getIntent().getSerializableExtra(EXTRA_SERVICE);
        doctorImage = (RecyclingImageView) findViewById(R.id.iv_doctor_image);
        doctorNameText = (TextView) findViewById(R.id.tv_doctor_name);
        hospitalText = (TextView) findViewById(R.id.tv_doctor_hospital);
        introText = (TextView) findViewById(R.id.tv_doctor_introduction);
        contentEdit = (EditText) findViewById(R.id.evaluate_content);
        deliveryMindLayout = findViewById(R.id.rl_delivery_mind);
        veryGoodGroup = (RadioGroup) findViewById(R.id.very_good_rg);
        goodGroup = (RadioGroup) findViewById(R.id.good_rg);
        money200Button = (RadioButton) findViewById(R.id.iv_200_money);
        money300Button = (RadioButton) findViewById(R.id.iv_300_money);
        money500Button = (RadioButton) findViewById(R.id.iv_500_money);
        money800Button = (RadioButton) findViewById(R.id.iv_800_money);
        moreSatisfactionButton = (RadioButton) findViewById(R.id.rg_satisfaction_more);
        manySatisfactionButton = (RadioButton) findViewById(R.id.rg_satisfaction_many);
        generalSatisfactionButton = (RadioButton) findViewById(R.id.rg_satisfaction_general);
        // Tags hold the string values the check listeners can read back from the checked button:
        // gift amounts here, satisfaction levels below.
        money200Button.setTag("200");
        money300Button.setTag("300");
        money500Button.setTag("500");
        money800Button.setTag("800");
        moreSatisfactionButton.setTag("1");
        manySatisfactionButton.setTag("2");
        generalSatisfactionButton.setTag("3");
        // All gift views start hidden, so no amount can be chosen until a satisfaction choice
        // reveals them.
        deliveryMindLayout.setVisibility(View.GONE);
        veryGoodGroup.setVisibility(View.GONE);
        goodGroup.setVisibility(View.GONE);
        findViewById(R.id.mind_success_ll).setVisibility(View.GONE);
    }

    @Override
    public void bindListener() {
        ((RadioGroup) findViewById(R.id.rg_satisfaction)).setOnCheckedChangeListener(new SatisfactionCheckListener(this));
        RewardAmountCheckListener amountListener = new RewardAmountCheckListener(this);
        // One listener serves both amount groups, so a change in either updates the same state.
        veryGoodGroup.setOnCheckedChangeListener(amountListener);
        goodGroup.setOnCheckedChangeListener(amountListener);
        findViewById(R.id.rl_top_container).setOnClickListener(new DoctorInfoClickListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(new SubmitEvaluateClickListener(this));
    }

    @Override
    public void initData() {
        // Without a service record there is no doctor to query, so the card stays empty and no
        // waiting dialog is shown.
        if (serviceData == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // Queries by the doctor's user id, not doctorId.
            params.put("userId", serviceData.getDoctorUserId());
            params.put("from", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/v2/doctor/info/query.html", params,
                DoctorInfoModel.class, new DoctorInfoResponseListener(this), mErrorListener);
    }
}
