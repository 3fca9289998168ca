/*
 * Opens InfoActivity to show the task description as HTML. The title depends on whether the loaded
 * item's type is an ad.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.recharge.InfoActivity;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;

final class TaskDescClickListener implements View.OnClickListener {
    TaskDescClickListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, InfoActivity.class);
        // Tells InfoActivity to render the "info" text as HTML.
        intent.putExtra("isHtml", true);
        // detailItem is checked for null here and again in the title lookup below.
        if (activity.detailItem != null) {
            // With no item loaded, no "info" extra is added at all.
            intent.putExtra("info", activity.detailItem.getTaskDesc());
        }

        // With no item, the type is null and the distribution-details title is used. Only a type
        // whose isAd() is true gets the task-description title.
        DistributionType type = activity.detailItem != null
                ? DistributionType.fromCode(activity.detailItem.getTaskType()) : null;
        if (type != null && type.isAd()) {
            intent.putExtra("title", "任务描述");
        } else {
            intent.putExtra("title", "分销详情");
        }
        activity.startActivity(intent);
    }

    final DistributionDetailBaseActivity activity;
}
