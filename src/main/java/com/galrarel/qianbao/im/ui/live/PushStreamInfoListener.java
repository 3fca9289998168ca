/*
 * Acts on streamer info events. Once the camera is ready it starts pushing if live info is
 * present. When the stream opens, it calls markInitialized and resetRetryCount, sends the LiveApi
 * video request with the live id, and starts the periodic stats report. Network quality codes are
 * logged, and slow frame sending also shows a toast.
 */
package com.galrarel.qianbao.im.ui.live;

import android.util.Log;

import com.ksyun.media.streamer.kit.KSYStreamer;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.live.stats.LiveStatistics;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.Timer;

final class PushStreamInfoListener implements KSYStreamer.OnInfoListener {
    final PushStreamActivity activity;

    PushStreamInfoListener(final PushStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInfo(final int what, final int msg1, final int msg2) {
        switch (what) {
        case 1000:
            Log.d("PushStreamActivity", "KSY_STREAMER_CAMERA_INIT_DONE");
            PushStreamActivity.applyAntibanding(activity);
            // Without live info the camera is ready, but no stream is started here.
            if (activity.hasLiveInfo) {
                activity.streamer.startStream();
            }
            break;
        case 0:
            Log.d("PushStreamActivity", "KSY_STREAMER_OPEN_STREAM_SUCCESS");
            // This runs on every successful open, before the server request and the stats timer.
            PushStreamActivity.markInitialized(activity);

            PushStreamActivity.resetRetryCount(activity);
            LiveApi.video(activity.liveInfo.getLiveId()).sendModel();
            
            // Cancelling any previous timer first keeps a single report task running when the
            // stream opens again after a retry.
            if (activity.statsTimer != null) {
                    activity.statsTimer.cancel();
                    activity.statsTimer = null;
            }
            activity.statsTimer = new Timer(true);
            activity.statsTask = activity.new StatsReportTask();
            // The daemon timer first reports after 1000 ms and then every 10000 ms.
            activity.statsTimer.schedule(activity.statsTask, 1000, 10000);
            
            LiveStatistics.onStreamStarted();
            break;
        case 3001:
            Log.d("PushStreamActivity", "KSY_STREAMER_FRAME_SEND_SLOW " + msg1 + "ms");
            ShowUtils.showToast("当前网络不稳定！");
            break;
        case 3002:
            // Integer division turns msg1 into kbps for the log, so 1500000 logs as 1500.
            Log.d("PushStreamActivity", "BW raise to " + msg1 / 1000 + "kbps");
            break;
        case 3003:
            Log.d("PushStreamActivity", "BW drop to " + msg1 / 1000 + "kpbs");
            break;
        default:
            Log.d("PushStreamActivity", "OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
        }
    }
}
