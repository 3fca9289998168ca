/*
 * Opens the chat screen for a tapped track item. It passes the item's user id, its problem id, the
 * item itself and true to MedicalChatActivity.start.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;

final class PatientTrackItemClickListener implements AdapterView.OnItemClickListener {

    final PatientTrackActivity activity;

    PatientTrackItemClickListener(PatientTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are not part of the track list
        position -= this.activity.listView.getHeaderViewsCount();
        // Example: with one header, position 0 becomes -1 and the tap is ignored, while position 3
        // opens trackItems index 2.
        if (position >= 0) {
            MedicalChatActivity.start(this.activity, this.activity.trackItems.get(position).getUserId(), this.activity.trackItems.get(position).getProblemId(), this.activity.trackItems.get(position), true);
        }
    }
}
