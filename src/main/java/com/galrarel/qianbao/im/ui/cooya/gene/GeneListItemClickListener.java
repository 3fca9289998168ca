/*
 * Opens the detail screen for the tapped gene order, taking the item from the list activity's
 * adapter.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.cooya.model.GeneItemModel;

final class GeneListItemClickListener implements AdapterView.OnItemClickListener {

    final GeneListActivity activity;

    GeneListItemClickListener(GeneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is passed straight to the adapter, so it assumes the list has no
        // header rows shifting positions.
        GeneDetailActivity.start(activity, (GeneItemModel.Data) activity.adapter.getItem(position));
    }
}
