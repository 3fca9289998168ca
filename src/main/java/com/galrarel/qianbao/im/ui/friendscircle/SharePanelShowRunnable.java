/*
 * Runnable that shows the share panel only if the panel button is still selected when it runs, so
 * a deselect made before it runs keeps the panel hidden.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

final class SharePanelShowRunnable implements Runnable {
    final FriendsCircleShareActivity activity;

    SharePanelShowRunnable(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.panelButton.isSelected()) {
            activity.panel.setVisibility(View.VISIBLE);
        }
    }
}
