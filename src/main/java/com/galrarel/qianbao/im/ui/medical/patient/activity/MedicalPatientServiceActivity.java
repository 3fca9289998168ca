package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.MedicalPatientServiceModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.patient.adapter.ConsultServiceAdapter;
import com.galrarel.qianbao.im.ui.medical.patient.adapter.EvaluableServiceAdapter;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的问诊（患者）：“当前服务”与“历史服务”两个页签；点一条进入问诊聊天或继续购买服务，
 * 待评价的历史服务可去评价。
 */
public class MedicalPatientServiceActivity extends BaseActivity {

    RadioGroup serviceTypeGroup;
    PullToRefreshListView refreshListView;
    ListView listView;
    EmptyViewLayout emptyView;
    ConsultServiceAdapter currentAdapter;
    EvaluableServiceAdapter historyAdapter;
    /** Paging cursor of the shown tab; "0" is the first page. */
    private String minId = "0";

    public static void startServiceActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MedicalPatientServiceActivity.class));
    }

    /** Reloads the shown tab from its first page. */
    static void loadInquiries(MedicalPatientServiceActivity activity, boolean refresh) {
        activity.getMyInquiryData(refresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_patient_service_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("我的问诊");
        serviceTypeGroup = (RadioGroup) findViewById(R.id.service_type_group);
        refreshListView = (PullToRefreshListView) findViewById(R.id.service_list);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = refreshListView.getRefreshableView();
        emptyView = (EmptyViewLayout) findViewById(R.id.empty_view);
        listView.setEmptyView(emptyView);
        currentAdapter = new ConsultServiceAdapter();
        historyAdapter = new EvaluableServiceAdapter();
        historyAdapter.setEvaluateListener(new MedicalPatientServiceButtonClickListener(this));
        listView.setAdapter(currentAdapter);
        serviceTypeGroup.check(R.id.cur_service_radio);
    }

    @Override
    public void bindListener() {
        serviceTypeGroup.setOnCheckedChangeListener(new ServiceRadioCheckedListener(this));
        refreshListView.setOnRefreshListener(new MedicalPatientServiceRefreshListener(this));
        listView.setOnItemClickListener(new MedicalPatientServiceItemClickListener(this));
        emptyView.setButtonClickListener(new ServiceEmptyViewClickListener(this));
    }

    @Override
    public void initData() {
        getMyInquiryData(true);
    }

    /** refresh: load the first page of the shown tab, else the next one. */
    void getMyInquiryData(boolean refresh) {
        boolean current = serviceTypeGroup.getCheckedRadioButtonId() == R.id.cur_service_radio;
        if (refresh) {
            minId = "0";
        } else {
            int count = current ? currentAdapter.getCount() : historyAdapter.getCount();
            if (count > 0) {
                MedicalPatientServiceModel.Data last = current ? currentAdapter.getServiceData(count - 1)
                        : historyAdapter.getServiceData(count - 1);
                minId = last.getProblemId();
            }
        }
        JSONObject params = new JSONObject();
        try {
            params.put("userId", HomeUserInfo.getInstance().getUserId());
            params.put("type", current ? 0 : 1);
            params.put("minId", minId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/v2/service/list.html", params,
                MedicalPatientServiceModel.class, new MedicalPatientServiceResponseListener(this, refresh, current),
                new MedicalPatientServiceErrorListener(this));
    }
}
