/*
 * Opens a full-screen preview of the viewed user's avatar. It builds a one-item picture-message
 * list from the home page info's 300px avatar and its regular avatar. It then starts
 * SnsPicturePreviewActivity with that list as the "datas" extra, starting at index 0.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

final class SnsUserAvatarClickListener implements View.OnClickListener {
    final SnsUserActivity activity;

    SnsUserAvatarClickListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ArrayList<com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg> data = new ArrayList<com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg>();
        String avatarPic300 = activity.homePageInfo.getAvatarPic300();
        // With no 300px avatar the list stays empty and no preview opens.
        if (!TextUtils.isEmpty(avatarPic300)) {
            // The first two path arguments are null. Only the 300px avatar and the regular avatar
            // go into the message.
            com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg message = com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory.createPicMsgWithPaths(null, null, avatarPic300, activity.homePageInfo.getAvatarPic());
            data.add(message);
        }
        if (data.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity.mContext, SnsPicturePreviewActivity.class);
        // The keys "from", "datas" and "index" must match the names the preview activity reads its
        // extras by.
        intent.putExtra("from", "avatar");
        intent.putExtra("datas", data);
        intent.putExtra("index", 0);
        activity.startActivity(intent);
    }
}
