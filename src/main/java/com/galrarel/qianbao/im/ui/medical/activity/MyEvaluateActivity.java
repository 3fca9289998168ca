/*
 * Lists the evaluations a doctor has received, one page at a time. loadEvaluates sends the doctor
 * id and the lastEvaluateId cursor, puts the empty view into its loading state and hands the reply
 * to MyEvaluateResponseListener. EvaluateAdapter reads evaluateList directly, and its setData only
 * appends, so rows pile up across pages. The list is set to pull from the end only, so the refresh
 * gesture extends the list. Each inflated row caches its widgets in an EvaluateViewHolder, and its
 * check box and expand toggle get their listeners once, when the row is inflated.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.patient.adapter.EvaluateListAdapter;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价：医生收到的患者评价列表，分页加载，点一条进入对应的问诊聊天。
 */
public class MyEvaluateActivity extends BaseActivity {

    PullToRefreshListView pullToRefreshListView;
    EmptyViewLayout emptyLayout;
    EvaluateAdapter adapter;
    /**
     * The activity and the inner adapter share this list; in the shown code it only grows, through
     * setData.
     */
    final List<MedicalEvaluateModel> evaluateList = new ArrayList<MedicalEvaluateModel>();
    /** Paging cursor: "0" loads the first page. */
    String lastEvaluateId = "0";

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyEvaluateActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_my_evaluate_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("我的评价");
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list);
        // Only a pull past the bottom of the list fires the refresh listener, so new rows are
        // added at the end instead of the list reloading from the top.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        emptyLayout = (EmptyViewLayout) findViewById(R.id.empty_view);
        adapter = new EvaluateAdapter();
        ListView listView = pullToRefreshListView.getRefreshableView();
        // The ListView shows this view whenever the adapter count is zero, both before the first
        // page arrives and when the server returns nothing.
        listView.setEmptyView(emptyLayout);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        pullToRefreshListView.setOnRefreshListener(new MyEvaluateRefreshListener(this));
        pullToRefreshListView.getRefreshableView().setOnItemClickListener(new MyEvaluateItemClickListener(this));
        emptyLayout.setButtonClickListener(new MyEvaluateEmptyClickListener(this));
    }

    @Override
    public void initData() {
        // The first request goes out with the starting cursor "0".
        loadEvaluates();
    }

    /** Loads the page after lastEvaluateId. */
    void loadEvaluates() {
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/evaluate/list.html";
        JSONObject postObject = new JSONObject();
        try {
            // Without the static doctor info, the doctorId key is left out of the body entirely.
            if (MedicalIndexActivity.doctorInfo != null) {
                postObject.put("doctorId", MedicalIndexActivity.doctorInfo.getId());
            }
            postObject.put("minId", lastEvaluateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading state is set before the request, so an empty list shows loading instead of
        // its empty message while it waits.
        emptyLayout.setState(EmptyViewLayout.state_loading);
        getDataFromServer(url, postObject, MedicalEvaluateListModel.class,
                new MyEvaluateResponseListener(this), mErrorListener);
    }

    final class EvaluateAdapter extends BaseAdapter {

        /** Appends a page to evaluateList. */
        public final void setData(List<MedicalEvaluateModel> data) {
            // Pages are appended in the order they are passed, and a page passed twice shows up
            // twice.
            evaluateList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return evaluateList.size();
        }

        @Override
        public Object getItem(int position) {
            return evaluateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EvaluateViewHolder holder;
            // Views are inflated only for a fresh row; recycled rows reuse the holder stored in
            // their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.medical_my_evaluate_item, parent, false);
                holder = new EvaluateViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.evaluate_user_name);
                holder.levelText = (TextView) convertView.findViewById(R.id.evaluate_level);
                holder.timeText = (TextView) convertView.findViewById(R.id.evaluate_time);
                holder.contentText = (TextView) convertView.findViewById(R.id.evaluate_content);
                holder.expandCheckBox = (CheckBox) convertView.findViewById(R.id.evaluate_expand_check);
                holder.expandToggle = convertView.findViewById(R.id.evaluate_expand_layout);
                // Both listeners are bound to the holder, not to a position, so they stay attached
                // as the view is recycled for other rows.
                holder.expandCheckBox.setOnCheckedChangeListener(new EvaluateCheckedChangeListener(this, holder));
                holder.expandToggle.setOnClickListener(new EvaluateToggleClickListener(this, holder));
                convertView.setTag(holder);
            } else {
                holder = (EvaluateViewHolder) convertView.getTag();
            }
            MedicalEvaluateModel model = evaluateList.get(position);
            holder.nameText.setText(model.getUserName());
            // The level is shown as text from the patient-side adapter's static satisfaction
            // helper, not as the raw value.
            holder.levelText.setText(EvaluateListAdapter.satisfaction(model.getEvaluateLevel()));
            holder.timeText.setText(model.getEvaluateTime());
            // The collapsed state is reset on every bind, so a recycled row does not carry over
            // the previous row's expansion. If the reused box was checked, this also fires its
            // attached change listener.
            holder.expandCheckBox.setChecked(false);
            holder.contentText.setSingleLine(false);
            holder.contentText.setText(model.getEvaluateContent());
            // The runnable is posted so it runs after this call returns, once the text has been
            // laid out on the UI thread.
            holder.contentText.post(new EvaluateLineCountRunnable(this, holder));
            return convertView;
        }

        final class EvaluateViewHolder {
            TextView nameText;
            TextView levelText;
            TextView timeText;
            TextView contentText;
            CheckBox expandCheckBox;
            View expandToggle;
        }
    }
}
