package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.DoctorBriefInfoModel;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

/**
 * Single click handler for the patient index screen, dispatched on view id.
 */
final class IndexClickListener implements View.OnClickListener {
    final MedicalPatientIndexActivity activity;

    IndexClickListener(MedicalPatientIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.my_inquiry_image:
                MedicalPatientServiceActivity.startServiceActivity(activity);
                EventReporter.reportClick("点击我的问诊（服务）");
                break;

            case R.id.quick_inquiry_image:
                // entrySource records which entry led into inquiry: 1000 for quick inquiry, 1001
                // for the beauty entry. Both entries otherwise share the same flow.
                MedicalPatientIndexActivity.entrySource = 1000;
                // When the stored PATIENT_PROTOCOL_NOT_SHOW flag is true, the protocol screen
                // opens instead of the inquiry screen.
                if (SharedPreferencesUtil.getBoolean(activity.mContext, "PATIENT_SP_NAME", "PATIENT_PROTOCOL_NOT_SHOW")) {
                    // 跳协议
                    MedicalPatientProtocolActivity.start(activity.mContext);
                } else {
                    MedicalPatientQuickInquiryActivity.start(activity.mContext, null);
                }
                EventReporter.reportClick("进入快速问诊页面");
                break;

            case R.id.beauty_inquiry_image:
                MedicalPatientIndexActivity.entrySource = 1001;
                if (SharedPreferencesUtil.getBoolean(activity.mContext, "PATIENT_SP_NAME", "PATIENT_PROTOCOL_NOT_SHOW")) {
                    // 跳协议
                    MedicalPatientProtocolActivity.start(activity.mContext);
                } else {
                    MedicalPatientQuickInquiryActivity.start(activity.mContext, null);
                }
                EventReporter.reportClick("进入医美问诊页面");
                break;

            case R.id.im_doctor_text:
                MedicalPatientIndexActivity.openImDoctor(activity);
                break;

            case R.id.departments_more_relative:
                MedicalPatientDepartmentsActivity.start(activity, null);
                EventReporter.reportClick("点击按科室找医生更多按钮");
                break;

            case R.id.recommend_recycler_item_linear:
                // The item view's tag must hold the doctor model set when the item was bound.
                DoctorBriefInfoModel.Data doctor = (DoctorBriefInfoModel.Data) v.getTag();
                MedicalPatientDoctorInfoActivity.start(activity, doctor.getDoctorUserId());
                EventReporter.reportClick("点击推荐医生icon");
                break;

            // Opens the departments screen with no department preselected, as the departments-more
            // button does.
            case R.id.recommend_relative:
                MedicalPatientDepartmentsActivity.start(activity, null);
                EventReporter.reportClick("点击专家推荐更多按钮");
                break;

            case R.id.ad_view:
                Intent intent = new Intent(activity.mContext, BaseHtmlActivity.class);
                intent.putExtra("url", "https://enterprise.shop.example/merchant/shop/qry/toWapShopHome.html?shopUserId=100000000");
                activity.startActivity(intent);
                EventReporter.reportClick("点击健康商城");
                break;

            default:
                break;
        }
    }
}
