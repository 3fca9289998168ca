/*
 * Both the load-failed and the no-data buttons of the empty view start the same full reload of the
 * comment list.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

 final class EmptyViewClickListener implements EmptyViewLayout.ButtonClickListener {
     final EvaluateListActivity activity;

     EmptyViewClickListener(EvaluateListActivity activity ) {
        this.activity = activity;
    }

    /**
     * 加载失败
     */
    @Override
    public final void loadFailClickListener(View view) {
        // Passing true makes this a refresh, so the current filter's adapter is replaced and not
        // appended to.
        activity.loadComments(true);
    }

    /**
     * 无数据
     */
    @Override
    public final void noDataClickListener(View view) {
        activity.loadComments(true);
    }
}
