package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the calendar picker with the current date preselected.
 */
final class ChooseDateClickListener implements android.view.View.OnClickListener {

    final CommitOrderActivity activity;

    ChooseDateClickListener(CommitOrderActivity commitorderactivity) {
        activity = commitorderactivity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ChooseDateActivity.start(activity, activity.chosenDate);
        // Clears the date group's check (the "more" button with it), so that checking the "more"
        // button when the result comes back shows it chosen.
        ((android.widget.RadioGroup) activity.moreRb.getParent()).clearCheck();
    }
}
