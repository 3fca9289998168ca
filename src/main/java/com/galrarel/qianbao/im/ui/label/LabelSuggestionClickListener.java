/*
 * Handles taps in the suggestion list of the add-label screen. It reads the tapped item from the
 * AdapterView and passes it to addLabel only when it is a Label; any other item is ignored.
 */
package com.galrarel.qianbao.im.ui.label;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.label.Label;

/** Adds the tapped suggestion. */
final class LabelSuggestionClickListener implements AdapterView.OnItemClickListener {
    final GoodsLabelAddActivity activity;

    LabelSuggestionClickListener(GoodsLabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Label) GoodsLabelAddActivity.addLabel(activity, (Label) item);
    }
}
