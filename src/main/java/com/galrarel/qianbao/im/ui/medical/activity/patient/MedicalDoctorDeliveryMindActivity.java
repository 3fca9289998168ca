/*
 * Shows a screen for sending a gratitude reward to a doctor, whose photo and name come from a
 * DoctorInfoModel in the launching Intent. start() packs that model and a flag of 0 into the
 * Intent, and initData() reads the extras back into fields and fills the header views. initData()
 * relies on initViews() having run first, because it uses the views and image fetcher set up
 * there. Button clicks and gift-choice changes go to listener objects that receive this activity,
 * so package-visible fields such as amount, flag and medicalId are the state they share.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class MedicalDoctorDeliveryMindActivity extends BaseActivity {
  /**
   * Default reward amount as text; because it is package-visible, the listeners in this package
   * can read or replace it.
   */
  String amount = "200";
  
  DoctorInfoModel doctorInfo;
  
  private Button deliveryMindButton;
  
  private RecyclingImageView doctorImage;
  
  private TextView doctorName;
  
  private RadioGroup gratitudesGroup;
  
  /**
   * These keys are written by start() and read by initData(), so both must use the same constants.
   */
  private static String EXTRA_DOCTOR_MODEL = "DOCTOR_MODEL";
  
  private static String EXTRA_FLAG = "FLAG";
  
  private static String EXTRA_MEDICAL_ID = "MEDICAL_ID";
  
  RadioButton littleRadio;
  
  RadioButton manyRadio;
  
  RadioButton moreRadio;
  
  RadioButton mostRadio;
  
  int flag;
  
  private Button submitButton;
  
  private final String rewardUrl = "/api/qbdc/evaluate/reward.html";
  
  /**
   * Starts as "0", but initData() overwrites it with the MEDICAL_ID extra, which is null when
   * absent because start() does not set it.
   */
  String medicalId = "0";
  
  public static void start(BaseActivity activity, DoctorInfoModel doctorInfo) {
    Intent intent = new Intent(activity, MedicalDoctorDeliveryMindActivity.class);
    // The model is sent as a Parcelable, so DoctorInfoModel must implement Parcelable or this cast
    // fails at run time.
    intent.putExtra(EXTRA_DOCTOR_MODEL, (android.os.Parcelable) doctorInfo);
    intent.putExtra(EXTRA_FLAG, 0);
    activity.startActivity(intent);
  }
  
  @Override
  public void bindListener() {
    this.deliveryMindButton.setOnClickListener(new DoctorRewardClickListener(this));
    this.gratitudesGroup.setOnCheckedChangeListener(new GratitudeCheckListener(this));
  }
  
  @Override
  public void initData() {
    this.doctorInfo = (DoctorInfoModel)getIntent().getParcelableExtra(EXTRA_DOCTOR_MODEL);
    this.flag = getIntent().getIntExtra(EXTRA_FLAG, 0);
    this.medicalId = getIntent().getStringExtra(EXTRA_MEDICAL_ID);
    // Without a doctor model, the image and name views are left as the layout defines them.
    if (this.doctorInfo != null) {
      this.doctorImage.setRound(true);
      this.mImageFetcher.loadImage(this.doctorInfo.getHeadImageUrl(), this.doctorImage, R.drawable.medical_doctor_default_icon);
      this.doctorName.setText(this.doctorInfo.getName());
    } 
  }
  
  @Override
  public void initViews(Context context, View view) {
    // The fetcher is created here, before initData() uses it to load the doctor's head image.
    this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
    this.mImageFetcher.addImageCache(this);
    this.mActionBar.setTitle("送心意");
    this.doctorImage = (RecyclingImageView)findViewById(R.id.iv_doctor_image);
    this.deliveryMindButton = (Button)findViewById(R.id.btn_delivery_mind);
    this.doctorName = (TextView)findViewById(R.id.tv_doctor_name);
    this.gratitudesGroup = (RadioGroup)findViewById(R.id.rg_gratitudes);
    this.littleRadio = (RadioButton)findViewById(R.id.rg_gratitudes_little);
    this.manyRadio = (RadioButton)findViewById(R.id.rg_gratitudes_many);
    this.moreRadio = (RadioButton)findViewById(R.id.rg_gratitudes_more);
    this.mostRadio = (RadioButton)findViewById(R.id.rg_gratitudes_most);
    this.submitButton = (Button)findViewById(R.id.btn_delivery_mind);
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.medical_doctor_deliverymind_activity;
  }
}
