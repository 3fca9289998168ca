package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MsgItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.adapter.MedicalItemAdapter;
import com.galrarel.qianbao.im.ui.medical.adapter.MedicalSelfListAdapter;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows three tabs. The free tab (listType 0) and the charge tab (listType 1) page by lastId, and
 * the mine tab (listType 2) pages by lastTime. A value of "0" for either key means the first page,
 * which replaces the adapter data.
 */
public final class MedicalListFragment extends BaseMedicalFragment implements LoaderManager.LoaderCallbacks {
    String lastId = "0";
    String lastTime = "0";
    private String diagnosisListPath = "/api/qbdc/v2/doctor/diagnosis/list.html";
    private String myDiagnosisPath = "/api/qbdc/v2/doctor/diagnosis/my.html";
    int listType = -1;
    private boolean firstLoad = true;
    private int loadedCount = 0;
    private int pageSize = 20;
    private boolean autoLoad = true;
    CheckBox typeCheckBox;
    MedicalItemAdapter chargeAdapter;
    EmptyViewLayout emptyView;
    MedicalItemAdapter freeAdapter;
    LinearLayout filterLayout;
    ListView listView;
    MedicalSelfListAdapter mineAdapter;
    PullToRefreshListView pullToRefreshList;
    CheckBox statusCheckBox;
    View topLine;
    private RadioButton chargeRadio;
    private RadioButton freeRadio;
    private RadioButton mineRadio;
    private RadioGroup typeGroup;
    com.android.volley.Response.ErrorListener errorListener = new DiagnosisListErrorListener(
            this);

