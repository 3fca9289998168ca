/*
 * Grid span lookup for the find-like list. Position 0 returns a span of 2 and every other position
 * returns 1; for example, position 3 gets 1.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.support.v7.widget.GridLayoutManager;

final class FindLikeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final FindLikeActivity activity;

    FindLikeSpanSizeLookup(FindLikeActivity findLikeActivity) {
        activity = findLikeActivity;
    }

    @Override
    public final int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
