package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务（患者）：进行中与历史问诊两个页签；点一条进入问诊聊天，长按可结束或重开问诊。
 */
public class MyServiceActivity extends BaseActivity {

    /** 0: current inquiries, 1: history. */
    int tabMode = 0;
    String currentMinId = "0";
    String historyMinId = "0";
    EmptyViewLayout emptyView;
    ServiceAdapter currentAdapter;
    ServiceAdapter historyAdapter;
    private ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.medical_my_service_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("我的服务");
        listView = (ListView) findViewById(R.id.service_list);
        emptyView = (EmptyViewLayout) findViewById(R.id.empty_view);
        currentAdapter = new ServiceAdapter();
        historyAdapter = new ServiceAdapter();
        listView.setEmptyView(emptyView);
        listView.setAdapter(currentAdapter);
        ((RadioGroup) findViewById(R.id.service_tab_group)).check(R.id.current_tab);
    }

    @Override
    public void bindListener() {
        ((RadioGroup) findViewById(R.id.service_tab_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tabMode = checkedId == R.id.history_tab ? 1 : 0;
                listView.setAdapter(tabMode == 0 ? currentAdapter : historyAdapter);
                if ((tabMode == 0 ? currentAdapter : historyAdapter).getCount() == 0) {
                    loadList();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MedicalItemModel item = (MedicalItemModel) parent.getAdapter().getItem(position);
                MedicalChatActivity.start(MyServiceActivity.this, item.getDoctorUserId(), item.getProblemId(), item, false);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                MedicalItemModel item = (MedicalItemModel) parent.getAdapter().getItem(position);
                MyPromptDialog dialog = new MyPromptDialog(MyServiceActivity.this);
                dialog.setTitle("问诊操作");
                dialog.setMsg("结束本次问诊，或重新打开已结束的问诊");
                dialog.setConfirmButtonText("结束问诊");
                dialog.setCancelButtonText("重新打开");
                dialog.setClickListener(new ServiceActionClickListener(MyServiceActivity.this, item));
                dialog.showDialog();
                return true;
            }
        });
    }

    @Override
    public void initData() {
        loadList();
    }

    /** Loads the next page of the shown tab. */
    void loadList() {
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/inquiry/patient/list.html";
        JSONObject params = new JSONObject();
        try {
            params.put("patientId", HomeUserInfo.getInstance().getUserId());
            params.put("type", tabMode);
            params.put("minId", tabMode == 0 ? currentMinId : historyMinId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(url, params, MedicalItemListModel.class, new MyServiceListResponseListener(this),
                new MyServiceErrorResponseListener(this));
    }

    final class ServiceAdapter extends BaseAdapter {
        private final List<MedicalItemModel> items = new ArrayList<MedicalItemModel>();

        void setData(List<MedicalItemModel> data) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
            notifyDataSetChanged();
        }

        void addData(List<MedicalItemModel> data) {
            items.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.medical_my_service_row, parent, false);
            }
            MedicalItemModel item = items.get(position);
            ((TextView) convertView.findViewById(R.id.service_desc)).setText(item.getProblemDesc());
            ((TextView) convertView.findViewById(R.id.service_status)).setText(item.getPatientStatusTrans());
            ((TextView) convertView.findViewById(R.id.service_time)).setText(item.getCreateTimeTrans());
            return convertView;
        }
    }
}
