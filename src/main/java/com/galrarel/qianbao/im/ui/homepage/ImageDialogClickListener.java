/*
 * Routes the user's choice from a web page image's options dialog. Positions 0 and 1 start tasks
 * on the owning fragment with the long-pressed image URL, and any other position passes the
 * fragment's stored QR code result to its QR handler. Only item button clicks do anything; the
 * list, radio and back key callbacks are empty.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

/**
 * 网页图片的操作：0保存图片，1转发给朋友；识别出二维码时按二维码内容跳转。
 */
final class ImageDialogClickListener implements MySelectedDialog.ClickListener {
    final WebViewTabFragment fragment;
    final String imageUrl;

    ImageDialogClickListener(WebViewTabFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public void itemButtonClick(View view, int position, DialogItemContent content) {
        if (position == 0) {
            // Each click builds a new task through the fragment's inner class, with the URL as its
            // single argument.
            fragment.new SavePicTask().execute(new String[]{imageUrl});
        } else if (position == 1) {
            fragment.new SaveAndForwardPicTask().execute(new String[]{imageUrl});
        } else {
            // qrCodeResult is read when the item is clicked, not when the dialog is built, so the
            // fragment's value at that moment is what gets handled.
            fragment.handleQrCodeContent(fragment.qrCodeResult);
        }
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void radioButtonClick(View view, int position, DialogItemContent content) {
    }

    @Override
    public void backKeyClick(DialogInterface dialog) {
    }
}
