/*
 * Handles taps in the added-labels flow of GoodsLabelAddActivity. A tapped label leaves
 * addedLabels and goes back to the head of unaddedLabels, and then both flows are redrawn. Objects
 * that are not Labels are ignored.
 */
package com.galrarel.qianbao.im.ui.label;

import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.im.model.label.Label;
import com.galrarel.qianbao.im.views.FlowLayout;

/** Tapping an added label removes it and offers it again among the candidates. */
final class GoodsLabelRemoveListener implements FlowLayout.OnItemClickListener {
    final GoodsLabelAddActivity activity;

    GoodsLabelRemoveListener(GoodsLabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Object object) {
        if (!(object instanceof Label)) return;
        Label label = (Label) object;
        activity.addedLabels.remove(label);
        // The contains check keeps a label from appearing twice among the candidates if it was
        // already there.
        if (!activity.unaddedLabels.contains(label)) activity.unaddedLabels.add(0, label);
        activity.refreshAddedView();
        activity.refreshUnaddedView();
    }
}
