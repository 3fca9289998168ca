/*
 * Opens the exit-account popup when the settings "more" control is tapped. The popup gets a
 * SettingMoreMenuListener, which reaches back to the activity through this listener, and it is
 * shown with the activity's cacheText.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SettingMoreClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingMoreClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ExitAccountPopup popup = new ExitAccountPopup(this.activity);
        popup.setListener(new SettingMoreMenuListener(this));
        popup.show(this.activity.cacheText);
    }
}
