/*
 * Switches the home fragment's hot-task top list when the yesterday, week or month tab is chosen.
 * For the chosen range it records a range key, updates the hint text, stores that range's items as
 * topItems and asks the fragment to show them.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

/**
 *@Description: 选中任务热度排行榜某一标签
 */
final class TopRankTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TaskHelperHomeFragment owner;

    TopRankTabCheckedListener(TaskHelperHomeFragment taskHelperHomeFragment) {
        this.owner = taskHelperHomeFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup rg, int checkId) {
        // Needs recommendModel with its hot-top data already loaded by RecommendResponseListener;
        // any other checked id leaves everything as it was.
        if (checkId == R.id.rb_yesterday) {
            owner.selectedRange = "yesterday";
            owner.topHintText.setText(owner.mContext.getString(R.string.taskhelper_yesterday_top3));
            owner.topItems = owner.recommendModel.getTaskHotTop().getYesterday();
            owner.showTopItems(owner.recommendModel.getTaskHotTop().getYesterday());
        } else if (checkId == R.id.rb_week) {
            owner.selectedRange = "week";
            owner.topHintText.setText(owner.mContext.getString(R.string.taskhelper_week_top3));
            owner.topItems = owner.recommendModel.getTaskHotTop().getWeek();
            owner.showTopItems(owner.recommendModel.getTaskHotTop().getWeek());
        } else if (checkId == R.id.rb_month) {
            owner.selectedRange = "month";
            owner.topHintText.setText(owner.mContext.getString(R.string.taskhelper_month_top3));
            owner.topItems = owner.recommendModel.getTaskHotTop().getMonth();
            owner.showTopItems(owner.recommendModel.getTaskHotTop().getMonth());
        }
    }
}
