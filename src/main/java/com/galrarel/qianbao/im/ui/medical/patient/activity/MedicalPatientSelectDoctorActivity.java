package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.medical.patient.DoctorBriefInfoModel;
import com.galrarel.qianbao.im.model.medical.patient.PatientProblemModel;
import com.galrarel.qianbao.im.model.medical.patient.QuickInquirySubmitResult;
import com.galrarel.qianbao.im.model.medical.patient.SelectDoctorInfoModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.patient.adapter.DoctorSelectAdapter;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 选择医生（患者）：系统按病情匹配的医生列表，可勾选医生；勾选“免费咨询”由系统分配医生。
 * 全部免费时直接提交问诊，选了收费医生时去购买服务。
 */
public class MedicalPatientSelectDoctorActivity extends BaseActivity {

    private static final String EXTRA_PROBLEM = "PROBLEM_INFO_EXTRA_NAME";

    protected PatientProblemModel problemModel;
    protected SelectDoctorInfoModel.Data selectDoctorData;
    final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#FF6600"));
    TextView sumPriceText;
    TextView selectPriceTexts;
    ImageView systemSelectImage;
    /** The free-inquiry row; its tag "true"/"false" says whether free inquiry is chosen. */
    View selectDoctorRelatives;
    View emptyLayout;
    ListView recommendList;
    DoctorSelectAdapter doctorAdapter;

    public static void launch(BaseActivity activity, PatientProblemModel problemModel, int requestCode) {
        Intent intent = new Intent(activity, MedicalPatientSelectDoctorActivity.class);
        intent.putExtra(EXTRA_PROBLEM, (Parcelable) problemModel);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Submits the inquiry to the chosen free doctors (or to the system); the picture is uploaded first. */
    static void submitInquiry(MedicalPatientSelectDoctorActivity activity, ArrayList<DoctorBriefInfoModel.Data> doctors) {
        activity.showWaitingDialog();
        SharePicEntry pic = activity.problemModel.getmProblemPic();
        if (pic != null && TextUtils.isEmpty(pic.url)) {
            ArrayList<SharePicEntry> pics = new ArrayList<SharePicEntry>();
            pics.add(pic);
            new PicUploader(activity).startUpload(pics, new SelectDoctorPicUploadCallback(activity, doctors));
        } else {
            sendInquiry(activity, doctors);
        }
    }

    static void sendInquiry(MedicalPatientSelectDoctorActivity activity, ArrayList doctors) {
        PatientProblemModel problem = activity.problemModel;
        JSONObject object = new JSONObject();
        try {
            object.put("userId", HomeUserInfo.getInstance().getUserId());
            object.put("flag", problem.getmFrom());
            object.put("inquiryDesc", problem.getmProblemDescribe());
            object.put("imgUrl", problem.getmProblemPic() == null ? "" : problem.getmProblemPic().url);
            object.put("recordId", problem.getmProfileModel().getReocrdId());
            object.put("matchDeptIds", activity.selectDoctorData == null ? "" : activity.selectDoctorData.getMatchDeptIds());
            object.put("from", "0");
            object.put("isFree", "true".equals(String.valueOf(activity.selectDoctorRelatives.getTag())) ? 1 : 0);
            StringBuilder ids = new StringBuilder();
            for (Object doctor : doctors) {
                ids.append(((DoctorBriefInfoModel.Data) doctor).getDoctorId()).append(",");
            }
            object.put("doctorIds", ids.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(MedicalPatientBuyServiceActivity.SUBMIT_URL, object, QuickInquirySubmitResult.class,
                new SubmitInquiryResponseListener(activity), activity.mErrorListener);
    }

    /** Some chosen doctors charge: the inquiry is paid on the buy-service screen. */
    protected void goBuyService(ArrayList<DoctorBriefInfoModel.Data> doctors, boolean freeInquiry) {
        MedicalPatientBuyServiceActivity.launchWithBriefList(this, problemModel, freeInquiry,
                selectDoctorData == null ? "" : selectDoctorData.getMatchDeptIds(), doctors);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_patient_select_doctor_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mActionBar.setTitle("选择医生");
        problemModel = getIntent().getParcelableExtra(EXTRA_PROBLEM);
        sumPriceText = (TextView) findViewById(R.id.sum_price_text);
        selectPriceTexts = (TextView) findViewById(R.id.select_price_text);
        systemSelectImage = (ImageView) findViewById(R.id.system_select_image);
        selectDoctorRelatives = findViewById(R.id.system_doctor_relative);
        selectDoctorRelatives.setTag("false");
        emptyLayout = findViewById(R.id.empty_layout);
        recommendList = (ListView) findViewById(R.id.recommend_list);
        doctorAdapter = new DoctorSelectAdapter(getImageFetcher(), highlightSpan);
        recommendList.setAdapter(doctorAdapter);
    }

    @Override
    public void bindListener() {
        SelectDoctorClickListener listener = new SelectDoctorClickListener(this);
        findViewById(R.id.ok_button).setOnClickListener(listener);
        selectDoctorRelatives.setOnClickListener(listener);
        recommendList.setOnItemClickListener(new DoctorItemClickListener(this));
    }

    @Override
    public void initData() {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", HomeUserInfo.getInstance().getUserId());
            params.put("inquiryDesc", problemModel.getmProblemDescribe());
            params.put("flag", problemModel.getmFrom());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/v2/askDoctor/matchDoctors.html", params,
                SelectDoctorInfoModel.class, new SelectDoctorInfoResponseListener(this), mErrorListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
