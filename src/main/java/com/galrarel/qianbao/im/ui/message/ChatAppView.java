/*
 * Abstract chat bubble for app-share and game-gift messages. initViews finds the card views, and
 * bindListener makes the whole card clickable and long-clickable. bindMessage fills the icon and
 * text rows from whichever of the two message types is bound. onClick opens that message's url
 * through StoreSubProjectLogin, with a ChatAppLoginCallback as listener. Left and right subclasses
 * supply the template layout and the card background.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatAppMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatGameGiftMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.appstore.StoreSubProjectLogin;
import com.galrarel.qianbao.im.utils.BitmapUtil;

import java.util.List;

/**
 * APP分享
 * 
 */
public abstract class ChatAppView extends ChatView {

	/**
	 * Card container; it is protected so the subclasses can set its background after
	 * super.initViews has assigned it.
	 */
	protected LinearLayout contentContainer5;
	
	private RecyclingImageView iconImage;
	private TextView titleText;
	private TextView text0View;
	private TextView text1View;
	private TextView text2View;
	private TextView text3View;
	
	public ChatAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public ChatAppView(Context context, ChatMessageAdapter adapter) {
        super(context, adapter);
    }
	
	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		
		contentContainer5 = (LinearLayout) findViewById(R.id.content_container);
		iconImage = (RecyclingImageView) findViewById(R.id.img_icon);
		titleText = (TextView) findViewById(R.id.tv_title);
		text1View = (TextView) findViewById(R.id.tv_text1);
		text2View = (TextView) findViewById(R.id.tv_text2);
		text3View = (TextView) findViewById(R.id.tv_text3);
		text0View = (TextView) findViewById(R.id.tv_text0);
	}
	
	@Override
	public void bindListener() {
		super.bindListener();
		
		contentContainer5.setOnClickListener(this);
		contentContainer5.setOnLongClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
	}
    
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	// The url stays empty for any other message type, and the login flow is still started with
    	// it.
    	String url = "";
    	if (msg instanceof ChatAppMsg) {
    		url = ((ChatAppMsg)msg).url;
    	} else if (msg instanceof ChatGameGiftMsg) {
    		url = ((ChatGameGiftMsg)msg).url;
    	}
    	new StoreSubProjectLogin(activity).setServiceUrl(url)
			.setListener(new ChatAppLoginCallback(this))
			.startLogin();
    }
    
	/**
	 * Final, so both sides share it. App messages fill the title, description, download count and
	 * extra info rows. Gift messages fill only the title and text0 (with the description). Every
	 * row is set on each bind, so a row shown for an earlier message is hidden again.
	 */
	@Override
	protected final void bindMessage(int position, ChatMsg msg) {
		super.bindMessage(position, msg);
		if (this.msg instanceof ChatAppMsg) {
			ChatAppMsg chatMsg = ((ChatAppMsg)this.msg);
			String iconUrl = chatMsg.icon;
			activity.getImageFetcher().loadImage(iconUrl, iconImage, BitmapUtil.getDefaultBitmap());
			setTextOrHide(titleText, chatMsg.title);
			setTextOrHide(text0View, null);
			setTextOrHide(text1View, chatMsg.description);
			// An empty count is passed through unchanged so the row is hidden; a count of "1200"
			// is shown as "1200人下载".
			setTextOrHide(text2View, TextUtils.isEmpty(chatMsg.downloadCount) ? chatMsg.downloadCount : chatMsg.downloadCount + "人下载");
			setTextOrHide(text3View, chatMsg.extraInfo);
		} else if (this.msg instanceof ChatGameGiftMsg) {
			ChatGameGiftMsg chatMsg = ((ChatGameGiftMsg)this.msg);
			String iconUrl = chatMsg.icon;
			activity.getImageFetcher().loadImage(iconUrl, iconImage, BitmapUtil.getDefaultBitmap());
			setTextOrHide(titleText, chatMsg.title);
			setTextOrHide(text0View, chatMsg.description);
			setTextOrHide(text1View, null);
			setTextOrHide(text2View, null);
			setTextOrHide(text3View, null);
		}
	}
	
	/**
	 * A null or empty text sets the row to GONE so it takes no space; any other text makes the row
	 * visible and shows it.
	 */
	private static void setTextOrHide(TextView view, String text) {
		if (!TextUtils.isEmpty(text)) {
			view.setVisibility(View.VISIBLE);
			view.setText(text);
		} else {
			view.setVisibility(View.GONE);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.chat_app;
	}

	/**
	 * Final, and it keeps the base menu unchanged for every app bubble.
	 */
	@Override
	protected final List<DialogItemContent> buildMenuItems() {
		return super.buildMenuItems();
	}
}
