/*
 * Lists the doctor's patients one page at a time, keyed by modify time, and switches between
 * browsing and choosing rows to delete. The patients, selectedPatients and mode fields live on the
 * activity, and the static PatientAdapter reads them through its activity reference. The menu item
 * with id 1 flips the mode, empties the selection and shows or hides the delete bar. Each bind
 * rebuilds a row's check box from selectedPatients, detaching the old listener first. Loading,
 * refresh, item clicks, the empty button and the delete button each go to their own listener
 * object.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.PatientListModel;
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
import java.util.HashMap;
import java.util.List;

/**
 * 我的患者：医生的患者列表。点一位患者看其问诊记录；菜单“编辑”进入多选删除。
 */
public class MyPatientsActivity extends BaseActivity {

    PullToRefreshListView pullToRefreshList;
    EmptyViewLayout emptyView;
    View deleteLayout;
    PatientAdapter adapter;
    final List<PatientModel> patients = new ArrayList<PatientModel>();
    /** position -> patient user id of the rows checked for deletion. */
    final HashMap<Integer, String> selectedPatients = new HashMap<Integer, String>();
    /** 0: browse, 1: choose rows to delete. */
    int mode = 0;
    /** Paging cursor: the modify time of the last loaded patient, 0 for the first page. */
    long lastModifyTime = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyPatientsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_my_patients_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("我的患者");
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list);
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        emptyView = (EmptyViewLayout) findViewById(R.id.empty_view);
        deleteLayout = findViewById(R.id.delete_layout);
        // The delete bar starts hidden to match the starting browse mode.
        deleteLayout.setVisibility(View.GONE);
        adapter = new PatientAdapter(this);
        ListView listView = pullToRefreshList.getRefreshableView();
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        pullToRefreshList.setOnRefreshListener(new MyPatientsRefreshListener(this));
        pullToRefreshList.getRefreshableView().setOnItemClickListener(new MyPatientsItemClickListener(this));
        emptyView.setButtonClickListener(new MyPatientsEmptyClickListener(this));
        findViewById(R.id.delete_button).setOnClickListener(new MyPatientsDeleteClickListener(this));
    }

    @Override
    public void initData() {
        loadPatients();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 1 is the value onOptionsItemSelected checks to toggle edit mode.
        MenuItem item = menu.add(0, 1, 0, "编辑");
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // setMode writes the field before the next lines read it. For example, when mode is 0
            // it becomes 1 and the delete bar is made visible.
            adapter.setMode(mode == 0 ? 1 : 0);
            // The selection is emptied both when entering and when leaving selection mode, so each
            // round starts with nothing checked.
            selectedPatients.clear();
            deleteLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Loads the page after lastModifyTime. */
    void loadPatients() {
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/v2/doctor/patient/list.html";
        JSONObject params = new JSONObject();
        try {
            // Without the static doctor info, the dcId key is left out of the body.
            if (MedicalIndexActivity.doctorInfo != null) {
                params.put("dcId", MedicalIndexActivity.doctorInfo.getId());
            }
            params.put("modifyTime", lastModifyTime);
        } catch (JSONException e) {
            // A JSONException is only printed; the request still goes out.
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(url, params, PatientListModel.class, new MyPatientsLoadResponseListener(this), mErrorListener);
    }

    /**
     * The class is static, so it holds the activity only through the explicit field.
     */
    static final class PatientAdapter extends BaseAdapter {
        final MyPatientsActivity activity;

        PatientAdapter(MyPatientsActivity activity) {
            this.activity = activity;
        }

        /** 0 hides the check boxes, 1 shows them. */
        void setMode(int mode) {
            // Writing the activity's field and then calling notifyDataSetChanged makes every
            // visible row re-read the mode in getView.
            activity.mode = mode;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return activity.patients.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.patients.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.medical_my_patients_item, parent, false);
            }
            PatientModel patient = activity.patients.get(position);
            TextView name = (TextView) convertView.findViewById(R.id.patient_name);
            // The user id stands in for the name when the name is null.
            name.setText(patient.getUserName() != null ? patient.getUserName() : patient.getUserId());
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            // The old listener is detached first, so restoring the checked state on a recycled
            // view does not fire the listener still bound to the row this view showed last.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(activity.selectedPatients.containsKey(position));
            checkBox.setVisibility(activity.mode == 1 ? View.VISIBLE : View.GONE);
            // The box is neither focusable nor clickable, so taps reach the list row's item click,
            // and the box changes only when code sets it.
            checkBox.setFocusable(false);
            checkBox.setClickable(false);
            // A fresh listener is bound to this row's position and patient.
            checkBox.setOnCheckedChangeListener(new MyPatientsCheckChangeListener(this, position, patient));
            return convertView;
        }
    }
}
