/*
 * Feeds one page of gene orders from GeneOrderApi into the list activity's adapter. The refresh
 * flag decides whether the page replaces or extends the items, and an empty page sets the empty
 * view to state 2.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import com.galrarel.qianbao.im.ui.cooya.model.GeneItemModel;

final class GeneListDataCallback implements GeneOrderApi.ResultCallback {

    final GeneListActivity activity;
    final boolean refresh;

    GeneListDataCallback(GeneListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResult(Object dataObject) {
        GeneItemModel itemModel = (GeneItemModel) dataObject;
        // A pull-down or first load replaces the items. Loading more appends to them.
        if (refresh) {
            activity.adapter.setItems(itemModel.getData());
        } else {
            activity.adapter.addItems(itemModel.getData());
        }

        // A null or empty page sets state 2 even when appending, so earlier items may still be
        // listed.
        if (itemModel.getData() == null || itemModel.getData().size() == 0) {
            activity.emptyView.setState(2);
        }
    }
}