    /**
     * Shows the filter popup below the anchor. Type 0 filters by service type,
     * any other type by status; only the status filter shows the fourth option.
     */
    static void showFilterPopup(MedicalListFragment fragment, int type, View anchor, String[] labels) {
        // Fills in the first three labels, and the fourth when there is one. labels must have at
        // least three entries.
        View popupView = LayoutInflater.from(fragment.mContext).inflate(R.layout.medical_type_popup_dialog, null);
        // Passing true makes the popup focusable, so a tap outside it dismisses it.
        PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.bottom_transparent_dark_holo));
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // When the popup closes, both filter checkboxes are unchecked.
        popup.setOnDismissListener(new TypePopupDismissListener(fragment));
        popup.showAsDropDown(anchor);
        FilterItemClickListener itemClickListener = new FilterItemClickListener(fragment, type, popup);
        TextView text1 = (TextView) popupView.findViewById(R.id.text1);
        TextView text2 = (TextView) popupView.findViewById(R.id.text2);
        TextView text3 = (TextView) popupView.findViewById(R.id.text3);
        TextView text4 = (TextView) popupView.findViewById(R.id.text4);
        text1.setOnClickListener(itemClickListener);
        text2.setOnClickListener(itemClickListener);
        text3.setOnClickListener(itemClickListener);
        text4.setOnClickListener(itemClickListener);
        text1.setText(labels[0]);
        text2.setText(labels[1]);
        text3.setText(labels[2]);
        if (labels.length > 3) {
            text4.setText(labels[3]);
        }
        LinearLayout text4Layout = (LinearLayout) popupView.findViewById(R.id.text4_ll);
        if (type == 1) {
            text4Layout.setVisibility(View.VISIBLE);
        } else {
            text4Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs doctorInfo to be set already, because loadDiagnosisList reads its id.
     */
    final void loadLocalMessages() {
        loadDiagnosisList();
        getLoaderManager().initLoader(0, null, this);
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            // Loads the doctor's medical conversations (their last message of subtype 1203 to 1206 of msg_type
            // -100002, with its unread count), newest first.
            CursorLoader loader = new CursorLoader(
                    this.mContext,
                    DbContract.ConversationTable.CONTENT_URI,
                    new String[] { " * " },
                    "msg_type=-100002 AND (msg_subtype=1203 OR msg_subtype=1205 OR msg_subtype=1206 OR msg_subtype=1204)",
                    null, "date DESC");
            // Reloads happen at most every 500 ms when the table changes often.
            loader.setUpdateThrottle(500L);
            return loader;
        }
        return null;
    }

    public void onDetach() {
        try {
            // Any error from destroying the loader is ignored, so detaching is never stopped by
            // it.
            getLoaderManager().destroyLoader(0);
        } catch (Throwable ignored) {
        }
        super.onDetach();
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Builds a map from thread to its latest row and adds up the unread counts. If a thread
        // appears more than once, the last row read replaces the earlier ones.
        if ((loader.getId() == 0) && (cursor != null)) {
            HashMap msgItems = new HashMap();
            int unreadTotal = 0;
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String avatarUrl = cursor
                        .getString(cursor
                                .getColumnIndex("target_avatar_url"));
                int unreadCount = cursor.getInt(cursor
                        .getColumnIndex("unread_count"));
                String thread = cursor.getString(cursor
                        .getColumnIndex("thread"));
                long date = cursor.getLong(cursor
                        .getColumnIndex("date"));
                String body = cursor.getString(cursor
                        .getColumnIndex("body"));
                unreadTotal = unreadTotal + unreadCount;
                msgItems.put(thread, new MsgItem(body, unreadCount, date, avatarUrl));
            }
            if (this.mineAdapter != null)
                this.mineAdapter.setMsgItems(msgItems);
            // Posts the total unread count to the UI thread.
            getActivity().runOnUiThread(new UnreadCountUpdater(this, unreadTotal));
        }
    }

    @Override
    public void bindListener() {
        this.typeGroup
                .setOnCheckedChangeListener(new TypeCheckedChangeListener(
                        this));
        this.typeCheckBox.setOnClickListener(new ClickTraceListener(this));
        this.typeCheckBox
                .setOnCheckedChangeListener(new ConsultTypeCheckListener(
                        this));
        this.statusCheckBox
                .setOnCheckedChangeListener(new ConsultStatusCheckListener(
                        this));
        this.emptyView.setButtons("", "重新加载", new EmptyViewClickListener(
                this));
        this.listView.setOnItemClickListener(new ConsultItemClickListener(this));
        this.pullToRefreshList
                .setOnRefreshListener(new ConsultRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public int getLayoutId() {
        return R.layout.medical_list_fragmet;
    }

    @Override
    public String getTitle() {
        return "钱宝医生";
    }

    public void initData() {
        // Fetches the doctor info first when it is missing. The response listener stores it and
        // then calls loadLocalMessages.
        if (MedicalIndexActivity.doctorInfo == null) {
            String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/v2/doctor/info/query.html";
            JSONObject params = new JSONObject();
            try {
                params.put("userId", HomeUserInfo.getInstance()
                        .getUserId());
                params.put("from", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getDataFromServer(url, params, DoctorInfoModel.class,
                    new DoctorInfoResponseListener(this),
                    this.mErrorListener);
            return;
        }
        loadLocalMessages();
    }

    @Override
    public void initViews(Context context, View view) {
        EventReporter.reportClick("接诊页面");

        this.pullToRefreshList = ((PullToRefreshListView) view.findViewById(
                        R.id.medical_list));
        this.typeGroup = ((RadioGroup) view.findViewById(R.id.medical_type_rg));
        this.filterLayout = ((LinearLayout) view
                .findViewById(R.id.medical_filter_rg));
        this.freeRadio = ((RadioButton) view.findViewById(
                        R.id.medical_free_rb));
        this.chargeRadio = ((RadioButton) view.findViewById(
                R.id.medical_charge_rb));
        this.mineRadio = ((RadioButton) view.findViewById(
                R.id.medical_mine_rb));
        this.typeCheckBox = ((CheckBox) view
                .findViewById(R.id.medical_type_rb));
        this.statusCheckBox = ((CheckBox) view
                .findViewById(R.id.medical_status_rb));
        this.topLine = view.findViewById(R.id.top_line);
        this.topLine.setVisibility(View.GONE);
        this.listView = this.pullToRefreshList
                .getRefreshableView();
        this.pullToRefreshList.setAllowOverScroll(true);
        this.pullToRefreshList.setDirectReset(true);
        this.pullToRefreshList.setScrollingWhileRefreshingEnabled(true);
        this.emptyView = new EmptyViewLayout(getActivity());
        this.listView.setEmptyView(this.emptyView);
        LoadingLayoutProxy loadingLayout = (LoadingLayoutProxy) this.pullToRefreshList
                .getLoadingLayoutProxy();
        loadingLayout.setPullLabel(
                getString(R.string.pull_to_refresh_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayout.setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayout.setRefreshingLabel(
                getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayout.setPullLabel(
                getString(R.string.pull_to_refresh_from_bottom_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayout.setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayout.reset();
        this.freeAdapter = new MedicalItemAdapter(this.mContext,
                0);
        this.listView.setAdapter(this.freeAdapter);
        this.chargeAdapter = new MedicalItemAdapter(
                this.mContext, 1);
        this.mineAdapter = new MedicalSelfListAdapter(
                (BaseActivity) getActivity());
        // Starts on the free tab, to match the adapter set above.
        this.listType = 0;
    }

    void loadDiagnosisList() {
        MedicalItemAdapter adapter;
        showWaitingDialog();
        String url = ServerUrl.SERVER_VC_URL + this.diagnosisListPath;
        JSONObject params = new JSONObject();
        // Every listType other than 0 uses the charge adapter.
        if (this.listType == 0)
            adapter = this.freeAdapter;
        else
            adapter = this.chargeAdapter;
        try {
            params.put("doctorId",
                    MedicalIndexActivity.doctorInfo.getId());
            // minId is the problem id of the last item received. "0" asks for the first page.
            params.put("minId", this.lastId);
            params.put("type", this.listType);
            params.put("pageSize", this.pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(url, params, MedicalItemListModel.class,
                new DiagnosisListResponseListener(this,
                        adapter), this.errorListener);
    }

    void loadMyDiagnosis() {

        showWaitingDialog();
        String url = ServerUrl.SERVER_VC_URL + this.myDiagnosisPath;
        JSONObject params = new JSONObject();
        try {
            params.put("doctorId",
                    MedicalIndexActivity.doctorInfo.getId());
            // The tags are set by FilterItemClickListener and can be "" for no filter.
            params.put("serviceType", this.typeCheckBox.getTag());
            params.put("status", this.statusCheckBox.getTag());
            params.put("minTime", this.lastTime);
            params.put("pageSize", this.pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(url, params, MedicalItemListModel.class, new MyDiagnosisResponseListener(this), this.errorListener);
    }

    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        getActivity();
        // Request code 1 reloads the current tab from its first page, but only
        // when doctorInfo is set.
        if (resultCode == Activity.RESULT_OK) {
            if ((requestCode == 1) && (MedicalIndexActivity.doctorInfo != null))
                if ((this.listType == 0) || (this.listType == 1)) {
                    this.lastId = "0";
                    loadDiagnosisList();
                } else {
                    this.lastTime = "0";
                    loadMyDiagnosis();
                }
            if ((requestCode == 2) && (data != null)) {
                data.getBooleanExtra("SUCCESS", false);
            }
        }
    }
}
