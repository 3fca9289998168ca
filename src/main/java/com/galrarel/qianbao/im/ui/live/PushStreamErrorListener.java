/*
 * Handles streamer errors in two passes. The first switch only logs a readable name for each known
 * code, and the second chooses the recovery. A dead camera server stops the preview and schedules
 * PushStreamRetryTask, and camera and audio recorder failures open the permission dialog. Every
 * other code, including the logged A/V sync one, goes to the stream retry path, which depends on
 * the activity's retryCount and initialized flags.
 */
package com.galrarel.qianbao.im.ui.live;

import android.util.Log;

import com.ksyun.media.streamer.kit.KSYStreamer;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PushStreamErrorListener implements KSYStreamer.OnErrorListener {
    final PushStreamActivity activity;

    PushStreamErrorListener(final PushStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(final int what, final int msg1, final int msg2) {
        switch (what) {
        case -1009:
            Log.d("PushStreamActivity", "KSY_STREAMER_ERROR_DNS_PARSE_FAILED");
            break;
        case -1006:
            Log.d("PushStreamActivity", "KSY_STREAMER_ERROR_CONNECT_FAILED");
            break;
        case -1010:
            Log.d("PushStreamActivity", "KSY_STREAMER_ERROR_PUBLISH_FAILED");
            break;
        case -1007:
            Log.d("PushStreamActivity", "KSY_STREAMER_ERROR_CONNECT_BREAKED");
            break;
        case -2004:
            // For this code msg1 carries the gap in milliseconds, as the log text shows.
            Log.d("PushStreamActivity", "KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms");
            break;
        case -1003:
            Log.d("PushStreamActivity", "KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
            break;
        case -1004:
            Log.d("PushStreamActivity", "KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
            break;
        case -1011:
            Log.d("PushStreamActivity", "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
            break;
        case -1008:
            Log.d("PushStreamActivity", "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED");
            break;
        case -2002:
            Log.d("PushStreamActivity", "KSY_STREAMER_CAMERA_ERROR_START_FAILED");
            break;
        case -2001:
            Log.d("PushStreamActivity", "KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
            break;
        case -2006:
            Log.d("PushStreamActivity", "KSY_STREAMER_CAMERA_ERROR_SERVER_DIED");
            break;
        case -2003:
            Log.d("PushStreamActivity", "KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
            break;
        case -2005:
            Log.d("PushStreamActivity", "KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
            break;
        default:
            Log.d("PushStreamActivity", "what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
        }

        // Camera and audio recorder errors are handled separately. Other errors
        // restart streaming until the retry limit is reached.
        switch (what) {
        case -2006:
            activity.streamer.stopCameraPreview();
            // The retry task runs on mainHandler2 after 5000 ms and calls releaseManagers on the
            // activity.
            activity.mainHandler2.postDelayed(new PushStreamRetryTask(this), 5000);
            break;
        case -2005:
        case -2003:
            PushStreamActivity.showPermissionDialog(activity);
            break;
        case -2001:
        case -2002:
            PushStreamActivity.showPermissionDialog(activity);
            break;
        default:
            // While initialized is false the stream gets five retries: with retryCount 4 the count
            // becomes 5 and a retry is scheduled, and the next error shows the toast and exits.
            // Once initialized is true, retries continue whatever the count.
            if (activity.retryCount < 5 || activity.initialized) {
                ++activity.retryCount;
                // The stream is stopped now and a StreamStarter is posted 3000 ms later, so
                // consecutive errors each schedule their own start.
                activity.streamer.stopStream();
                activity.mainHandler2.postDelayed(new StreamStarter(this), 3000);
            } else {
                ShowUtils.showToast("直播失败，请重新创建。");
                activity.exitRoom();
            }
            break;
        }
    }
}
