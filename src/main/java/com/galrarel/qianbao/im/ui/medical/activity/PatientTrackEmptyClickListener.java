/*
 * Retries loading the patient track list from the empty-state view. Both the load-failed button
 * and the no-data button call the activity's loadTrackList.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class PatientTrackEmptyClickListener implements EmptyViewLayout.ButtonClickListener {

    final PatientTrackActivity activity;

    PatientTrackEmptyClickListener(PatientTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        this.activity.loadTrackList();
    }

    @Override
    public final void noDataClickListener(View view) {
        this.activity.loadTrackList();
    }
}
