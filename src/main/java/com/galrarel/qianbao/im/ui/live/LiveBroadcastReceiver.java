/*
 * Routes broadcasts to the live room activity. Foreground and background events toggle the
 * privilege hint and, for a non-viewer, resume or pause the floating mini-window player. A mini
 * video start calls onPrepare, an IM login success joins the room's chat group, and a third-party
 * share result sends a share message to the room.
 */
package com.galrarel.qianbao.im.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.galrarel.qianbao.im.model.live.entity.ShareEntity;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.live.miniwindow.LiveFloatManager;
import com.galrarel.qianbao.im.ui.live.state.LiveState;

//接收各种广播的事件监听器
final class LiveBroadcastReceiver extends BroadcastReceiver {
    final IMBaseViewActivity activity;

    LiveBroadcastReceiver(IMBaseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A viewer never touches the floating player below; only the other side of isViewer
        // resumes or pauses it.
        boolean audience = activity.liveInfo.isViewer();
        if (action.equals("APP_FOREGROUND")) {
            activity.sendPrivilegeHint(false);
            // Resumes only when the floating player is paused and not already playing, so a
            // repeated foreground event changes nothing.
            if (!audience && !LiveFloatManager.getInstance().isPlaying() && LiveFloatManager.getInstance().isPaused()) {
                LiveFloatManager.getInstance().resume();
            }
        } else if (action.equals("APP_BACKGROUND")) {
            activity.sendPrivilegeHint(true);
            if (!audience && LiveFloatManager.getInstance().isPlaying()) {
                LiveFloatManager.getInstance().pause(false);
            }
        } else if (action.equals("mini_video_start")) {
            activity.onPrepare();
        } else if (action.equals("com.galrarel.qianbao.ACTION_IM_LOGIN_SUCC")) {
            if (activity.liveInfo != null && activity.messageSender != null) {
                activity.messageSender.joinGroup(activity.liveInfo.getChatGroupId());
            }
        } else if (action.equals("third_share_result")) {
            if (activity.liveInfo != null && activity.messageSender != null) {
                // Nothing is sent from a preview room. Otherwise the user's id, nickname and level
                // are serialized with Gson and sent as custom message type 103, and any failure is
                // only printed.
                if (!activity.liveInfo.isPreview()) {
                    try {
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.setUserid(HomeUserInfo.getInstance().getUserId());
                        shareEntity.setNickname(LiveState.getNickname());
                        shareEntity.setLevel(LiveState.getLevel());
                        activity.messageSender.sendCustomMessage(103, new Gson().toJson(shareEntity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
