/*
 * Resets the launcher icon badge to zero whenever this receiver gets a broadcast, whatever its
 * action, passing null for BadgeUtil's first two arguments.
 */
package com.galrarel.qianbao.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.utils.BadgeUtil;

/**
 * 清除桌面图标角标数
 */
public class ClearIconNumReceiver extends BroadcastReceiver {
    public ClearIconNumReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        BadgeUtil.setBadgeCount(null, null, context, 0, 0);
    }
}
