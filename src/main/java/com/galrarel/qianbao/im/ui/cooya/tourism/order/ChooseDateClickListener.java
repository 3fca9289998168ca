/*
 * Opens the date-picker screen from the order page with the current chosenDate passed in as the
 * selected date, then unchecks moreRb.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChooseDateClickListener implements android.view.View.OnClickListener {

    final CommitOrderActivity activity;

    ChooseDateClickListener(CommitOrderActivity commitorderactivity) {
        activity = commitorderactivity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The picker returns its result to this activity, and DayClickListener fills that result
        // with the CHOSEN_DATE and CHOSEN_PRICE extras.
        ChooseDateActivity.start(activity, activity.chosenDate);
        activity.moreRb.setChecked(false);
    }
}
