/*
 * Sets grid span sizes for the activity's adapter: an item of view type 3 takes one span, and
 * every other view type takes two.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.support.v7.widget.GridLayoutManager;

final class LifeServiceSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LifeServiceActivity activity;

    LifeServiceSpanSizeLookup(LifeServiceActivity lifeServiceActivity) {
        activity = lifeServiceActivity;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (activity.adapter.getItemViewType(position)) {
            case 3:
                return 1;

            default:
                return 2;
        }
    }
}
