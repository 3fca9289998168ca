package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.model.medical.doctor.AuditImage;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.medical.doctor.HospitalModel;
import com.galrarel.qianbao.im.model.medical.doctor.RegionModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.diagnosis.ContactServiceFragment;
import com.galrarel.qianbao.im.ui.medical.view.ChooseRegionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的信息：医生的个人资料。每行点开对应的选择页或输入框，改动先记在 pendingParams，
 * 点“保存”一并提交。
 */
public class MedicalPersonalActivity extends BaseActivity {

    /** Extra keys shared with the photo and introduction screens. */
    public static final String shareEntryKey = "SHARE_ENTRY";
    public static final String srcTypeKey = "SRC_TYPE";
    public static final String doctorModelKey = "DOCTOR_MODEL";

    /** Request code the doctor's "me" page checks the "SUCCESS" extra on. */
    static final int REQUEST_PERSONAL = 2;

    /** Receives a value chosen or typed in one of the info dialogs. */
    public interface ValueCallback2 {
        void onValueSet(String key, String value);
    }

    DoctorInfoModel doctorInfo;
    /** Changed fields, sent on save. */
    final Map<String, String> pendingParams = new HashMap<String, String>();
    ArrayList<SharePicEntry> headPicEntry = new ArrayList<SharePicEntry>();

    TextView nameValue;
    TextView sexValue;
    TextView phoneValue;
    TextView cityValue;
    TextView hospitalValue;
    TextView departmentValue;
    TextView technicalValue;
    TextView idValue;
    TextView introValue;

    public static void start(ContactServiceFragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.mContext, MedicalPersonalActivity.class), REQUEST_PERSONAL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_personal_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("我的信息");
        doctorInfo = MedicalIndexActivity.doctorInfo;
        nameValue = (TextView) findViewById(R.id.name_value);
        sexValue = (TextView) findViewById(R.id.sex_value);
        phoneValue = (TextView) findViewById(R.id.phone_value);
        cityValue = (TextView) findViewById(R.id.city_value);
        hospitalValue = (TextView) findViewById(R.id.hospital_value);
        departmentValue = (TextView) findViewById(R.id.department_value);
        technicalValue = (TextView) findViewById(R.id.technical_value);
        idValue = (TextView) findViewById(R.id.id_value);
        introValue = (TextView) findViewById(R.id.introduction_value);
        if (doctorInfo != null) {
            show(nameValue, doctorInfo.getName());
            show(sexValue, doctorInfo.getSex());
            show(phoneValue, doctorInfo.getPhone());
            show(cityValue, doctorInfo.getCityName());
            show(hospitalValue, doctorInfo.getHospitalName());
            show(departmentValue, doctorInfo.getDepartmentName());
            show(technicalValue, doctorInfo.getTitle());
            show(idValue, doctorInfo.getIdCard());
            show(introValue, doctorInfo.getIntro());
            if (!TextUtils.isEmpty(doctorInfo.getHeadImageUrl())) {
                headPicEntry.add(new SharePicEntry(null, doctorInfo.getHeadImageUrl(), null));
            }
        }
    }

    private static void show(TextView view, String value) {
        view.setText(TextUtils.isEmpty(value) ? "未设置" : value);
    }

    @Override
    public void bindListener() {
        PersonalInfoClickListener listener = new PersonalInfoClickListener(this);
        int[] ids = {R.id.city_layout, R.id.hospital_layout, R.id.department_layout, R.id.name_layout,
                R.id.technical_layout, R.id.id_layout, R.id.cer_layout, R.id.certificate_layout,
                R.id.photo_layout, R.id.introduction_layout, R.id.sex_layout, R.id.phone_layout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
        case 1: {
            RegionModel city = (RegionModel) data.getSerializableExtra(ChooseRegionActivity.EXTRA_REGION_MODEL);
            if (city != null) {
                cityValue.setText(city.getName());
                pendingParams.put("cityId", city.getId());
            }
            break;
        }
        case 2: {
            HospitalModel hospital = (HospitalModel) data.getSerializableExtra("HOSPITAL_MODEL");
            if (hospital != null) {
                hospitalValue.setText(hospital.getName());
                pendingParams.put("hospitalId", hospital.getId());
            }
            break;
        }
        case 3: {
            List<SharePicEntry> entries = data.getParcelableArrayListExtra(MedicalPersonalPhotoActivity.SHARE_ENTRY_EXTRA);
            if (entries != null && entries.size() > 0 && !TextUtils.isEmpty(entries.get(0).url)) {
                headPicEntry = new ArrayList<SharePicEntry>(entries);
                pendingParams.put("headImageUrl", entries.get(0).url);
            }
            break;
        }
        case 4: {
            RegionModel department = (RegionModel) data.getSerializableExtra(ChooseRegionActivity.EXTRA_REGION_MODEL);
            if (department != null) {
                departmentValue.setText(department.getName());
                pendingParams.put("deptId", department.getId());
            }
            break;
        }
        case 5: {
            String intro = data.getStringExtra(PersonalIntroductionActivity.EXTRA_INTRO);
            pendingParams.put("intro", intro);
            pendingParams.put("goodAt", data.getStringExtra(PersonalIntroductionActivity.EXTRA_GOOD_AT));
            show(introValue, intro);
            break;
        }
        case 6: {
            // CertificateActivity leaves its pictures in doctorInfo; they are sent as registration sends them.
            if (data.getBooleanExtra("is_edit", false)) {
                StringBuilder urls = new StringBuilder();
                for (AuditImage image : doctorInfo.getAuditImageUrl()) {
                    if (image != null) {
                        urls.append(urls.length() == 0 ? "" : ",").append(image.getUrl());
                    }
                }
                pendingParams.put("auditImageUrl", urls.toString());
            }
            break;
        }
        default:
            break;
        }
    }

    private void save() {
        if (pendingParams.isEmpty()) {
            finish();
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("id", doctorInfo.getId());
            for (Map.Entry<String, String> entry : pendingParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/v2/doctor/info/save.html", params,
                QBStringDataModel.class, new PersonalSaveResponseListener(this), new PersonalErrorListener(this));
    }
}
