/*
 * Decides whether a music download may start. checkAndDownload requires an SD card, a network
 * connection and at least 100 MB of free external space. It then refuses at three counted
 * downloads, asks for confirmation on non-Wi-Fi networks, and otherwise starts immediately.
 * startDownload raises the counter, posts a state-1 MusicEvent and queues a MusicDownloadTask. The
 * dialogs live in static fields so the separate listener classes can dismiss them.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;
import com.galrarel.qianbao.im.ui.live.util.NetworkStatus;
import com.galrarel.qianbao.im.ui.live.util.StorageUtils;
import com.galrarel.qianbao.im.utils.FileUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.WifiUtil;

import de.greenrobot.event.EventBus;

public final class MusicDownloadManager {
    private static RequestQueue requestQueue;

    static Dialog noSpaceDialog;

    static Dialog limitDialog;

    static Dialog mobileNetworkDialog;

    // Number of downloads started; at most three are allowed at once.
    public static int downloadingCount = 0;

    public static boolean checkAndDownload(Context context, LiveMusic liveMusic) {
        if (!FileUtil.hasSdcard()) {
            ShowUtils.showToast("您的手机没有SD卡，无法下载音乐");
            return false;
        } else if (!NetworkStatus.isNetworkConnected(context)) {
            ShowUtils.showToast(context, "网络未连接无法下载音乐");
            return false;
        } else {
            // The free-space value is divided by 1024 twice and compared with 100. For example,
            // 209715200 gives 200.0 and passes.
            float externalMemorySizeMb = StorageUtils.getAvailableExternalMemorySize() * 1.0f / 1024.0f / 1024.0f;
            Log.i("DDD", "externalMemorySizeMb = " + externalMemorySizeMb);
            if (externalMemorySizeMb < 100.0f) {
                noSpaceDialog = DialogFactory.showReminderDialog(context, "您的手机空间不足无法下载更多音乐", "确定", new DismissSpaceDialogListener());
                noSpaceDialog.show();
                return false;
            }
            if (downloadingCount >= 3) {
                limitDialog = DialogFactory.showReminderDialog(context, "同时下载数量已达上限", "确定", new DismissLimitDialogListener());
                limitDialog.show();
            } else if (!WifiUtil.isWifiConnected(context)) {
                // The listener passed here starts the download when clicked. checkAndDownload
                // itself returns false in this branch.
                mobileNetworkDialog = DialogFactory.showDualButtonDialog(context, "2G/3G/4G下载提醒", "当前您使用的是移动网络，下载音乐会消耗您的数据流量。", "取消", "使用流量下载", new RetryMobileDownloadListener(context, liveMusic));
                mobileNetworkDialog.show();
            } else {
                startDownload(context, liveMusic);
                return true;
            }
            return false;
        }
    }

    static void startDownload(Context context, LiveMusic liveMusic) {
        downloadingCount++;
        Log.i("DDD", "startDownload music : " + liveMusic.getTitle());
        MusicEvent musicEvent = new MusicEvent(1, liveMusic);
        EventBus.getDefault().post(musicEvent);
        MusicDownloadTask musicDownloadTask = new MusicDownloadTask(context, liveMusic.getMusicLink(), new MusicResponseListener(liveMusic), new MusicErrorListener(liveMusic));
        musicDownloadTask.setMusic(liveMusic);
        // The queue is created on the first download with that call's context, then shared by
        // every later one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context, 3);
        }
        requestQueue.add(musicDownloadTask);
    }
}
