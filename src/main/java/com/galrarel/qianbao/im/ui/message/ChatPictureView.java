/*
 * Shared base for chat picture bubbles. bindMessage stores the picture message, sizes the image
 * box from the stored width and height, and loads a local or web thumbnail with a callback;
 * setImageViewParams lets a decoded bitmap's real size correct the box later. A click gathers
 * every picture message in the adapter into the preview activity's static list and opens it at the
 * clicked one, and deleting the message also deletes its local files.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.views.shapeimageview.mask.PorterShapeImageView;

import java.io.File;

public abstract class ChatPictureView extends ChatView {
    /**
     * Shared by every bubble; 0 means not yet read from resources, so initData loads each value on
     * first use only.
     */
    static protected int pictureSizeLarge;
    static protected int pictureSizeSmall;

    protected PorterShapeImageView pictureView;
    protected TextView progressText;
    protected ChatPicMsg picMsg;

    public ChatPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPictureView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View layout) {
        super.initViews(context, layout);

        pictureView = (PorterShapeImageView) findViewById(R.id.chat_img);
        progressText = (TextView) findViewById(R.id.chat_tv_progress);
    }

    @Override
    public void initData() {
        super.initData();

        if (pictureSizeLarge == 0) {
            pictureSizeLarge = getResources().getDimensionPixelSize(R.dimen.chat_picture_size1);
        }

        if (pictureSizeSmall == 0) {
            pictureSizeSmall = getResources().getDimensionPixelSize(R.dimen.chat_picture_size2);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // The static list is rebuilt from the adapter on each click, so it matches the chat as
        // currently loaded.
        ChatPicturePreviewActivity.previewPics.clear();

        int index = 0;
        int size = adapter.getCount();
        for (int i = 0; i < size; i++) {
            ChatMsg msg = adapter.getMessage(i);
            if (msg instanceof ChatPicMsg) {
                // The index is read before the add, so it is the clicked message's position in the
                // list. Example: messages [text, A, B, text, C] with B clicked give [A, B, C] and
                // index 1; if no id matches, index stays 0.
                if (msg.id == picMsg.id) {
                    index = ChatPicturePreviewActivity.previewPics.size();
                }
                ChatPicturePreviewActivity.previewPics.add((ChatPicMsg) msg);
            }
        }

        Intent intent = new Intent(getContext(), ChatPicturePreviewActivity.class);
        intent.putExtra("index", index);
        getContext().startActivity(intent);
    }

    @Override
    protected void bindMessage(int position, ChatMsg msg) {
        // Stored before super.bindMessage so picMsg is already set for anything the base binding
        // calls.
        picMsg = (ChatPicMsg) msg;

        super.bindMessage(position, msg);

        applySizeParams(picMsg.width, picMsg.height);

        // Use the local thumbnail when it exists, otherwise the web thumbnail
        Object imageSource = null;
        // Only channel 1 messages with an existing local thumbnail file use a LocalImageSource;
        // every other case falls back to webThumbnailUrl.
        if (picMsg.msgChannel == 1
                && !TextUtils.isEmpty(picMsg.thumbnail)
                && new File(picMsg.thumbnail).exists()) {
            imageSource = new com.android.bitmapfun.source.LocalImageSource(picMsg.picUri == null ? null : picMsg.picUri.toString(), picMsg.thumbnail, 1, true);
        }

        if (imageSource == null) {
            imageSource = picMsg.webThumbnailUrl;
        }
        activity.getImageFetcher().loadImage(imageSource, pictureView, BitmapUtil.getDefaultChatBitmap(),
                new ChatPictureImageLoadCallback(this));

    }

    /**
     * Takes the bitmap's size as the message's width and height and resizes the box; a null bitmap
     * changes nothing.
     */
    final void setImageViewParams(Bitmap bitmap) {
        if (bitmap != null) {
            picMsg.width = bitmap.getWidth();
            picMsg.height = bitmap.getHeight();

            applySizeParams(picMsg.width, picMsg.height);
        }
    }

    private void applySizeParams(int width, int height) {
        if (width != 0 && height != 0) {
            RelativeLayout.LayoutParams picParams = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();
            // Only orientation matters, not exact size: 800×600 gets large by small, 600×800 small
            // by large, 500×500 small by small. A zero width or height leaves the layout params
            // untouched.
            if (width > height) {
                //横图
                picParams.width = pictureSizeLarge;
                picParams.height = pictureSizeSmall;
            } else if (width < height) {
                //竖图
                picParams.width = pictureSizeSmall;
                picParams.height = pictureSizeLarge;
            } else {
                picParams.width = pictureSizeSmall;
                picParams.height = pictureSizeSmall;
            }
            pictureView.setLayoutParams(picParams);
        }
    }

    @Override
    protected final void deleteMessage() {
        super.deleteMessage();

        // Also remove the locally stored picture files
        if (!TextUtils.isEmpty(picMsg.url)) {
            String path = picMsg.url;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }

        if (!TextUtils.isEmpty(picMsg.thumbnail)) {
            String path = picMsg.thumbnail;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected final void updateSendStatus() {
        // Status shows only for channel 1 messages whose progress bar and icon exist:
        // sendMsgStatus 2 shows the icon and layout and hides progress and text, other statuses
        // hide the layout.
        if (msg.msgChannel == 1 && progressBar != null && statusIcon != null) {
            if (msg.sendMsgStatus == 2) {
                progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
            } else {
                statusLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            if (statusLayout != null) {
                statusLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected final void showResendDialog() {
        // Resets the progress figure before the resend dialog, so the percentage shown by
        // ChatPictureRightView starts from 0% again.
        picMsg.displayFlag = 0;
        super.showResendDialog();
    }
}
