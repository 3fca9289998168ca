/*
 * On the reload button, dismisses the dialog and reloads the player from currentUrl, the same
 * address the error listener retries.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PlayBackReloadClickListener implements View.OnClickListener {
    final PlayBackActivity activity;

    PlayBackReloadClickListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        activity.dialog.dismiss();
        activity.player.reload(activity.currentUrl, false);
    }
}
