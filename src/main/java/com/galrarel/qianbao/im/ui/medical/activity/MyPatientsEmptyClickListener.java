/*
 * Retries loading patients from the empty-state view. Both the load-failed button and the no-data
 * button call the activity's loadPatients.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class MyPatientsEmptyClickListener implements EmptyViewLayout.ButtonClickListener {

    final MyPatientsActivity activity;

    MyPatientsEmptyClickListener(MyPatientsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        this.activity.loadPatients();
    }

    @Override
    public final void noDataClickListener(View view) {
        this.activity.loadPatients();
    }
}
