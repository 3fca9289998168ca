package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

/**
 * The title (city name) opens the city chooser; its answer comes back under request code 8793.
 */
final class StoreSearchHtmlClickListener implements View.OnClickListener {

    final AspectantStoreSearchHtmlActivity activity;

    StoreSearchHtmlClickListener(AspectantStoreSearchHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        O2OSupportCitiesActivity.start(activity, 8793);
    }
}
