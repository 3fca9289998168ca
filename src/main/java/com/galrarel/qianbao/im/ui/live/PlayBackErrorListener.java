/*
 * Reacts to player errors on the current source by reloading the same URL up to three times, then
 * calling releaseManagers and joinRoom.
 */
package com.galrarel.qianbao.im.ui.live;

import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;

final class PlayBackErrorListener implements IMediaPlayer.OnErrorListener {
    final PlayBackActivity activity;

    PlayBackErrorListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(final IMediaPlayer mp, final int what, final int extra) {
        if (!activity.isCurrentSource(mp)) {
            return false;
        }
        Log.e("Robin=", "OnErrorListener, Error:" + what + ",extra:" + extra);
        // This switch only adds a second log line for codes other than 1 and -1004; every code
        // then reaches the retry step.
        switch (what) {
            case 1:
                break;
            case -1004:
                break;
            default:
                Log.e("Robin=", "OnErrorListener, Error:" + what + ",extra:" + extra);
                break;
        }
        // seekOffset counts reloads. Values 0, 1 and 2 each reload currentUrl and bump the count,
        // and an error seen at 3 calls releaseManagers and then joinRoom.
        if (activity.seekOffset < 3) {
            activity.seekOffset++;
            activity.player.reload(activity.currentUrl, false);
        } else {
            activity.releaseManagers();
            activity.joinRoom();
        }
        return false;
    }
}
