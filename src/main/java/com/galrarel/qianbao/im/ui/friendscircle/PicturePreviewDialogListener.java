/*
 * Handles the picture preview's option dialog for the picture on the current pager page. Button
 * index 0 saves the picture, and index 1 forwards it through ChatSessionActivity.forwardPicMsg.
 * The other dialog callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.message.ChatSessionActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.io.File;

final class PicturePreviewDialogListener implements MySelectedDialog.ClickListener {

	final SnsPicturePreviewActivity activity;
	
	public PicturePreviewDialogListener(SnsPicturePreviewActivity activity) {
		this.activity = activity;
	}
	
	public void radioButtonClick(View view, int index, DialogItemContent content) {
		
	}
	
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	public void itemButtonClick(View v, int index, DialogItemContent dic) {
		int currItem = activity.viewPager.getCurrentItem();
		// The pager position indexes activity.pictures directly, so the pages and the list must
		// stay in the same order.
		ChatPicMsg currePic = activity.pictures.get(currItem);
		if (index == 0) {
			String localPath = currePic.url;
			String uri = null;
			if (!TextUtils.isEmpty(localPath)) {
				File imageFile = new File(localPath);
				if (imageFile.exists()) {
					uri = Uri.parse("file://" + imageFile.getAbsolutePath()).toString();
				}
			}							
			
			if (TextUtils.isEmpty(uri)) {
				uri = currePic.webUrl;
			}							
			
			Bitmap b = activity.mImageFetcher.getImageCache().a(activity.getResources(), uri);
			// When the image cache returns no bitmap for that URI, saving is skipped without any
			// message.
			if (b != null) {
				BitmapUtil.saveBitmap(activity.mContext, b);
			}							
		} else if (index == 1) {
			ChatSessionActivity.forwardPicMsg(activity, currePic);
		}
	}
	
	public void backKeyClick(DialogInterface dialog) {
		
	}
}
