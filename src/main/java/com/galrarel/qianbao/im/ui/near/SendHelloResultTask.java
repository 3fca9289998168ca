/*
 * Runnable that reports the result of sending a greeting. Result code 0 shows "发送成功" and any other
 * code shows "发送失败". In both cases the activity then finishes.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class SendHelloResultTask implements Runnable {
    final SendHelloActivity activity;
    final int resultCode;

    SendHelloResultTask(SendHelloActivity activity, int resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    public final void run() {
        if (resultCode == 0)
            ShowUtils.showToast("发送成功");
        else
            ShowUtils.showToast("发送失败");
        activity.finish();
    }
}
