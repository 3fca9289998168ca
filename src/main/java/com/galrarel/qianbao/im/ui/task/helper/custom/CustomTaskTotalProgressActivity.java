/*
 * Shows a task's total progress as a pull-to-refresh expandable list: the first group row is a
 * summary with the paid total, and each later group is one period whose children are its cycle
 * rows. initViews builds the list, adapter and empty view, then bindListener attaches the helper
 * listeners in this package, which read the activity's package-private fields. A pull from the top
 * makes RefreshListener request data. ProgressResponseListener hands the result to the adapter
 * through setData and notifyDataSetChanged, while ProgressErrorListener ends the refresh and
 * switches the empty view. Group positions are offset by one against the period list because of
 * the summary row.
 */
package com.galrarel.qianbao.im.ui.task.helper.custom;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.custom.TotalProgressModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshExpandableListView;

import java.util.List;

/**
 * 总进度
 */
public class CustomTaskTotalProgressActivity extends BaseActivity {

    private static final String TAG = CustomTaskTotalProgressActivity.class.getSimpleName();

    @ViewInject(R.id.expand_list)
    PullToRefreshExpandableListView expandList;

    @ViewInject(R.id.empty_view)
    EmptyViewLayout emptyView;

    /**
     * Inner list of expandList; package-visible because GroupExpandListener collapses groups on it
     * directly.
     */
    ExpandableListView listView;
    /**
     * Read by ProgressResponseListener to push new data and by GroupExpandListener to count
     * groups.
     */
    ProgressListAdapter adapter;

    /**
     * Passes the task id under the extra key user_task_id, which RefreshListener reads back and
     * sends as the userTaskId request parameter.
     */
    public static void start(Context ctx, String userTaskId) {
        ctx.startActivity(new Intent(ctx, CustomTaskTotalProgressActivity.class)
                .putExtra("user_task_id", userTaskId));
    }

    @Override
    public void initViews(Context context, View content) {
        emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
        // The empty view starts in state 0; the error and response listeners later move it to
        // states 1 and 2.
        emptyView.setState(0);

        listView = expandList.getRefreshableView();
        listView.setEmptyView(emptyView);//加载list内容，不会显示empty
        // Group rows draw their own arrow icon, so the built-in indicator is removed.
        listView.setGroupIndicator(null);
        adapter = new ProgressListAdapter(this);
        listView.setAdapter(adapter);

        expandList.setAllowOverScroll(true);
        expandList.setDirectReset(true);
        expandList.setScrollingWhileRefreshingEnabled(true);
        // Only pulls from the top trigger refreshes here; ReloadClickListener restores this mode
        // before refreshing again.
        expandList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        LoadingLayoutProxy proxy = (LoadingLayoutProxy) expandList.getLoadingLayoutProxy();
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        // 从底部加载更多
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.reset();
        mActionBar.setTitle(R.string.total_progress);
        expandList.setRefreshingOnCreate(null);
    }

