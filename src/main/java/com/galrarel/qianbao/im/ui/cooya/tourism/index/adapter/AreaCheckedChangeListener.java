/*
 * Turns a change in the area title's radio group into a tab switch on the hosting TourismActivity,
 * which the cast requires the adapter's activity to be.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismActivity;

final class AreaCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final TourismAdapter.AreaTitleHolder holder;
    final TourismAdapter adapter;

    AreaCheckedChangeListener(TourismAdapter.AreaTitleHolder holder, TourismAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The week button selects tab 2. Every other checked id, including -1 when the group is
        // cleared, selects tab 3.
        if(i == R.id.tourism_week_rb) {
            ((TourismActivity)this.holder.adapter.activity).switchTab(2);
        } else {
            ((TourismActivity)this.holder.adapter.activity).switchTab(3);
        }

    }
}
