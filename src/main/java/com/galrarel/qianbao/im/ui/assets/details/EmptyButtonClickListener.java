/*
 * Retry for the empty layout's button: it puts the layout back into state 1 and reloads the
 * current month from page 1, as a pull down would.
 */
package com.galrarel.qianbao.im.ui.assets.details;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class EmptyButtonClickListener implements EmptyLayout.OnButtonClickListener {
    final AssetsRecordsFragment fragment;

    EmptyButtonClickListener(AssetsRecordsFragment assetsRecordsFragment) {
        this.fragment = assetsRecordsFragment;
    }

    @Override
    public final void onClick(View view, int viewId) {
        this.fragment.emptyLayout.setState(1);
        this.fragment.loadRecords(true);
    }
}
