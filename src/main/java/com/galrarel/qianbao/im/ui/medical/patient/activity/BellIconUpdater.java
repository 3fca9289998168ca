package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.galrarel.qianbao.R;

/**
 * Switches the bell icon according to hasNewMessage; it must run on the UI thread.
 */
final class BellIconUpdater implements Runnable {
    final UnreadMessageLoaderCallbacks loaderCallbacks;

    BellIconUpdater(UnreadMessageLoaderCallbacks loaderCallbacks) {
        this.loaderCallbacks = loaderCallbacks;
    }

    @Override
    public void run() {
        if (loaderCallbacks.activity.hasNewMessage) {
            loaderCallbacks.activity.notifyMenuItem.setIcon(R.drawable.medical_bell_msg);
        } else {
            loaderCallbacks.activity.notifyMenuItem.setIcon(R.drawable.medical_bell);
        }
    }
}
