package com.galrarel.qianbao.im.ui.medical;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press offers to delete the notification.
 */
final class MedicalNotifyItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MedicalNotifyActivity activity;

    MedicalNotifyItemLongClickListener(MedicalNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showItemMenu(position);
        return true;
    }
}
