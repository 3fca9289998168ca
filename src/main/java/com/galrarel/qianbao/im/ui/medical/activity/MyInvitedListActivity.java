/*
 * Lists the doctors tied to the current user through invitations, one page at a time.
 * loadInvitedList posts the user id from HomeUserInfo and the lastRealId cursor, and hands the
 * reply to MyInvitedResponseListener. The fetched pages are kept in invitedList. InvitedAdapter
 * shows its own dataList, whose addAll replaces the whole contents, so refilling it with all of
 * invitedList redraws every row instead of appending. The empty view's button and the
 * pull-from-end refresh each go to their own listener object.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoListModel;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我邀请的医生：分页列出由本人邀请码注册的医生。
 */
public class MyInvitedListActivity extends BaseActivity {

    PullToRefreshListView pullToRefreshList;
    EmptyViewLayout emptyLayout;
    InvitedAdapter adapter;
    /**
     * This list holds every loaded page; the adapter displays a separate list.
     */
    final List<DoctorInfoModel> invitedList = new ArrayList<DoctorInfoModel>();
    /** Paging cursor: real id of the last loaded doctor, "-1" for the first page. */
    String lastRealId = "-1";

    @Override
    public int getLayoutId() {
        return R.layout.medical_my_invited_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("我邀请的医生");
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list);
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        emptyLayout = (EmptyViewLayout) findViewById(R.id.empty_view);
        adapter = new InvitedAdapter();
        // The empty view is attached to the inner ListView, which shows it while the adapter has
        // no rows.
        ListView listView = pullToRefreshList.getRefreshableView();
        listView.setEmptyView(emptyLayout);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        pullToRefreshList.setOnRefreshListener(new MyInvitedListRefreshListener(this));
        emptyLayout.setButtonClickListener(new MyInvitedEmptyClickListener(this));
    }

    @Override
    public void initData() {
        // The first request goes out with the starting cursor "-1".
        loadInvitedList();
    }

    /** Loads the page after lastRealId. */
    void loadInvitedList() {
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/v2/doctor/invite/list.html";
        JSONObject params = new JSONObject();
        try {
            params.put("userId", HomeUserInfo.getInstance().getUserId());
            // The cursor is sent as a string under the key realId.
            params.put("realId", lastRealId);
        } catch (JSONException e) {
            // A JSONException is only printed; the request still goes out with the keys added so
            // far.
            e.printStackTrace();
        }
        getDataFromServer(url, params, DoctorInfoListModel.class, new MyInvitedResponseListener(this), mErrorListener);
    }

    final class InvitedAdapter extends BaseAdapter {
        /** Rows shown; the response listener refills it from invitedList. */
        final List<DoctorInfoModel> dataList = new ArrayList<DoctorInfoModel>() {
            @Override
            public boolean addAll(java.util.Collection<? extends DoctorInfoModel> c) {
                // Clearing before the superclass adds the new elements is what turns the append
                // into a replace.
                clear();
                return super.addAll(c);
            }
        };

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // There is no holder here, so the three views are looked up again on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.medical_my_invited_item, parent, false);
            }
            // Rows come from dataList, so the screen reflects only the most recent addAll.
            DoctorInfoModel doctor = dataList.get(position);
            ((TextView) convertView.findViewById(R.id.doctor_name)).setText(doctor.getName());
            ((TextView) convertView.findViewById(R.id.doctor_hospital)).setText(doctor.getHospitalName());
            ((TextView) convertView.findViewById(R.id.invite_time)).setText(doctor.getInviteTime());
            return convertView;
        }
    }
}
