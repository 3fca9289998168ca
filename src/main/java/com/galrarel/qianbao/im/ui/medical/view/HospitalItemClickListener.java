/*
 * Returns the tapped hospital to the caller: the adapter entry at the clicked position goes into
 * the HOSPITAL_MODEL extra, the result is set to RESULT_OK and the activity finishes.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class HospitalItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseHospitalActivity activity;
    
    HospitalItemClickListener(ChooseHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes the adapter's own list. After a search it therefore picks from the
        // filtered rows, including a made-up entry built from the typed text.
        intent.putExtra("HOSPITAL_MODEL", activity.adapter.getHospital(position));
        intent.putExtra("HOSPITAL_MODEL", activity.adapter.hospitals.get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
