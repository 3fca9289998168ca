package com.galrarel.qianbao.im.ui.medical;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.model.medical.doctor.HospitalModel;
import com.galrarel.qianbao.im.model.medical.doctor.RegionModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalDoctorProtocolActivity;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;
import com.galrarel.qianbao.im.ui.medical.view.ChooseRegionActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生注册：填写姓名、性别、地区、医院、科室、执业证书编号、身份证号，上传资格证书照片，
 * 获取短信验证码并同意协议后提交审核。
 */
public class MedicalRegisterActivity extends BaseActivity {

    /** Extra: the city the hospital list is filtered by. */
    public static final String EXTRA_HOSPITAL_REGION = "HOSPITAL_REGION";

    private static final int REQUEST_AREA = 2;
    private static final int REQUEST_HOSPITAL = 3;
    private static final int REQUEST_DEPARTMENT = 4;
    /** Request codes 10..12 pick the three certificate pictures. */
    private static final int REQUEST_PICTURE = 10;

    EditText doctorNameEt;
    RadioButton maleRb;
    RadioButton femaleRb;
    EditText hospitalAreaEt;
    EditText hospitalNameEt;
    EditText departmentsEt;
    EditText certNumEt;
    EditText idNoEt;
    EditText inviteCodeEt;
    EditText authEt;
    Button authButton;
    CheckBox agreeCheckBox;
    private ImageView[] auditImages;
    private ImageFetcher imageFetcher;
    /** Picked certificate pictures, in the order their slots were first picked. */
    final List<SharePicEntry> picEntries = new ArrayList<SharePicEntry>();
    final Countdown countdown = new Countdown();

    public static void start(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, MedicalRegisterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_register_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("注册医生");
        imageFetcher = new ImageFetcher(this);
        imageFetcher.addImageCache(this);
        doctorNameEt = (EditText) findViewById(R.id.doctor_name);
        maleRb = (RadioButton) findViewById(R.id.male_radio);
        femaleRb = (RadioButton) findViewById(R.id.female_radio);
        hospitalAreaEt = (EditText) findViewById(R.id.hospital_area);
        hospitalNameEt = (EditText) findViewById(R.id.hospital_name);
        departmentsEt = (EditText) findViewById(R.id.departments_name);
        certNumEt = (EditText) findViewById(R.id.cert_num);
        idNoEt = (EditText) findViewById(R.id.id_no);
        inviteCodeEt = (EditText) findViewById(R.id.invite_code);
        authEt = (EditText) findViewById(R.id.auth_code);
        authButton = (Button) findViewById(R.id.auth_button);
        agreeCheckBox = (CheckBox) findViewById(R.id.agree_check);
        auditImages = new ImageView[] {(ImageView) findViewById(R.id.audit_image_1),
                (ImageView) findViewById(R.id.audit_image_2), (ImageView) findViewById(R.id.audit_image_3)};
        for (ImageView image : auditImages) {
            image.setImageResource(R.drawable.medical_take_photo_icon);
        }
    }

    @Override
    public void bindListener() {
        RegisterFieldTouchListener touchListener = new RegisterFieldTouchListener(this);
        hospitalAreaEt.setOnTouchListener(touchListener);
        hospitalNameEt.setOnTouchListener(touchListener);
        departmentsEt.setOnTouchListener(touchListener);
        findViewById(R.id.agree_text).setOnClickListener(new AgreementCheckClickListener(this));
        findViewById(R.id.protocol_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalDoctorProtocolActivity.start(mContext, 0);
            }
        });
        for (int i = 0; i < auditImages.length; i++) {
            final int requestCode = REQUEST_PICTURE + i;
            auditImages[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog dialog = new Dialog(mContext);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.medical_pick_picture_dialog);
                    dialog.findViewById(R.id.open_gallery).setOnClickListener(
                            new OpenGalleryClickListener(MedicalRegisterActivity.this, requestCode, dialog));
                    dialog.show();
                }
            });
        }
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void sendVerifyCode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("userId", HomeUserInfo.getInstance().getUserId());
            jsonObj.put("phone", HomeUserInfo.getInstance().getBindingMobile());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(ServerUrl.SERVER + ServerUrl.VC + "/api/qbdc/mobile/sendVerifyCode.html", jsonObj,
                QBStringDataModel.class, new RegisterPostResponseListener(this), mErrorListener);
    }

    private void submit() {
        if (TextUtils.isEmpty(doctorNameEt.getText().toString().trim())) {
            ShowUtils.showToast("请输入姓名");
        } else if (!maleRb.isChecked() && !femaleRb.isChecked()) {
            ShowUtils.showToast("请选择性别");
        } else if (hospitalAreaEt.getTag() == null || hospitalNameEt.getTag() == null || departmentsEt.getTag() == null) {
            ShowUtils.showToast("请选择地区、医院和科室");
        } else if (TextUtils.isEmpty(certNumEt.getText().toString().trim())) {
            ShowUtils.showToast("请输入执业证书编号");
        } else if (picEntries.size() != 1 && picEntries.size() != 3) {
            ShowUtils.showToast("请上传1张或3张资格证书照片");
        } else if (TextUtils.isEmpty(authEt.getText().toString())) {
            ShowUtils.showToast("请输入验证码");
        } else if (!agreeCheckBox.isChecked()) {
            ShowUtils.showToast("请先同意服务协议");
        } else {
            showWaitingDialog();
            new PicUploader(this).startUpload(picEntries, new RegisterSubmitListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_AREA || requestCode == REQUEST_DEPARTMENT) {
            RegionModel region = (RegionModel) data.getSerializableExtra(ChooseRegionActivity.EXTRA_REGION_MODEL);
            if (region != null) {
                EditText field = requestCode == REQUEST_AREA ? hospitalAreaEt : departmentsEt;
                field.setText(region.getName());
                field.setTag(region.getId());
            }
        } else if (requestCode == REQUEST_HOSPITAL) {
            HospitalModel hospital = (HospitalModel) data.getSerializableExtra("HOSPITAL_MODEL");
            if (hospital != null) {
                hospitalNameEt.setText(hospital.getName());
                hospitalNameEt.setTag(hospital.getId());
            }
        } else if (requestCode >= REQUEST_PICTURE && requestCode < REQUEST_PICTURE + auditImages.length) {
            Uri uri = data.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                ImageView slot = auditImages[requestCode - REQUEST_PICTURE];
                ImageUploadTask task = new ImageUploadTask(this, imageFetcher, slot);
                task.setCallback(new AuditImageAddListener(this, slot));
                task.execute(uri);
            }
        }
    }

    @Override
    protected void onDestroy() {
        authButton.removeCallbacks(countdown);
        super.onDestroy();
    }

    /** 60 s countdown on the verification code button; posted on the button each second. */
    final class Countdown implements Runnable {
        private int seconds = 60;

        void reset() {
            seconds = 60;
        }

        @Override
        public void run() {
            if (seconds <= 0) {
                authButton.setText("获取验证码");
                authButton.setEnabled(true);
                return;
            }
            authButton.setText(seconds + "秒后重发");
            seconds--;
            authButton.postDelayed(this, 1000);
        }
    }
}
