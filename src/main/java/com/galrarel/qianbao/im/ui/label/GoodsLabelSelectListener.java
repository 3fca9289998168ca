/*
 * Handles taps in the candidate flow of GoodsLabelAddActivity. A Label item is passed to addLabel,
 * and any other item, including a null object, opens the add-label dialog.
 */
package com.galrarel.qianbao.im.ui.label;

import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.im.model.label.Label;
import com.galrarel.qianbao.im.views.FlowLayout;

/** Tapping a candidate adds it; the trailing search item opens the add-label dialog. */
final class GoodsLabelSelectListener implements FlowLayout.OnItemClickListener {
    final GoodsLabelAddActivity activity;

    GoodsLabelSelectListener(GoodsLabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Object object) {
        if (object instanceof Label) {
            GoodsLabelAddActivity.addLabel(activity, (Label) object);
        } else {
            GoodsLabelAddActivity.showAddLabelDialog(activity);
        }
    }
}
