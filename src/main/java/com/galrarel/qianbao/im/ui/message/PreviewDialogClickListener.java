/*
 * Runs the long-press action dialog of the picture preview for whichever page the pager shows. The
 * first button saves that picture to storage and the second forwards the picture message to
 * another chat. Other buttons and the remaining dialog callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.io.File;

final class PreviewDialogClickListener implements MySelectedDialog.ClickListener {
    final ChatPicturePreviewActivity activity;

    PreviewDialogClickListener(ChatPicturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void radioButtonClick(View view, int position, DialogItemContent content) {
    }

    @Override
    public final void itemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void itemButtonClick(View view, int position, DialogItemContent content) {
        // The current pager index selects the message, so msgList must be in the same order as the
        // pager pages.
        int current = activity.viewPager.getCurrentItem();
        ChatPicMsg chatMsg = activity.msgList.get(current);
        if (position == 0) {
            String fileUrl = null;
            String path = chatMsg.url;
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    fileUrl = Uri.parse("file://" + file.getAbsolutePath()).toString();
                }
            }
            String url = fileUrl;
            // With no usable local file, the remote webUrl is used instead.
            if (TextUtils.isEmpty(fileUrl)) {
                url = chatMsg.webUrl;
            }
            // The chosen string is passed with the resources to the image cache; nothing is saved
            // when no bitmap comes back.
            Bitmap bm = activity.mImageFetcher.getImageCache().a(activity.getResources(), url);
            if (bm != null)
                BitmapUtil.saveBitmap(activity.mContext, bm);
        } else if (position == 1) {
            ChatSessionActivity.forwardMessage(activity, chatMsg);
        }
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
