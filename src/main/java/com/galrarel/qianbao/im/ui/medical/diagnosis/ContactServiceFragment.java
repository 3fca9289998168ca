package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.medical.doctor.SystemConfigListModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.medical.MedicalDoctorActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactServiceFragment extends BaseMedicalFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public static String doctorInfoKey = "DOCTOR_INFO_MODEL";
    private LinearLayout personalInfoLayout;
    private LinearLayout myEvaluateLayout = null;
    private LinearLayout myPatientLayout = null;
    private RelativeLayout incomeLayout = null;
    LinearLayout signLayout = null;
    private LinearLayout myServiceChargeLayout = null;
    private LinearLayout messageCenterLayout = null;
    private RelativeLayout inviteDoctorLayout = null;
    private RelativeLayout medicalSettingLayout = null;
    View.OnClickListener clickListener = new MenuClickListener(this);
    RecyclingImageView userIcon = null;
    TextView medicalTimesView = null;
    TextView praiseTimesView = null;
    TextView getMindView = null;
    TextView completeRateView = null;
    TextView signUpIncomeView = null;
    TextView incomeAmountView = null;
    ImageView authenticImage = null;
    DoctorInfoModel doctorInfo = null;
    View messageUnreadView = null;
    private final int infoRequestCode = 2;
    private final int chargeRequestCode = 3;
    SystemConfigListModel systemConfig = null;

    // Fills the header views from the loaded doctor info.
    static void showDoctorInfo(ContactServiceFragment fragment) {
        fragment.mImageFetcher.loadImage(fragment.doctorInfo.getHeadImageUrl(), fragment.userIcon, R.drawable.medical_doctor_default_icon);
        fragment.incomeAmountView.setText(Utils.formatQBB2RMB(fragment.doctorInfo.getIncome(), true, false, true));
        fragment.signUpIncomeView.setText(fragment.doctorInfo.getPatientCount());
        fragment.medicalTimesView.setText(fragment.doctorInfo.getInquiryCount());
        fragment.praiseTimesView.setText(fragment.doctorInfo.getPraiseRate() == null ? "0" : ((int) Float.parseFloat(fragment.doctorInfo.getPraiseRate())) + "%");
        fragment.getMindView.setText("" + Long.parseLong(fragment.doctorInfo.getTotalReward()) / 100L);
        fragment.completeRateView.setText(((int) Float.parseFloat(fragment.doctorInfo.getCompleteRate())) + "%");
        if (!"2".equals(fragment.doctorInfo.getAuditStatusCode())) {
            fragment.signLayout.setEnabled(false);
        }
        switch (fragment.doctorInfo.getAuditStatusCode()) {
            case "1":
                fragment.authenticImage.setBackgroundResource(R.drawable.medical_certificating);
                break;
            case "2":
                fragment.authenticImage.setBackgroundResource(R.drawable.medical_authorize_iocn);
                break;
            case "3":
                fragment.authenticImage.setBackgroundResource(R.drawable.icon_audit_failed);
                break;
            case "4":
                fragment.authenticImage.setBackgroundResource(R.drawable.icon_audit_failed);
                break;
            case "5":
                fragment.authenticImage.setBackgroundResource(R.drawable.medical_certificating);
                break;
            default:
                break;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MedicalDoctorActivity) {
            ((MedicalDoctorActivity) activity).setActionTitle(MedicalIndexActivity.doctorInfo.getName());
        }
    }

    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == 1) {
            boolean showDot = cursor != null && cursor.getCount() > 0;
            getActivity().runOnUiThread(new VisibilityRunnable(this, showDot));
        }
    }

    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override // com.galrarel.qianbao.im.ui.medical.diagnosis.BaseMedicalFragment
    public final String getTitle() {
        return MedicalIndexActivity.doctorInfo.getName();
    }

    @Override // com.galrarel.qianbao.im.ui.medical.diagnosis.BaseMedicalFragment
    public final void onTabSelected() {
    }

    @Override // com.galrarel.qianbao.im.ui.main.BaseFragment
    public void initViews(Context context, View view) {
        this.personalInfoLayout = (LinearLayout) view.findViewById(R.id.personal_info_layout);
        this.myEvaluateLayout = (LinearLayout) view.findViewById(R.id.my_evaluate_ll);
        this.myPatientLayout = (LinearLayout) view.findViewById(R.id.my_patient_layout);
        this.incomeLayout = (RelativeLayout) view.findViewById(R.id.income_layout);
        this.userIcon = (RecyclingImageView) view.findViewById(R.id.user_icon);
        this.signLayout = (LinearLayout) view.findViewById(R.id.sign_layout);
        this.myServiceChargeLayout = (LinearLayout) view.findViewById(R.id.my_service_charge_layout);
        this.messageCenterLayout = (LinearLayout) view.findViewById(R.id.message_center_layout);
        this.incomeAmountView = (TextView) view.findViewById(R.id.income_amount);
        this.completeRateView = (TextView) view.findViewById(R.id.personal_info_rate);
        this.authenticImage = (ImageView) view.findViewById(R.id.is_authentic_img);
        this.messageUnreadView = view.findViewById(R.id.message_center_msg_unread);
        this.inviteDoctorLayout = (RelativeLayout) view.findViewById(R.id.invite_doctor_rl);
        this.medicalSettingLayout = (RelativeLayout) view.findViewById(R.id.medical_setting_rl);
        this.signUpIncomeView = (TextView) view.findViewById(R.id.sign_up_income_tv);
        this.medicalTimesView = (TextView) view.findViewById(R.id.medical_times_tv);
        this.praiseTimesView = (TextView) view.findViewById(R.id.praise_times);
        this.getMindView = (TextView) view.findViewById(R.id.get_mind_tv);
        this.userIcon.setRound(true);
        this.personalInfoLayout.setOnClickListener(this.clickListener);
        this.myEvaluateLayout.setOnClickListener(this.clickListener);
        this.myPatientLayout.setOnClickListener(this.clickListener);
        this.incomeLayout.setOnClickListener(this.clickListener);
        this.signLayout.setOnClickListener(this.clickListener);
        this.myServiceChargeLayout.setOnClickListener(this.clickListener);
        this.messageCenterLayout.setOnClickListener(this.clickListener);
        this.inviteDoctorLayout.setOnClickListener(this.clickListener);
        this.medicalSettingLayout.setOnClickListener(this.clickListener);
    }

    @Override // com.galrarel.qianbao.im.ui.main.BaseFragment
    public void initData() {
        this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(getActivity());
        this.mImageFetcher.addImageCache(getActivity());
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/mobile/config/list.html", new JSONObject(), SystemConfigListModel.class, new ConfigResponseListener(this), this.mErrorListener);
        getLoaderManager().initLoader(1, null, this);
        if (this.doctorInfo == null) {
            loadDoctorInfo();
        }
    }

    private void loadDoctorInfo() {
        showWaitingDialog();
        String url = ServerUrl.SERVER + ServerUrl.VC + "/api/qbdc/v2/doctor/info/query.html";
        JSONObject params = new JSONObject();
        try {
            params.put("userId", HomeUserInfo.getInstance().getUserId());
            params.put("from", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(url, params, DoctorInfoModel.class, new ContactServiceDoctorInfoResponseListener(this), new DoctorInfoErrorListener(this));
    }

    @Override // com.galrarel.qianbao.im.ui.main.BaseFragment, android.support.v4.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                ((MedicalDoctorActivity) getActivity()).getViewPager().setCurrentItem(0);
                ((MedicalDoctorActivity) getActivity()).getFirstFragment().initData();
            }
            if (requestCode == 2) {
                if (data == null) {
                    return;
                }
                if (data.getBooleanExtra("SUCCESS", false)) {
                    loadDoctorInfo();
                }
            }
            if (requestCode == 3) {
                loadDoctorInfo();
            }
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onPause() {
        super.onPause();
    }

    @Override // com.galrarel.qianbao.im.ui.main.BaseFragment
    public int getLayoutId() {
        return R.layout.medical_doctor_self_fragment;
    }

    @Override // android.support.v4.app.Fragment
    public void onDetach() {
        try {
            getLoaderManager().destroyLoader(1);
        } catch (Throwable th) {
        }
        super.onDetach();
    }

    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        if (i == 1) {
            CursorLoader cursorLoader = new CursorLoader(this.mContext, DbContract.ConversationTable.uri, new String[]{" * "}, "msg_type=-100002 AND unread_count > 0", null, null);
            cursorLoader.setUpdateThrottle(500L);
            return cursorLoader;
        }
        return null;
    }
}
