/*
 * Base for public-account message views: it holds the title, date and picture views that
 * subclasses fill, builds a thumbnail query suffix, and opens links in HTMLViewerActivity while
 * sending an open-link event. Its initViews only records the activity, so subclasses call it
 * before they use this.activity.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.QBEvent;

import java.util.Locale;

/**
 * 公众号模板父类
 * 
 */
public abstract class ChatPublicView extends ChatView
{
	protected TextView titleView;
	protected TextView dateView;
	protected RecyclingImageView pictureView;

	protected String imageParams;

	/**
	 * Static, so these are read from resources once and then shared by every instance; 0 means not
	 * yet read.
	 */
	protected static int pictureWidth;
	protected static int pictureHeight;

	public ChatPublicView(Context context, ChatMsgAdapter adapter)
	{
		super(context, adapter);
	}

	public ChatPublicView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void initViews(Context context, View parent)
	{
		// The cast requires the view to be created with a ChatActivity context.
		this.activity = ((ChatActivity) context);
	}

	@Override
	public void initData()
	{
		if (pictureWidth == 0)
			pictureWidth = getResources().getDimensionPixelSize(R.dimen.publisher_big_picture_width);
		if (pictureHeight == 0)
			pictureHeight = getResources().getDimensionPixelSize(R.dimen.publisher_big_picture_height);
		// Height comes before width; with a height of 300 and a width of 600 this gives
		// ?imageView2/1/h/300/w/600.
		this.imageParams = String.format(Locale.getDefault(), "?imageView2/1/h/%d/w/%d", Integer.valueOf(pictureHeight), Integer.valueOf(pictureWidth));
	}

	protected final void openLink(String url, String source)
	{
		Intent intent = new Intent(this.activity, HTMLViewerActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("userId", this.msg.userID);
		// sourceChannel is always 0 here, and the source argument is used only for the event.
		intent.putExtra("sourceChannel", 0);
		this.activity.startActivity(intent);
		
		QBEvent.sendOpenLinkEvent(this.activity, "jump", "publish", "", source, HomeUserInfo.getInstance().getUserId(), url);
	}
}
