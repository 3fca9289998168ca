/*
 * Routes both empty-view buttons, load failure and no data, to a full reload of the gene order
 * list.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class GeneListEmptyClickListener implements EmptyViewLayout.ButtonClickListener {

    final GeneListActivity activity;

    GeneListEmptyClickListener(GeneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadFailClickListener(View view) {
        // Passing true reloads from the start and replaces whatever the adapter held.
        activity.loadData(true);
    }

    @Override
    public void noDataClickListener(View view) {
        activity.loadData(true);
    }
}
