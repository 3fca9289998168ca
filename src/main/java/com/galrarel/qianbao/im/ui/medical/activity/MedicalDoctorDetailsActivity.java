/*
 * Shows one doctor's profile as the header of a pull-to-refresh list of patient evaluations.
 * initData reads the doctor id from the intent and requests the doctor's info, with
 * DoctorInfoResponseListener as receiver. showDoctorHeader fills a header from doctorInfo and
 * attaches the adapter. loadEvaluations requests that doctor's evaluations starting from minId.
 * These methods, along with doctorInfo, minId and the adapter, are package-private, so the
 * listener classes in this package can reach them. The adapter is built in initViews but is
 * attached to the list only once a header is shown.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalDoctorDetailsActivity extends BaseActivity {
    LinearLayout headerLayout;
    LinearLayout headerView;
    TextView evaluationNumView;
    ListView listView;
    EvaluateAdapter adapter;
    LayoutInflater inflater;
    PullToRefreshListView refreshListView;
    EmptyViewLayout emptyView;

    /**
     * Null until set from the info reply. While null, showDoctorHeader does nothing and
     * loadEvaluations cannot build its request.
     */
    DoctorInfoModel doctorInfo;
    private String doctorId;
    /**
     * Paging cursor sent with each evaluation request; "0" is the starting value.
     */
    String minId = "0";
    /**
     * Guards addHeaderView so repeated showDoctorHeader calls never add more than one header.
     */
    boolean headerAdded = false;

    // 用医生信息填充列表头部并绑定适配器
    void showDoctorHeader() {
        if (doctorInfo != null) {
            // A new header view is inflated on every call, and fields such as evaluationNumView
            // are reassigned to views inside it.
            headerView = (LinearLayout) inflater.inflate(R.layout.medical_doctor_detail_header, null);
            RecyclingImageView doctorImageView = (RecyclingImageView) headerView.findViewById(R.id.iv_doctor_image);
            RelativeLayout deliveryMindLayout = (RelativeLayout) headerView.findViewById(R.id.rl_delivery_mind);
            TextView nameView = (TextView) headerView.findViewById(R.id.tv_doctor_name);
            TextView hospitalView = (TextView) headerView.findViewById(R.id.tv_doctor_hospital);
            TextView deptView = (TextView) headerView.findViewById(R.id.tv_doctor_dept);
            TextView titleView = (TextView) headerView.findViewById(R.id.tv_doctor_title);
            TextView introView = (TextView) headerView.findViewById(R.id.tv_doctor_introduction);
            TextView goodAtView = (TextView) headerView.findViewById(R.id.tv_doctor_good_at);
            evaluationNumView = (TextView) headerView.findViewById(R.id.tv_usr_evaluation_num);
            doctorImageView.setRound(true);
            mImageFetcher.loadImage(doctorInfo.getHeadImageUrl(), doctorImageView, R.drawable.medical_doctor_default_icon);
            nameView.setText(doctorInfo.getName());
            // The hospital field shows a fixed certified-doctor label rather than a value from
            // doctorInfo.
            hospitalView.setText("悦康认证医生");
            deptView.setText(doctorInfo.getDepartmentName());
            titleView.setText(doctorInfo.getTitle());
            introView.setText(doctorInfo.getIntro());
            goodAtView.setText(doctorInfo.getGoodAt());
            // Empty department or title rows are hidden so no blank line remains.
            if (TextUtils.isEmpty(doctorInfo.getDepartmentName())) {
                deptView.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(doctorInfo.getTitle())) {
                titleView.setVisibility(View.GONE);
            }
            deliveryMindLayout.setOnClickListener(new DoctorDeliveryMindClickListener(this));
            // The header goes in before setAdapter below; older ListView versions accept
            // addHeaderView only before an adapter is set.
            if (!headerAdded) {
                listView.addHeaderView(headerView);
                headerAdded = true;
            }
            // The adapter is set on every call, after the header is in place.
            listView.setAdapter(adapter);
        }
    }

    // 从 minId 开始加载评价列表
    void loadEvaluations() {
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/evaluate/list.html";
        JSONObject postObject = new JSONObject();
        try {
            // doctorInfo must already be loaded, because the doctor id comes from it rather than
            // from the intent. Example: the first request sends minId "0".
            postObject.put("doctorId", doctorInfo.getId());
            postObject.put("minId", minId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        getDataFromServer(url, postObject, MedicalEvaluateListModel.class,
                new EvaluateListResponseListener(this), mErrorListener);
    }

    /**
     * The doctor id travels in the "DOCTOR_ID" extra, which initData reads back.
     */
    public static void start(BaseActivity context, String doctorId) {
        Intent intent = new Intent(context, MedicalDoctorDetailsActivity.class);
        intent.putExtra("DOCTOR_ID", doctorId);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Context context, View view) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);

        inflater = LayoutInflater.from(mContext);

        mActionBar.setTitle("悦康医生");

        refreshListView = (PullToRefreshListView) findViewById(R.id.evaluate_list_view);
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        // Any views in the layout's header container are cleared; the doctor header is added to
        // the ListView instead.
        headerLayout.removeAllViews();
        listView = refreshListView.getRefreshableView();
        refreshListView.setAllowOverScroll(true);
        refreshListView.setDirectReset(true);
        refreshListView.setScrollingWhileRefreshingEnabled(true);

        emptyView = new EmptyViewLayout(this);
        // The empty view's reload button is wired to DoctorDetailsEmptyClickListener, and its
        // first button label is empty.
        emptyView.setButtons("", "重新加载", new DoctorDetailsEmptyClickListener(this));
        listView.setEmptyView(emptyView);

        // Pull labels depend on direction: pulling from the top uses pull_label2 and pulling from
        // the bottom uses from_bottom_pull_label2. The release and refreshing labels are shared,
        // and reset applies them all.
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) refreshListView.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(
                getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayoutProxy.setPullLabel(
                getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.reset();

        adapter = new EvaluateAdapter();
    }

    @Override
    public void initData() {
        doctorId = getIntent().getStringExtra("DOCTOR_ID");

        showWaitingDialog();
        StringBuilder builder = new StringBuilder();
        builder.append(ServerUrl.SERVER).append(ServerUrl.VC);
        builder.append("/api/qbdc/v2/doctor/info/query.html");
        String url = builder.toString();
        JSONObject postObject = new JSONObject();
        try {
            // The intent's id is sent as "userId", with "from" fixed to "1".
            postObject.put("userId", doctorId);
            postObject.put("from", "1");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        getDataFromServer(url, postObject, DoctorInfoModel.class,
                new DoctorInfoResponseListener(this), mErrorListener);
    }

    @Override
    public void bindListener() {
        refreshListView.setOnRefreshListener(new DoctorDetailsRefreshListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_doctor_information_detalis_activity;
    }

    /**
     * Backing list for the evaluation rows. setEvaluations replaces it for a fresh load, and
     * addEvaluations appends the next page.
     */
    final class EvaluateAdapter extends BaseAdapter {
        private List<MedicalEvaluateModel> evaluations = new ArrayList<MedicalEvaluateModel>();

        public final void setEvaluations(List<MedicalEvaluateModel> evaluations) {
            // A null list is ignored and keeps the current rows; an empty list clears them.
            if (evaluations != null) {
                this.evaluations.clear();
                addEvaluations(evaluations);
            }
        }

        public final void addEvaluations(List<MedicalEvaluateModel> evaluations) {
            if (evaluations != null) {
                // Each append notifies the list so the new rows show at once.
                this.evaluations.addAll(evaluations);
                notifyDataSetChanged();
            }
        }

        @Override
        public final int getCount() {
            return evaluations.size();
        }

        @Override
        public final Object getItem(int i) {
            return null;
        }

        @Override
        public final long getItemId(int id) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            EvaluateViewHolder viewHolder = null;
            View row = convertView;
            // A recycled row reuses the holder stored in its tag, so findViewById runs only when a
            // row is first inflated.
            if (row == null) {
                viewHolder = new EvaluateViewHolder();
                row = inflater.inflate(R.layout.item_medical_usr_evaluation, null);

                viewHolder.avatarView = (RecyclingImageView) row.findViewById(R.id.iv_doctor_image);
                viewHolder.loginIdView = (TextView) row.findViewById(R.id.tv_usr_login_id);
                viewHolder.satisfactionView = (TextView) row.findViewById(R.id.tv_usr_satisfaction);
                viewHolder.detailView = (TextView) row.findViewById(R.id.tv_usr_evaluation_detail);
                viewHolder.questionView = (TextView) row.findViewById(R.id.tv_usr_questions);

                row.setTag(viewHolder);
            } else {
                viewHolder = (EvaluateViewHolder) row.getTag();
            }

            MedicalEvaluateModel info = evaluations.get(position);
            viewHolder.avatarView.setRound(true);
            // Each avatar is drawn round, with the default head image as placeholder while
            // loading.
            mImageFetcher.loadImage(info.getIconUrl(), viewHolder.avatarView, R.drawable.login_head_def);
            viewHolder.loginIdView.setText(info.getUserName() + " | ");//loginId

            String evaluateTitle = "";
            // Level "1" shows 很满意, "2" shows 满意 and "3" shows 一般; any other value leaves the label
            // empty.
            switch (info.getEvaluateLevel()) {
                case "1":
                    //满意度：1很满意 2满意 3一般
                    evaluateTitle = "很满意";
                    break;
                case "2":
                    evaluateTitle = "满意";
                    break;
                case "3":
                    evaluateTitle = "一般";
                    break;
            }

            viewHolder.satisfactionView.setText(evaluateTitle);
            viewHolder.detailView.setText(info.getEvaluateContent());
            // Example: inquiry "头痛", sex text "女" and age 30 give "问题：头痛 (女,30岁)".
            viewHolder.questionView.setText("问题：" + info.getInquiryContent() + " (" + info.getUserSexTrans() + "," + info.getUserAge() + "岁)");

            return row;
        }

        private final class EvaluateViewHolder {
            RecyclingImageView avatarView;
            TextView loginIdView;
            TextView satisfactionView;
            TextView detailView;
            TextView questionView;

        }

    }
}
