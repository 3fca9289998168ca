/*
 * Shows the doctor-evaluation form for one medical record, passed in as a Serializable
 * MedicalItemModel extra. initData() shows a waiting dialog, posts the doctor id to the
 * doctor-info endpoint and hands the parsed DoctorInfoModel to DoctorInfoResponseListener. The
 * reward section is visible only when the record's isReward is 0. Listener objects in this package
 * receive the activity and work on its package-visible fields, such as the radio buttons,
 * contentEdit, typeCode and fromCode. One GoodCheckListener instance serves both veryGoodGroup and
 * goodGroup, so it sees changes from either group.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalEvaluationActivity extends BaseActivity {
  EditText contentEdit;
  
  /**
   * Public key, so other screens can attach the record under the same name that initData() reads.
   */
  public static String EXTRA_MEDICAL_MODEL = "MEDICAL_MODEL";
  
  private Button submitButton;
  
  DoctorInfoModel doctorInfo;
  
  TextView doctorName;
  
  RecyclingImageView doctorImage;
  
  TextView doctorHospital;
  
  TextView doctorIntroduction;
  
  RelativeLayout deliveryMindLayout;
  
  private LinearLayout fillEvaluationContainer;
  
  RadioGroup goodGroup;
  
  MedicalItemModel medicalItem;
  
  RadioButton money200Radio;
  
  RadioButton money300Radio;
  
  RadioButton money500Radio;

  private LinearLayout mindSuccessLayout;

  private RelativeLayout topContainer;

  RadioButton money800Radio;
  
  RadioButton satisfactionGeneralRadio;
  
  RadioButton satisfactionManyRadio;
  
  RadioButton satisfactionMoreRadio;

  private ImageView satisfactionIcon;
  
  private RadioGroup satisfactionGroup;

  private TextView satisfyText;
  
  /**
   * Starts as "1"; being package-visible, it can be read and replaced by the listeners in this
   * package.
   */
  String typeCode = "1";
  
  RadioGroup veryGoodGroup;
  
  @Override
  public void bindListener() {
      this.topContainer.setOnClickListener(new TopContainerClickListener(this));
    this.satisfactionGroup.setOnCheckedChangeListener(new SatisfactionCheckListener(this));
    // A single instance is shared so both radio groups report to the same listener state.
    GoodCheckListener goodCheckListener = new GoodCheckListener(this);
    this.veryGoodGroup.setOnCheckedChangeListener(goodCheckListener);
    this.goodGroup.setOnCheckedChangeListener(goodCheckListener);
    this.submitButton.setOnClickListener(new SubmitClickListener(this));
  }
  
  @Override
  public void initData() {
    // The extra must be present: medicalItem is dereferenced below without a null check.
    this.medicalItem = (MedicalItemModel)getIntent().getSerializableExtra(EXTRA_MEDICAL_MODEL);
    // The dialog is shown before the request is sent; this method does not hide it.
    showWaitingDialog();
    // Endpoint is the server base, then ServerUrl.VC, then the doctor-info path.
    String url = ServerUrl.SERVER + ServerUrl.VC + "/api/qbdc/v2/doctor/info/query.html";
    JSONObject params = new JSONObject();
    // On a JSONException the trace is printed and the request is still sent with whatever keys
    // were added before the failure.
    try {
      params.put("id", this.medicalItem.getDoctorId());
      params.put("from", "0");
    } catch (JSONException jSONException) {
      jSONException.printStackTrace();
    } 
    // isReward 0 shows the reward section; any other value hides it.
    if (this.medicalItem.getIsReward() == 0) {
      this.deliveryMindLayout.setVisibility(View.VISIBLE);
    } else {
      this.deliveryMindLayout.setVisibility(View.GONE);
    } 
    // The reply is parsed as DoctorInfoModel, and failures go to the mErrorListener inherited from
    // BaseActivity.
    getDataFromServer(url, params, DoctorInfoModel.class, new DoctorInfoResponseListener(this), this.mErrorListener);
  }
  
  @Override
  public void initViews(Context context, View view) {
    this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
    this.mImageFetcher.addImageCache(this);
    this.mActionBar.setTitle("评价");
    this.doctorImage = (RecyclingImageView)findViewById(R.id.iv_doctor_image);
    this.doctorName = (TextView)findViewById(R.id.tv_doctor_name);
    this.doctorHospital = (TextView)findViewById(R.id.tv_doctor_hospital);
    this.doctorIntroduction = (TextView)findViewById(R.id.tv_doctor_introduction);
    this.money200Radio = (RadioButton)findViewById(R.id.iv_200_money);
    this.money300Radio = (RadioButton)findViewById(R.id.iv_300_money);
    this.money500Radio = (RadioButton)findViewById(R.id.iv_500_money);
    this.money800Radio = (RadioButton)findViewById(R.id.iv_800_money);
    this.satisfactionMoreRadio = (RadioButton)findViewById(R.id.rg_satisfaction_more);
    this.satisfactionManyRadio = (RadioButton)findViewById(R.id.rg_satisfaction_many);
    this.satisfactionGeneralRadio = (RadioButton)findViewById(R.id.rg_satisfaction_general);
    this.satisfactionGroup = (RadioGroup)findViewById(R.id.rg_satisfaction);
    this.contentEdit = (EditText)findViewById(R.id.evaluate_content);
    this.submitButton = (Button)findViewById(R.id.btn_submit);
    this.deliveryMindLayout = (RelativeLayout)findViewById(R.id.rl_delivery_mind);
    this.topContainer = (RelativeLayout)findViewById(R.id.rl_top_container);
    this.veryGoodGroup = (RadioGroup)findViewById(R.id.very_good_rg);
    this.goodGroup = (RadioGroup)findViewById(R.id.good_rg);
    this.fillEvaluationContainer = (LinearLayout)findViewById(R.id.ll_fill_evaluation_container);
    this.mindSuccessLayout = (LinearLayout)findViewById(R.id.mind_success_ll);
    this.satisfactionIcon = (ImageView)findViewById(R.id.iv_satisfaction_degree);
    this.satisfyText = (TextView)findViewById(R.id.satisfy_text);
  }
  
  /**
   * Starts as "0"; like typeCode, it is package-visible for the listeners in this package.
   */
  String fromCode = "0";
  
  @Override
  public int getLayoutId() {
    return R.layout.medical_evaluation_activity;
  }
}
