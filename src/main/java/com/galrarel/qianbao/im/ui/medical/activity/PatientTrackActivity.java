/*
 * Shows one patient's consultation records for the current doctor, one page at a time. start
 * passes the patient as a Serializable extra under EXTRA_PATIENT; initViews reads it back and uses
 * it at once, and loadTrackList uses it again, so the extra must be present. loadTrackList sends
 * the doctor id, the patient's user id and the minId cursor, shows a waiting dialog and hands the
 * reply to PatientTrackListener. TrackAdapter renders trackItems directly. The description row,
 * pull-from-end refresh, item clicks and the empty view's button each go to their own listener
 * object.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.model.medical.doctor.PatientModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者跟踪：一位患者的问诊记录，可编辑对该患者的描述，点一条进入问诊聊天。
 */
public class PatientTrackActivity extends BaseActivity {

    /**
     * start and initViews both use this key, so the extra written by one is the one the other
     * reads.
     */
    static final String EXTRA_PATIENT = "PATIENT_MODEL";

    PatientModel patient;
    PullToRefreshListView pullToRefreshList;
    ListView listView;
    EmptyViewLayout emptyView;
    TrackAdapter adapter;
    final List<MedicalItemModel> trackItems = new ArrayList<MedicalItemModel>();
    /** Paging cursor: problem id of the last loaded record, "0" for the first page. */
    String minId = "0";

    public static void start(Context context, PatientModel patient) {
        Intent intent = new Intent(context, PatientTrackActivity.class);
        // The receiver reads this with getSerializableExtra, so the model travels as a
        // Serializable.
        intent.putExtra(EXTRA_PATIENT, patient);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_patient_track_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("患者跟踪");
        // The patient is used right away for the name and then for every track request.
        patient = (PatientModel) getIntent().getSerializableExtra(EXTRA_PATIENT);
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list);
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = pullToRefreshList.getRefreshableView();
        emptyView = (EmptyViewLayout) findViewById(R.id.empty_view);
        // The empty view is set on the pull-to-refresh wrapper itself.
        pullToRefreshList.setEmptyView(emptyView);
        TextView nameText = (TextView) findViewById(R.id.patient_name);
        // The user id stands in for the name when the name is null.
        nameText.setText(patient.getUserName() != null ? patient.getUserName() : patient.getUserId());
        adapter = new TrackAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        // The description view is looked up once and handed to the listener for the description
        // row.
        TextView descView = (TextView) findViewById(R.id.describe_text);
        findViewById(R.id.describe_layout).setOnClickListener(new PatientTrackDescribeClickListener(this, descView));
        pullToRefreshList.setOnRefreshListener(new PatientTrackRefreshListener(this));
        listView.setOnItemClickListener(new PatientTrackItemClickListener(this));
        emptyView.setButtonClickListener(new PatientTrackEmptyClickListener(this));
    }

    @Override
    public void initData() {
        // The first request goes out with the starting cursor "0".
        loadTrackList();
    }

    /** Loads the records after minId. */
    void loadTrackList() {
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/v2/doctor/patient/track.html";
        JSONObject params = new JSONObject();
        try {
            // Without the static doctor info, the dcId key is left out of the body.
            if (MedicalIndexActivity.doctorInfo != null) {
                params.put("dcId", MedicalIndexActivity.doctorInfo.getId());
            }
            // The patient is identified to the server by user id.
            params.put("patientId", patient.getUserId());
            params.put("minId", minId);
        } catch (JSONException e) {
            // A JSONException is only printed; the request still goes out with the keys added so
            // far.
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(url, params, MedicalItemListModel.class, new PatientTrackListener(this), mErrorListener);
    }

    final class TrackAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return trackItems.size();
        }

        @Override
        public Object getItem(int position) {
            return trackItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // There is no holder here, so each bind looks the three text views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.medical_patient_track_item, parent, false);
            }
            // Each row shows the record's converted creation time, its doctor-status text and its
            // problem description.
            MedicalItemModel item = trackItems.get(position);
            ((TextView) convertView.findViewById(R.id.track_time)).setText(item.getCreateTimeTrans());
            ((TextView) convertView.findViewById(R.id.track_status)).setText(item.getDoctorStatusTrans());
            ((TextView) convertView.findViewById(R.id.track_desc)).setText(item.getProblemDesc());
            return convertView;
        }
    }
}
