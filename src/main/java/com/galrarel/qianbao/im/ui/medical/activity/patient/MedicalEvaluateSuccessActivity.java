/*
 * Shows the result screen after a patient rates a doctor or sends a reward, as chosen by the
 * SUCCESS_TYPE extra. start() and startReward() build the Intent; startReward() fixes the type to
 * 0 and adds IS_REWARD. initData() hides one of the two result layouts by type and sets the
 * satisfaction icon and label from LEVEL. It then fills the doctor header, and for type 0 without
 * a reward it opens a prompt whose confirm listener receives this activity and the doctor model.
 * initData() relies on initViews() having run first, since initViews() binds every view and the
 * image fetcher that initData() uses.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

public class MedicalEvaluateSuccessActivity extends BaseActivity {
  private RecyclingImageView doctorImage;
  
  private TextView doctorName;
  
  private TextView doctorHospital;
  
  private TextView doctorIntroduction;
  
  private LinearLayout evaluateSuccessLayout;
  
  private LinearLayout mindSuccessLayout;
  
  private ImageView satisfactionIcon;
  
  private TextView satisfyText;
  
  public static void start(BaseActivity activity, int successType, int level, DoctorInfoModel doctorInfo) {
    Intent intent = new Intent(activity, MedicalEvaluateSuccessActivity.class);
    intent.putExtra("SUCCESS_TYPE", successType);
    intent.putExtra("LEVEL", level);
    intent.putExtra("DOCTOR_MODEL", (android.os.Parcelable) doctorInfo);
    activity.startActivity(intent);
  }
  
  /**
   * Success type is always 0 here; passing isReward true stops initData() from opening the reward
   * prompt.
   */
  public static void startReward(BaseActivity activity, int level, DoctorInfoModel doctorInfo, boolean isReward) {
    Intent intent = new Intent(activity, MedicalEvaluateSuccessActivity.class);
    intent.putExtra("SUCCESS_TYPE", 0);
    intent.putExtra("LEVEL", level);
    intent.putExtra("IS_REWARD", isReward);
    intent.putExtra("DOCTOR_MODEL", (android.os.Parcelable) doctorInfo);
    activity.startActivity(intent);
  }
  
  @Override
  public void bindListener() {}
  
  @Override
  public void initData() {
    boolean bool;
    // -1 marks a missing extra: with type -1 neither layout is hidden, and with level -1 the
    // satisfaction views keep their layout defaults.
    int i = getIntent().getIntExtra("SUCCESS_TYPE", -1);
    int j = getIntent().getIntExtra("LEVEL", -1);
    // Copies the flag, which reads false when IS_REWARD is absent, as it is for launches through
    // start().
    if (getIntent().getBooleanExtra("IS_REWARD", false)) {
      bool = true;
    } else {
      bool = false;
    } 
    DoctorInfoModel doctorInfoModel = (DoctorInfoModel)getIntent().getParcelableExtra("DOCTOR_MODEL");
    // Type 0 keeps the evaluation layout and hides the reward layout; type 1 does the reverse.
    switch (i) {
      case 0:
        this.mindSuccessLayout.setVisibility(View.GONE);
        break;
      case 1:
        this.evaluateSuccessLayout.setVisibility(View.GONE);
        break;
    } 
    // Example: start(activity, 0, 2, doctor) opens the prompt because IS_REWARD is absent and
    // reads false, while startReward(activity, 2, doctor, true) does not.
    if (i == 0 && !bool) {
      MyPromptDialog myPromptDialog = new MyPromptDialog(this.mContext);
      myPromptDialog.setButtonVisiableModel(3);
      // The confirm listener gets the model read above, which is null if the DOCTOR_MODEL extra
      // was missing.
      myPromptDialog.setClickListener(new PromptConfirmListener(this, doctorInfoModel));
      myPromptDialog.setTitle("温馨提示");
      myPromptDialog.setMsg("送上一点心意表表谢意");
      myPromptDialog.setConfirmButtonText("送心意");
      myPromptDialog.setCancelButtonText("待会再说");
      myPromptDialog.showDialog();
    } 
    // Levels 1, 2 and 3 map to the most, middle and least satisfied icon and label; any other
    // value leaves both views unchanged.
    switch (j) {
      case 1:
        this.satisfactionIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_satisfaction_more_check));
        this.satisfyText.setText("很满意");
        break;
      case 2:
        this.satisfactionIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_satisfaction_many_check));
        this.satisfyText.setText("满意");
        break;
      case 3:
        this.satisfyText.setText("一般");
        this.satisfactionIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_satisfaction_general_check));
        break;
    } 
    // Rounding is applied before the null check, so it holds with or without a doctor model.
    this.doctorImage.setRound(true);
    if (doctorInfoModel != null) {
      this.mImageFetcher.loadImage(doctorInfoModel.getHeadImageUrl(), this.doctorImage, R.drawable.medical_doctor_default_icon);
      // Name and hospital are joined on one line with a bar separator; the doctorName view is not
      // written in this method.
      this.doctorHospital.setText(doctorInfoModel.getName() + "  |  " + doctorInfoModel.getHospitalName());
      this.doctorIntroduction.setText(doctorInfoModel.getIntro());
    } 
  }
  
  @Override
  public void initViews(Context context, View view) {
    // The action bar and the status bar tint use the same color resource so the two match.
    this.mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.doctor_actionbar_bg_color)));
    this.mActionBar.setTitle("评价");
    setStatusBarTintResource(R.color.doctor_actionbar_bg_color);
    this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
    this.mImageFetcher.addImageCache(this);
    this.evaluateSuccessLayout = (LinearLayout)findViewById(R.id.evaluate_success_ll);
    this.mindSuccessLayout = (LinearLayout)findViewById(R.id.mind_success_ll);
    this.doctorImage = (RecyclingImageView)findViewById(R.id.iv_doctor_image);
    this.doctorName = (TextView)findViewById(R.id.tv_doctor_name);
    this.doctorHospital = (TextView)findViewById(R.id.tv_doctor_hospital);
    this.doctorIntroduction = (TextView)findViewById(R.id.tv_doctor_introduction);
    this.satisfactionIcon = (ImageView)findViewById(R.id.iv_satisfaction_degree);
    this.satisfyText = (TextView)findViewById(R.id.satisfy_text);
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.medical_evaluate_succcess_activity;
  }
}
