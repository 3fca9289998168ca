/*
 * Routes player info codes for the current source to loading, reload and page actions on the
 * activity. Codes without a case are ignored, and the method always returns false.
 */
package com.galrarel.qianbao.im.ui.live;

import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;

final class PlayBackInfoListener implements IMediaPlayer.OnInfoListener {
    final PlayBackActivity activity;

    PlayBackInfoListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onInfo(final IMediaPlayer mp, final int what, final int extra) {
        // This is logged before the source check, so info from stale players still appears in the
        // log.
        Log.e("Robin=", "mOnInfoListener, info:" + what);
        if (!activity.isCurrentSource(mp)) {
            return false;
        }
        switch (what) {
            case 701:
                activity.viewController.setLoadState(false, false, 2);
                break;
            case 702:
                activity.viewController.hideLoading();
                break;
            case 40020:
                // Reloads from liveInfo's play URL rather than currentUrl, and only when both the
                // player and liveInfo exist.
                if (activity.player != null && activity.liveInfo != null) {
                    String retryUrl = activity.liveInfo.getPlayUrl();
                    activity.player.reload(retryUrl, false);
                }
                break;
            case 50001:
                activity.viewController.hideLoading();
                activity.onReady();
                break;
            case 3:
                // Managers are released even without a pager controller, but loading is hidden,
                // the page is locked, the overlay is shown and the state is toggled only when one
                // exists.
                activity.releaseManagers();
                if (null != activity.pagerController) {
                    activity.viewController.hideLoading();
                    activity.pagerController.lockCurrentPage();
                    activity.pagerController.showOverlay();
                    activity.onStateToggled(false);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
