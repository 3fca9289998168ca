/*
 * Opens a tapped saved picture in the full-screen preview, passing the message through the preview
 * screen's static list.
 */
package com.galrarel.qianbao.im.ui.collection;

import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.ui.message.ChatPicturePreviewActivity;

/**
 * Tapping a saved picture shows it full screen.
 */
final class CollectionPicClickListener implements View.OnClickListener {
    final CollectionPicView view;
    final ChatPicMsg msg;

    CollectionPicClickListener(CollectionPicView view, ChatPicMsg msg) {
        this.view = view;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        // The static list is emptied first so the preview holds only this picture, and "index" 0
        // selects it.
        ChatPicturePreviewActivity.previewPics.clear();
        ChatPicturePreviewActivity.previewPics.add(msg);
        Intent intent = new Intent(view.getContext(), ChatPicturePreviewActivity.class);
        intent.putExtra("index", 0);
        view.getContext().startActivity(intent);
    }
}
