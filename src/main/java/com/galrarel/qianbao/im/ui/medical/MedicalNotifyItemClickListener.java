package com.galrarel.qianbao.im.ui.medical;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped notification opens its full text; the header row is skipped.
 */
final class MedicalNotifyItemClickListener implements AdapterView.OnItemClickListener {

    final MedicalNotifyActivity activity;

    MedicalNotifyItemClickListener(MedicalNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - activity.listView.getHeaderViewsCount();
        if (index < 0) {
            return;
        }
        Cursor item = (Cursor) activity.adapter.getItem(index);
        Intent intent = new Intent(activity, MedicalNotifyDetailActivity.class);
        intent.putExtra(MedicalNotifyDetailActivity.EXTRA_MSG_CONTENT, item.getString(item.getColumnIndex("body")));
        intent.putExtra(MedicalNotifyDetailActivity.EXTRA_MSG_THREAD, item.getString(item.getColumnIndex("thread")));
        activity.startActivity(intent);
    }
}
