/*
 * Gives both buttons of the topics empty view the same retry. Each sets the view to state 0 and
 * reloads from offset 0, which replaces the whole list.
 */
package com.galrarel.qianbao.im.ui.topics;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class EmptyButtonListener implements EmptyViewLayout.ButtonClickListener {
    final TopicsActivity activity;

    EmptyButtonListener(TopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        this.activity.emptyView.setState(0);
        this.activity.loadTopics(0);
    }

    @Override
    public final void noDataClickListener(View view) {
        this.activity.emptyView.setState(0);
        this.activity.loadTopics(0);
    }
}
