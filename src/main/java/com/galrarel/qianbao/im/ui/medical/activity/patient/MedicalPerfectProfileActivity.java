/*
 * Collects a patient's profile (name, sex, birthday and remark) and submits it with an inquiry
 * description and an optional picture to create a new record. start() passes the picture entry and
 * description with a null MODEL, so the form opens empty. When a ProfileModel is present,
 * initData() prefills the form and relabels the button. uploadAndSubmit() shows the waiting dialog
 * and then either calls submitRecord() directly or uploads the picture and hands completion to
 * PicUploadListener. Listeners in this package receive the activity and share its package-visible
 * fields, such as sex, the birth date parts and sharePicEntry.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalPerfectProfileActivity extends BaseActivity {
  /**
   * Birth date parts default to year 1970, month 0 and day 1; being package-visible, they can be
   * read and set by the birthday listener.
   */
  int birthDay = 1;
  
  int birthMonth = 0;
  
  int birthYear = 1970;
  
  String describe;
  
  private Button saveButton;
  
  EditText nameEdit;
  
  ProfileModel profile;
  
  private RadioButton maleRadio;
  
  private RelativeLayout birthdayLayout;
  
  TextView birthdayText;
  
  EditText remarkEdit;
  
  private RadioGroup sexGroup;
  
  SharePicEntry sharePicEntry;
  
  private final String newRecordUrl = "/api/qbdc/patient/askDoctor/newRecord.html";
  
  private final String editRecordUrl = "/api/qbdc/patient/record/edit.html";
  
  /**
   * 1 is also the value initData() treats as male when prefilling.
   */
  int sex = 1;
  
  /**
   * Set by submitRecord() from sharePicEntry.url; it stays empty when no picture is attached.
   */
  String picUrl = "";

private RadioButton femaleRadio;
  
  // Pads a single-digit value with a leading zero.
  static String padZero(String s) {
    // Example: "7" becomes "07" and "12" is returned unchanged; a null argument throws
    // NullPointerException.
    return s.length() < 2 ? "0" + s : s;
  }
  
  // Uploads the attached picture first, if any, before creating the record.
  static void uploadAndSubmit(MedicalPerfectProfileActivity activity) {
    activity.showWaitingDialog();
    if (activity.sharePicEntry == null) {
      activity.submitRecord();
    } else {
      PicUploader uploader = new PicUploader(activity);
      // The uploader takes a list, so the single entry is wrapped in a one-element list.
      List<SharePicEntry> list = new ArrayList<>();
      list.add(activity.sharePicEntry);
      uploader.startUpload(list, new PicUploadListener(activity));
    } 
  }
  
  public static void start(BaseActivity activity, SharePicEntry sharePicEntry, String describe, int requestCode) {
    Intent intent = new Intent(activity, MedicalPerfectProfileActivity.class);
    intent.putExtra("SHAREPICENTRY", sharePicEntry);
    intent.putExtra("DESCRIBE", describe);
    // MODEL is stored as an explicit null, which sends initData() down the create path.
    intent.putExtra("MODEL", (Parcelable)null);
    activity.startActivityForResult(intent, requestCode);
  }
  
  @Override
  public void bindListener() {
    this.sexGroup.setOnCheckedChangeListener(new SexCheckListener(this));
    this.birthdayLayout.setOnClickListener(new BirthdayClickListener(this));
    this.saveButton.setOnClickListener(new SaveClickListener(this));
  }
  
  @Override
  public void initData() {
    // A profile in MODEL means editing, so the fields are filled and the button is relabelled;
    // otherwise the form stays empty.
    this.profile = (ProfileModel)getIntent().getParcelableExtra("MODEL");
    this.sharePicEntry = (SharePicEntry)getIntent().getParcelableExtra("SHAREPICENTRY");
    this.describe = getIntent().getStringExtra("DESCRIBE");
    if (this.profile != null) {
      this.nameEdit.setText(this.profile.getName());
      // Sex 1 checks the male button; any other value checks the female button.
      if (this.profile.getSex() == 1) {
        this.maleRadio.setChecked(true);
      } else {
        this.femaleRadio.setChecked(true);
      } 
      // Copied into sex, the field submitRecord() sends, so the stored value is submitted even if
      // the radio listener does not change it.
      this.sex = this.profile.getSex();
      this.birthdayText.setText(this.profile.getBirthday());
      this.remarkEdit.setText(this.profile.getRemark());
      this.saveButton.setText("保存");
      return;
    } 
    this.saveButton.setText("创建档案并提问");
  }
  
  @Override
  public void initViews(Context context, View view) {
    this.mActionBar.setTitle("完善个人档案");
    this.nameEdit = (EditText)findViewById(R.id.et_name);
    this.sexGroup = (RadioGroup)findViewById(R.id.rg_sex);
    this.maleRadio = (RadioButton)findViewById(R.id.sex_male);
    this.femaleRadio = (RadioButton)findViewById(R.id.sex_female);
    this.birthdayLayout = (RelativeLayout)findViewById(R.id.rl_birthday);
    this.birthdayText = (TextView)findViewById(R.id.et_slecet_birth);
    this.remarkEdit = (EditText)findViewById(R.id.et_remark_name);
    this.saveButton = (Button)findViewById(R.id.saveOrUpdateBtn);
  }
  
  final void submitRecord() {
    String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/askDoctor/newRecord.html";
    JSONObject params = new JSONObject();
    try {
      params.put("userId", HomeUserInfo.getInstance().getUserId());
      params.put("inquiryDesc", this.describe);
      // imgUrl is added only when a picture entry exists, using its url field as it stands when
      // this method runs.
      if (this.sharePicEntry != null) {
        params.put("imgUrl", this.sharePicEntry.url);
        this.picUrl = this.sharePicEntry.url;
      } 
      // Form values are read from the views at submit time, so any edits up to this call are
      // included.
      params.put("name", this.nameEdit.getText().toString());
      params.put("sex", this.sex);
      params.put("bithday", this.birthdayText.getText().toString());
      params.put("remark", this.remarkEdit.getText().toString());
    } catch (JSONException jSONException) {
      jSONException.printStackTrace();
    } 
    // The reply is parsed as QBStringDataModel and handled by PerfectProfileCreateListener; errors
    // go to the inherited mErrorListener.
    getDataFromServer(url, params, QBStringDataModel.class, new PerfectProfileCreateListener(this), this.mErrorListener);
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.medical_perfect_profile_activity;
  }
}
