/*
 * Opens the full-screen image pager at the tapped grid cell, passing the grid's whole image list
 * so the pager can move to the other pictures.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.view.View;
import android.widget.AdapterView;

final class ScenicImageItemClickListener implements AdapterView.OnItemClickListener {
    
    final ScenicImageGridActivity activity;

    ScenicImageItemClickListener(ScenicImageGridActivity a) {
        activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        ScenicImagePagerActivity.start(activity, activity.images, position);
    }

}
