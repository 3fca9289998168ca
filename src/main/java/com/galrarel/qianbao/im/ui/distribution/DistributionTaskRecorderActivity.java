/*
 * Shows the paged completion records of one distribution task in a pull-to-refresh list. start()
 * passes the task id, settle status and task type as extras, and initViews reads them back, sets
 * up the two-way pull list and its empty view, and relabels the column headers by task type. The
 * paging state is kept in pageIndex and the adapter, which the static helpers resetPageIndex and
 * loadData read and change for the listener classes. initData sets the adapter on the listView
 * that initViews assigns, so initViews must run first, and the adapter must exist before loadData
 * reads its count.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionTaskRecorder;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DistributionTaskRecorderActivity extends BaseActivity {

    PullToRefreshListView pullRefreshList;
    private ListView listView;
    private int itemPaddingPx;
    private LayoutInflater inflater;
    private int settleStatus;
    private int distributionTaskType;
    private TextView typeTag;
    private TextView rewardTag;
    private TextView dateTag;

    /**
     * The extra keys must match the ones initViews reads, and the settle status given here decides
     * the state label of every row in the list.
     */
    public static void start(Context context, String userTaskId, int settleStatus, int distributionTaskType) {

        context.startActivity(new Intent(context, DistributionTaskRecorderActivity.class)
                .putExtra("user_task_id", userTaskId)
                .putExtra("settle_status", settleStatus)
                .putExtra("distribution_task_type", distributionTaskType)
        );
    }

    /**
     * Pages are 1-based: this puts the activity back on the first page and also returns that page
     * number to the caller.
     */
    static int resetPageIndex(DistributionTaskRecorderActivity activity) {
        activity.pageIndex = 1;
        return 1;
    }

    // 请求当前页的任务记录
    static void loadData(DistributionTaskRecorderActivity activity) {
        // The empty view goes back to state 0 only while the list has no rows, so a load-more or
        // refresh over rows already shown leaves the list in place.
        if (activity.adapter.getCount() == 0) {
            activity.emptyView.setState(0);
        }
        // The request sends only the task id and the page as a decimal string, e.g. pageIndex 3
        // becomes "3". The type token drives parsing, and the two listeners handle the reply or
        // the failure.
        HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("userTaskId", activity.userTaskId);
        params.put("page", "" + activity.pageIndex);
        activity.getDataFromServer(1, ServerUrl.URL_DISTRIBUTION_TASK_RECORDER, params,
                new RecorderResponseTypeToken(activity), new RecorderLoadResponseListener(activity),
                new RecorderErrorListener(activity));
    }

    protected EmptyViewLayout emptyView;
    String userTaskId;
    int pageSize;
    int pageIndex;
    RecorderAdapter adapter;
    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle("完成任务记录");
        // Turns 6 dp into pixels, e.g. density 2.0 gives 12 px. This is the left indent for
        // day-step rows in getView.
        itemPaddingPx = (int) (getResources().getDisplayMetrics().density * 6);
        userTaskId = getIntent().getStringExtra("user_task_id");
        if(userTaskId == null){
            userTaskId="11";
        }
        // Both ints default to 0 when the extra is absent.
        settleStatus = getIntent().getIntExtra("settle_status", 0);
        distributionTaskType = getIntent().getIntExtra("distribution_task_type", 0);
        inflater = LayoutInflater.from(this);
        
        typeTag = ((TextView) findViewById(R.id.tv_date_tag));
        rewardTag = ((TextView) findViewById(R.id.tv_type_tag));
        dateTag = ((TextView) findViewById(R.id.tv_reward_tag));
        
        pullRefreshList = ((PullToRefreshListView) findViewById(R.id.distribution_task_recorder));
        pullRefreshList.setDirectReset(true);
        // BOTH turns on pulling from the top (labelled as refresh) and from the bottom (labelled
        // as load more), and each direction gets its own labels below.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        LoadingLayoutProxy proxy = (LoadingLayoutProxy) pullRefreshList.getLoadingLayoutProxy();
        proxy.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setPullLabel("加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setRefreshingLabel("");
        listView = pullRefreshList.getRefreshableView();
        emptyView = (EmptyViewLayout) findViewById(R.id.empty_view);
        // Registers the no-data picture and text for state 2, then switches to state 0 until a
        // response arrives.
        emptyView.setState(2, R.drawable.pic_search_no, "暂无数据");
        emptyView.setState(0);
        // The ListView shows this view by itself whenever the adapter count is 0.
        listView.setEmptyView(emptyView);
        pullRefreshList.setRefreshingOnCreate(null);
        // Only the AdArt and Ad types change the header texts, and AdArt is checked first. Any
        // other type keeps the texts from the layout.
        DistributionType distributionType = DistributionType.fromCode(distributionTaskType);

        if(distributionType.isAdArt()){
            typeTag.setText("日期");
            rewardTag.setText("进度");
            dateTag.setText("推广工资");
        }else if(distributionType.isAd()){
            typeTag.setText("日期");
            rewardTag.setText("进度");
            dateTag.setText("工资");
        }
    }

    @Override
    public void bindListener() {
        pullRefreshList.setOnRefreshListener(new RecorderRefreshListener(DistributionTaskRecorderActivity.this));
        // The empty view's reload button uses its own listener, apart from the pull gestures.
        emptyView.setButtons(null, "重新加载", new RecorderEmptyClickListener(DistributionTaskRecorderActivity.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_recorder_activity;
    }
    
    @Override
    public void initData() {
        super.initData();
        // The adapter starts with an empty rows list, so the empty view shows until rows are
        // added.
        adapter = new RecorderAdapter();
        listView.setAdapter(adapter);
    }
    
    /**
     * Renders each DistributionTaskRecorder.Rows entry as one record line and recycles row views
     * through RecorderItemHolder.
     */
    final class RecorderAdapter extends BaseAdapter {

        List<DistributionTaskRecorder.Rows> rows = new ArrayList<DistributionTaskRecorder.Rows>();

        @Override
        public final int getCount() {
            return rows.size();
        }

        @Override
        public final Object getItem(int i) {
            return null;
        }

        @Override
        public final long getItemId(int i) {
            return 0;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewgroup) {
            RecorderItemHolder _holder = null;
            // A new row view is inflated only when there is none to recycle. Its holder is stored
            // as the tag so later calls skip the findViewById lookups.
            if(view == null) {
                view = inflater.inflate(R.layout.task_recorder_item, null);
                _holder = new RecorderItemHolder(view);
                view.setTag(_holder);
            }else {
                _holder = (RecorderItemHolder) view.getTag();
            }
            DistributionTaskRecorder.Rows _rows = rows.get(i);
            String latestTime = _rows.getLatestTime();
            // Keeps the first ten characters, e.g. a "yyyy-MM-dd HH:mm:ss" value becomes
            // "yyyy-MM-dd". getLatestTime must not return null here.
            if(latestTime.length() > 10){
                latestTime = latestTime.substring(0,10);
            }
            _holder.dateView.setText(latestTime);
            int action = _rows.getAction();
            // Action 11 is labelled a one-time task, with no indent and the divider shown. Any
            // other action shows "第N天" from the day step, indented and with no divider. Both
            // branches set the padding and the visibility so a recycled row never keeps the other
            // case's look.
            if(action == 11){
                _holder.typeView.setText("一次任务");
                _holder.typeView.setPadding(0,0,0,0);
                _holder.dividerView.setVisibility(View.VISIBLE);
            }else{
                _holder.typeView.setText("第"+_rows.getDayStep()+"天");
                _holder.typeView.setPadding(itemPaddingPx,0,0,0);
                _holder.dividerView.setVisibility(View.GONE);
            }
            // The RMB subsidy is turned into a string before formatting, with 12 and "元" passed as
            // the size and suffix arguments.
            _holder.moneyView.setText(Utils.formatRMBWithSymbol2(_rows.getRmbSubsidy()+"", false, 12, "元"));
            _holder.bqView.setText(Utils.format(_rows.getBqSubsidy())+"宝券");
            // The state comes from the activity-wide settleStatus, not from the row: 2 gives "已发"
            // and every other value gives "待发".
            if(settleStatus == 2){
                _holder.stateView.setText("已发");
            }else{
                _holder.stateView.setText("待发");
            }
            return view;
        }
    }

    /**
     * Caches the child views of one record row so getView can rebind a recycled view without
     * looking them up again.
     */
    final class RecorderItemHolder {

        private TextView dateView;//日期
        private TextView typeView;
        private TextView moneyView;//工资
        private TextView bqView;//宝券
        private TextView stateView;//状态
        private View dividerView;

        RecorderItemHolder(View view) {

            dateView = (TextView) view.findViewById(R.id.date);
            typeView = (TextView) view.findViewById(R.id.type);
            moneyView = (TextView) view.findViewById(R.id.money);
            bqView = (TextView) view.findViewById(R.id.bao_quan);
            stateView = (TextView) view.findViewById(R.id.state);
            dividerView = view.findViewById(R.id.divider);
        }
    }
}
