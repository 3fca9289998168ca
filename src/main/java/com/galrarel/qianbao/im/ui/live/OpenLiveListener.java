package com.galrarel.qianbao.im.ui.live;

import android.view.View;

/**
 * "去开通" button of the tip dialog: closes the dialog and opens the live package page.
 */
final class OpenLiveListener implements View.OnClickListener {

    final LiveHomeActivity activity;

    OpenLiveListener(LiveHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.tipDialog.dismiss();
        activity.openLivePackage();
    }
}
