/*
 * Makes both buttons of the evaluations empty view, the load-failed one and the no-data one, retry
 * by calling loadEvaluates again.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class MyEvaluateEmptyClickListener implements EmptyViewLayout.ButtonClickListener {
    final MyEvaluateActivity activity;
    MyEvaluateEmptyClickListener(MyEvaluateActivity activity2){activity = activity2;}

    @Override
    public final void loadFailClickListener(View v) {
        activity.loadEvaluates();
    }

    @Override
    public final void noDataClickListener(View v) {
        activity.loadEvaluates();
    }

}
