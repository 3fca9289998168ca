/*
 * Shows a doctor's details above a paged list of patient evaluations, with buttons to start an
 * inquiry or send a gift. The doctor's user id arrives as an intent extra, and initData queries
 * the doctor info with it. loadEvaluateList does nothing until doctorInfo has been set. After that
 * it pages through evaluations using minId as a cursor and hands each result, with its refresh
 * flag, to EvaluateListResponseListener. showDoctorInfo writes doctorInfo into headView, which is
 * inflated once and reused.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateListModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.patient.adapter.EvaluateListAdapter;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生详情（患者）：医生资料与患者评价列表，底部“开始咨询”和“送心意”。
 */
public class MedicalPatientDoctorInfoActivity extends BaseActivity {

    /**
     * Key shared by start and initViews; both must use the same string or the doctor user id reads
     * back as null.
     */
    private static final String EXTRA_DOCTOR_USER_ID = "DOCTOR_USER_ID";

    private String doctorUserId;
    DoctorInfoModel doctorInfo;
    PullToRefreshListView refreshListView;
    ListView listView;
    EmptyViewLayout emptyView;
    /** Shown above the list, or alone in headLayout when there are no evaluations. */
    View headView;
    LinearLayout headLayout;
    TextView evaluateCountText;
    EvaluateListAdapter adapter;
    /**
     * Paging cursor sent as "minId": "0" asks for the first page, otherwise it holds the evaluate
     * id of the last loaded item.
     */
    private String minId = "0";

    /**
     * Passes the doctor's user id; the evaluation request later uses doctorInfo.getId() instead,
     * so both ids must be available.
     */
    public static void start(Activity activity, String doctorUserId) {
        Intent intent = new Intent(activity, MedicalPatientDoctorInfoActivity.class);
        intent.putExtra(EXTRA_DOCTOR_USER_ID, doctorUserId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_patient_doctor_info_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        // The image fetcher is set up before the adapter at the end of this method, which is built
        // with getImageFetcher().
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mActionBar.setTitle("医生详情");
        doctorUserId = getIntent().getStringExtra(EXTRA_DOCTOR_USER_ID);
        refreshListView = (PullToRefreshListView) findViewById(R.id.evaluate_list);
        // Only pulling from the end fires the refresh listener, so the gesture loads more
        // evaluations rather than reloading from the top.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = refreshListView.getRefreshableView();
        emptyView = (EmptyViewLayout) findViewById(R.id.empty_view);
        headLayout = (LinearLayout) findViewById(R.id.head_layout);
        // Inflated with listView as parent but not attached, so it gets list layout params yet can
        // still be placed in either the list or headLayout.
        headView = LayoutInflater.from(this).inflate(R.layout.medical_patient_doctor_info_head, listView, false);
        evaluateCountText = (TextView) headView.findViewById(R.id.evaluate_count_text);
        adapter = new EvaluateListAdapter(getImageFetcher());
    }

    @Override
    public void bindListener() {
        refreshListView.setOnRefreshListener(new DoctorInfoPullRefreshListener(this));
        emptyView.setButtonClickListener(new DoctorInfoRetryClickListener(this));
        BottomButtonClickListener listener = new BottomButtonClickListener(this);
        findViewById(R.id.start_inquiry_button).setOnClickListener(listener);
        findViewById(R.id.send_my_mind_text).setOnClickListener(listener);
    }

    @Override
    public void initData() {
        JSONObject params = new JSONObject();
        try {
            // Queries by user id with "from" fixed to "2", the same parameters the evaluation
            // screen sends.
            params.put("userId", doctorUserId);
            params.put("from", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/v2/doctor/info/query.html", params,
                DoctorInfoModel.class, new PatientDoctorInfoResponseListener(this), new DoctorInfoErrorListener(this));
    }

    /** Fills the head view with the doctor's details. */
    void showDoctorInfo() {
        ((TextView) headView.findViewById(R.id.doctor_name_text)).setText(doctorInfo.getName());
        ((TextView) headView.findViewById(R.id.doctor_title_text)).setText(doctorInfo.getTitle());
        ((TextView) headView.findViewById(R.id.doctor_hospital_text)).setText(
                doctorInfo.getHospitalName() + " " + doctorInfo.getDepartmentName());
        ((TextView) headView.findViewById(R.id.doctor_good_at_text)).setText("擅长：" + doctorInfo.getGoodAt());
        ((TextView) headView.findViewById(R.id.doctor_intro_text)).setText(doctorInfo.getIntro());
        RecyclingImageView image = (RecyclingImageView) headView.findViewById(R.id.doctor_image);
        // The default icon is shown while the photo loads or if it cannot be loaded.
        getImageFetcher().loadImage(doctorInfo.getHeadImageUrl(), image, R.drawable.medical_doctor_default_icon);
    }

    /** refresh: first page of evaluations, else the next one. */
    void loadEvaluateList(boolean refresh) {
        // Without doctorInfo there is no doctor id to send, so calls made before the info query
        // succeeds are ignored.
        if (doctorInfo == null) {
            return;
        }
        // Example: refresh resets minId to "0"; loading more with 10 items uses item 9's evaluate
        // id; loading more with an empty adapter keeps the previous minId.
        if (refresh) {
            minId = "0";
        } else if (adapter.getCount() > 0) {
            minId = adapter.getEvaluate(adapter.getCount() - 1).getEvaluateId();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("doctorId", doctorInfo.getId());
            params.put("minId", minId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The refresh flag goes to the response listener along with the request, so it can tell a
        // first page from a next page.
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/evaluate/list.html", params,
                MedicalEvaluateListModel.class, new EvaluateListResponseListener(this, refresh), new DoctorInfoErrorListener(this));
    }
}
