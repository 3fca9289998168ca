/*
 * Handles taps on a patient row. In mode 0 a tap opens the patient track screen for the tapped
 * patient. In any other mode it flips the row's check box.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.galrarel.qianbao.R;

final class MyPatientsItemClickListener implements AdapterView.OnItemClickListener {

    final MyPatientsActivity activity;

    MyPatientsItemClickListener(MyPatientsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.mode == 0) {
            PatientTrackActivity.start(this.activity.mContext, this.activity.patients.get(position));
            return;
        }
        // In selection mode a tap toggles the row's check box
        CheckBox cb = (CheckBox) view.findViewById(R.id.check_box);
        if (cb.isChecked()) {
            // If the row carries a MyPatientsCheckChangeListener, this change is what updates the
            // activity's selection map.
            cb.setChecked(false);
        } else {
            cb.setChecked(true);
        }
    }
}
