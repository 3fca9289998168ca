/*
 * Shows a toast with a fixed message using the dispatcher's context; as a Runnable it can be
 * posted to a looper thread such as the main thread.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class ToastRunnable implements Runnable {
    final IMPacketDispatcher owner;
    final String message;

    ToastRunnable(IMPacketDispatcher owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        ShowUtils.showToast(owner.mContext, message);
    }
}