    @Override
    public void bindListener() {
        // The first button gets no label, and both callbacks of ReloadClickListener do the same
        // reload.
        emptyView.setButtons(null, "重新加载", new ReloadClickListener(this));
        expandList.setOnRefreshListener(new RefreshListener(this));
        // Makes expansion exclusive: opening one group collapses all the others.
        listView.setOnGroupExpandListener(new GroupExpandListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_task_progress;
    }

    /**
     * Holds one summary model and its period list; both stay null until setData, so the list
     * reports no groups before the first successful response.
     */
    final class ProgressListAdapter extends BaseExpandableListAdapter {
        private TotalProgressModel summary;
        private List<TotalProgressModel.PeriodInfo> periods;
        private LayoutInflater inflater;

        public ProgressListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Expects a non-null model, since getPeriodList is called on it directly.
         */
        public final void setData(TotalProgressModel trips) {
            summary = trips;
            periods = summary.getPeriodList();
        }

        @Override
        public final int getGroupCount() {
            // Adds one group for the summary row: with 3 periods this returns 4, and with no data
            // yet it returns 0.
            return periods == null ? 0 : (periods.size() + 1);
        }

        @Override
        public final int getChildrenCount(int group) {
            // Group 0 and out-of-range positions have no children; with 3 periods, group 3 returns
            // the cycle count of periods[2].
            return getGroupCount() > group && group != 0 ? periods.get(group - 1).
                    getCycleList().size() : 0;
        }

        /**
         * Takes a zero-based period index; callers subtract one from the group position first.
         */
        private TotalProgressModel.PeriodInfo getPeriod(int group) {
            return periods.get(group);
        }

        private TotalProgressModel.CycleInfo getCycle(int group, int child) {
            return periods.get(group).getCycleList().get(child);
        }

        @Override
        public final Object getGroup(int group) {
            return group == 0 ? summary : getPeriod(group - 1);
        }

        @Override
        public final Object getChild(int group, int child) {
            return getCycle(group - 1, child);
        }

        @Override
        public final long getGroupId(int groupPosition) {
            // Ids are plain positions and change with the data, which matches hasStableIds
            // returning false.
            return groupPosition;
        }

        @Override
        public final long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public final boolean hasStableIds() {
            return false;
        }

        @Override
        public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                       ViewGroup parent) {
            GroupViewHolder cvState;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.progress_group_cycle_item, parent, false);
                cvState = new GroupViewHolder();
                cvState.cycleText = (TextView) convertView.findViewById(R.id.cycle);
                cvState.paidWagesText = (TextView) convertView.findViewById(R.id.paidWages);
                cvState.arrowIcon = (ImageView) convertView.findViewById(R.id.arrow);

                convertView.setTag(cvState);
            } else {
                cvState = (GroupViewHolder) convertView.getTag();
            }

            // Rows are recycled, so each branch sets every field, including clearing text and
            // toggling the arrow, so no value from a previously bound row is left behind.
            if (groupPosition == 0) {
                // The summary row renders the summed amount as colored HTML markup.
                cvState.cycleText.setText(Html.fromHtml("已发工资合计：<font"
                        + " color='#fd472b'>" + summary.getSumRmb() + "</font>元"));
                cvState.paidWagesText.setText("");
                cvState.arrowIcon.setVisibility(View.GONE);
            } else {
                TotalProgressModel.PeriodInfo period = getPeriod(groupPosition - 1);
                // Period rows show the cycle number and use the arrow to show whether the group is
                // expanded.
                cvState.cycleText.setText(period.getCycle() + "期");
                String sWages = period.getPaidWages();
                // A paid amount of "0" is not written; the text view is cleared instead.
                if (!"0".equals(sWages)) {
                    cvState.paidWagesText.setText(sWages);
                } else {
                    cvState.paidWagesText.setText("");
                }
                cvState.arrowIcon.setImageResource(isExpanded ? R.drawable.up : R.drawable.down);
                cvState.arrowIcon.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            ChildViewHolder cvState;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.progress_child_day_item, parent, false);
                cvState = new ChildViewHolder();
                cvState.dateText = (TextView) convertView.findViewById(R.id.date);
                cvState.dayNumberText = (TextView) convertView.findViewById(R.id.day_number);
                convertView.setTag(cvState);
            } else {
                cvState = (ChildViewHolder) convertView.getTag();
            }

            // Group 0 never has children, so this guard only skips binding for the summary row.
            if (groupPosition > 0) {
                TotalProgressModel.CycleInfo info = getCycle(groupPosition - 1, childPosition);
                // Keeps the first ten characters of the latest time.
                cvState.dateText.setText(info.getLatestTime().substring(0, 10));
                cvState.dayNumberText.setText("第" + info.getDayStep() + "天");
            }

            return convertView;
        }

        @Override
        public final boolean isChildSelectable(int group, int child) {
            // Child rows cannot be selected.
            return false;
        }

        final class GroupViewHolder {
            TextView cycleText;
            TextView paidWagesText;
            ImageView arrowIcon;
        }

        final class ChildViewHolder {
            TextView dateText;
            TextView dayNumberText;
        }
    }

}
