/*
 * Runnable that deselects the panel button and hides the share panel, so the button's selected
 * state matches the hidden panel.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

final class SharePanelHideRunnable implements Runnable {
    final FriendsCircleShareActivity activity;

    SharePanelHideRunnable(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.panelButton.setSelected(false);
        activity.panel.setVisibility(View.GONE);
    }
}
