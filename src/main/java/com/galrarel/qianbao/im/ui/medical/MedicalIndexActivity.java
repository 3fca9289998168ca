/*
 * Runs the entry screen of the medical section, which has a doctor icon and a patient icon. Every
 * onResume posts a doctor-info query, and its response goes to MedicalIndexDoctorInfoListener.
 * updateDoctorUi then requests the pending-question count for a doctor with audit code "2" and
 * hides the hint for anyone else. doctorInfo is a public static record that MedicalDoctorActivity
 * and openDoctorPage read. openDoctorPage opens the doctor screen when a record is present and the
 * registration screen when it is null.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalIndexHintModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医疗首页
 * 
 */
public class MedicalIndexActivity extends BaseActivity implements UiMarker {
    /**
     * Shared across screens, and null means no doctor record is loaded. It is reset in initViews
     * and in MedicalDoctorActivity.onDestroy.
     */
    public static DoctorInfoModel doctorInfo = null;
    public static final String userId = HomeUserInfo.getInstance().getUserId();
    
    private ImageView doctorIcon;
    private ImageView patientIcon;

    FrameLayout doctorHintLayout = null;
    ImageView doctorHintImage = null;
    TextView doctorHintText = null;

    /**
     * A relative path, joined to ServerUrl.SERVER_VC_URL in loadDoctorHint.
     */
    private final String problemCountUrl = "/api/qbdc/inquiry/doctor/problemCount.html";
    
    @Override
    public void initViews(Context ctx, View parentView) {
        doctorIcon = (ImageView) findViewById(R.id.doctor_icon);
        patientIcon = (ImageView) findViewById(R.id.patient_icon);
        mActionBar.setTitle("安康医生");
        doctorHintLayout = (FrameLayout) findViewById(R.id.medical_index_doctor_hint_layout);
        doctorHintImage = (ImageView) findViewById(R.id.medical_index_doctor_hint_image);
        doctorHintText = (TextView) findViewById(R.id.medical_index_doctor_hint_text);
        // A doctor record kept from an earlier visit may be another account's: this visit starts from the server's answer.
        doctorInfo = null;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on the first display and again each time the user returns, so the record
        // and hint follow the latest server state.
        queryDoctorInfo(this, new MedicalIndexDoctorInfoListener(this), mErrorListener);
    }
    
    /**
     * Static so other screens can run the same query with their own listeners. It posts {"userId":
     * current user, "from": "1"} and parses the reply as DoctorInfoModel.
     */
    public static void queryDoctorInfo(BaseActivity activity, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/v2/doctor/info/query.html";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("userId", HomeUserInfo.getInstance().getUserId());
            jsonObj.put("from", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(url, jsonObj, DoctorInfoModel.class, listener, errorListener);
    }

    @Override
    public void bindListener() {
        MedicalIndexDoctorClickListener doctorListener = new MedicalIndexDoctorClickListener(this);
        doctorIcon.setOnClickListener(doctorListener);
        // The pending-count hint shows only for an audited doctor, once the doctor info is loaded.
        doctorHintImage.setOnClickListener(new MedicalIndexSignTodayClickListener(doctorListener));
        patientIcon.setOnClickListener(new MedicalIndexClickListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK opens the doctor page, on page 0. Any other result is
        // ignored here.
        if (resultCode == RESULT_OK && requestCode == 1) {
            openDoctorPage(this, 0);
        }
    }
    
    public static void openDoctorPage(Activity activity, int pageIndex) {
        // A null record routes to MedicalRegisterActivity instead of the doctor screen.
        if (doctorInfo != null) {
            Intent intent = new Intent(activity, MedicalDoctorActivity.class);
            intent.putExtra("DOCTOR_MODEL", (android.os.Parcelable) doctorInfo);
            intent.putExtra("PAGER_INDEX", pageIndex);
            activity.startActivity(intent);
            // After opening the doctor screen, stores 0 under
            // MedicalUserIndexActivity.EXTRA_MEDICAL_USER together with the current user id.
            SharedPreferencesUtil.save(activity, MedicalUserIndexActivity.EXTRA_MEDICAL_USER, HomeUserInfo.getInstance().getUserId(), 0); 
        } else {
            activity.startActivity(new Intent(activity, MedicalRegisterActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_index_activity;
    }

    /** Refreshes the doctor hint after the doctor info has been (re)loaded. */
    static void updateDoctorUi(MedicalIndexActivity activity) {
        activity.loadDoctorHint();
    }

    // 审核通过的医生查询问题数提示，否则隐藏提示
    private void loadDoctorHint() {
        // Writing "2".equals(...) means a null audit code hides the hint instead of throwing.
        if (doctorInfo != null && "2".equals(doctorInfo.getAuditStatusCode())) {
            String url = ServerUrl.SERVER_VC_URL + problemCountUrl;
            JSONObject jsonObj = new JSONObject();
            try {
                // The count request is keyed by the doctor record's id. Its reply is parsed as
                // MedicalIndexHintModel and handed to MedicalIndexHintResponseListener.
                jsonObj.put("doctorId", doctorInfo.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getDataFromServer(url, jsonObj, MedicalIndexHintModel.class, new MedicalIndexHintResponseListener(this), mErrorListener);
        } else {
            doctorHintLayout.setVisibility(View.GONE);
        }
    }

}
