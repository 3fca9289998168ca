/*
 * Click handler for the photo button on the main stuff screen. It reports the click, opens the
 * photo shop through StuffActivity, and then sends a photo_take click statistic.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class StuffPhotoTakeClickListener implements View.OnClickListener {

    final StuffActivity activity;

    StuffPhotoTakeClickListener(StuffActivity stuffActivity) {
        activity = stuffActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffActivity.openPhotoShop(activity);
        StuffStatistics.sendStat("photo_take", null, null, "click", null);
    }
}
