package com.galrarel.qianbao.im.ui.live;

import android.content.Intent;
import android.view.View;

/**
 * "去开通" button of the tip dialog: closes the dialog and opens the anchor certification screen.
 */
final class OpenLiveListener implements View.OnClickListener {

    final LiveHomeActivity activity;

    OpenLiveListener(LiveHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.tipDialog.dismiss();
        activity.startActivity(new Intent(activity, LiveCertificationActivity.class));
    }
}
