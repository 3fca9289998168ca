/*
 * Writes each stats log event from the streamer to logcat at info level under the
 * PushStreamActivity tag, with a marker prefix.
 */
package com.galrarel.qianbao.im.ui.live;

import android.util.Log;

import com.ksyun.media.streamer.logstats.StatsLogReport;

/**
 * 日志监听
 */
final class StreamLogListener implements StatsLogReport.OnLogEventListener {
    final PushStreamActivity activity;

    StreamLogListener(PushStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogEvent(StringBuilder log) {
        Log.i("PushStreamActivity", "***onLogEvent : " + log.toString());
    }
}
