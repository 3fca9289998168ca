/*
 * Acts on the operation dialog for the image currently shown in the preview pager. Only item
 * buttons do anything; radio clicks, item clicks and the back key are ignored.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.message.ChatSessionActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.views.MySelectedDialog;

final class PicturePreviewDialogListener implements MySelectedDialog.ClickListener {

    final AppPicturePreviewActivity activity;

    PicturePreviewDialogListener(AppPicturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void radioButtonClick(View v, int which, DialogItemContent content) {
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void itemButtonClick(View v, int which, DialogItemContent content) {
        // The pager position is used directly as an index into imageUrls, so the pages must line
        // up one-to-one with that list.
        int pos = this.activity.viewPager.getCurrentItem();
        String currentImage = this.activity.imageUrls.get(pos);
        if (which==0) {
            // Index 0 saves the image; if the image-cache call returns null, saving is skipped
            // without any notice.
            Bitmap bitmap = activity.mImageFetcher.getImageCache().a(activity.getResources(), currentImage);
            if (bitmap != null) {
                BitmapUtil.saveBitmap(activity.mContext, bitmap);
            }
        } else if (which==1) {
            // Index 1 forwards the image as a picture message built with only the image path set
            // and empty strings everywhere else; any other index does nothing.
            ChatPicMsg chatMsg = ChatMsgFactory.createPicMsgWithPaths("", "", currentImage, "");
            ChatSessionActivity.forwardPicMsg(activity, chatMsg);
        }
    }

    @Override
    public void backKeyClick(DialogInterface dialogInterface) {
    }
}
