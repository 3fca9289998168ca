/*
 * Shows a text message with face images and tappable links. bindMessage converts the content with
 * FaceUtil's CHAT_TEXTVIEW set. It then adds an HtmlClickableSpan over each ChatLinkMatcher match.
 * LinkMovementMethod lets those spans respond to taps. bindListener builds the
 * ChatTextViewCallback that every span gets as its interceptor, so it should run before
 * bindMessage. The package-visible longPressed flag is set by onLongClick, cleared on each touch
 * down and cleared again by hideMenu.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.BaseClickableSpan;
import com.galrarel.qianbao.im.logic.chat.HtmlClickableSpan;
import com.galrarel.qianbao.im.logic.chat.ChatLinkMatcher;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.utils.FaceUtil;

import java.util.List;
import java.util.regex.Matcher;

public abstract class ChatTextView extends ChatView {
	final static Handler handler = new Handler();
	
	//views
	protected FaceTextView textView;
	/**
	 * Assigned in bindListener and handed to every link span by linkify.
	 */
	private BaseClickableSpan.ClickInterceptor linkClickListener;
	
	boolean longPressed = false;
	
	public ChatTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ChatTextView(Context context, ChatMsgAdapter adapter) {
		super(context, adapter);
	}
	
	@Override
	public void initViews(Context context, View contentView) {
		super.initViews(context, contentView);
		
		//no more background
		contentContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		
		textView = (FaceTextView) findViewById(R.id.chat_tv_msg);
		// Without a LinkMovementMethod the clickable spans would get no taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		int id = R.color.clickable_bg_color;
		int color = getResources().getColor(id);
		// Gives a pressed link the clickable_bg_color highlight.
		textView.setHighlightColor(color);
	}

	@Override
	public void bindListener() {
		super.bindListener();
		
		textView.setOnLongClickListener(this);
		// The callback keeps a reference to this view.
		linkClickListener = new ChatTextViewCallback(this);
	}

	@Override
	public void initData() {
		super.initData();
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
	
	
	@Override
	public boolean onLongClick(View v) {
		/* linkclick操作与long click操作需要进行互斥, 否则可能会同时触发
		 */
		longPressed = true;
		// The flag is set before delegating, so it is already true while the base long-click
		// handling runs.
		return super.onLongClick(v);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A new touch starts without any long-press state left over from an earlier one.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			longPressed = false;
		}
		// The reset above happens before children see the event, so the new gesture starts with
		// the flag false.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected final void bindMessage(int position, ChatMsg msg) {
		super.bindMessage(position, msg);
		
		//handle link and face
		ChatTextMsg textMsg = (ChatTextMsg)this.msg;
		CharSequence cs = FaceUtil.getInstance().formatTextToFace(textMsg.content, FaceUtil.FACE_TYPE.CHAT_TEXTVIEW);
		// An existing Spannable gets its spans in place. Any other CharSequence is copied into a
		// SpannableString first, because setSpan needs a Spannable.
		if(cs instanceof Spannable) {
		    Spannable sWordtoSpan = (Spannable) cs;
	        linkify(sWordtoSpan);
	        textView.setText(sWordtoSpan);
        }else {
        	SpannableString sString = new SpannableString(cs);
        	linkify(sString);
        	textView.setText(sString);
        }
	}
	
	
	/** Ends the long-press state once the link click that followed it has been handled. */
	static void hideMenu(ChatTextView view) {
		// Static and package-visible, so code holding a ChatTextView can clear its flag.
		view.longPressed = false;
	}

	@Override
	protected List<DialogItemContent> buildMenuItems() {
		List<DialogItemContent> items = super.buildMenuItems();
		
		//copy
		DialogItemContent item = new DialogItemContent();
		item.item_content = getResources().getString(R.string.chat_copy);
		// Index 0 puts the copy entry ahead of every item from the base menu.
		items.add(0, item);
		
		return items;
	}
	
	/**
	 * Each match gets its own span built from the activity, the matched url, the sender's userID
	 * and the link color. The span covers exactly m.start() to m.end(), so a match over characters
	 * 4 to 15 is tappable only there. EXCLUSIVE_EXCLUSIVE means text inserted at either edge does
	 * not join the span.
	 */
	private void linkify(Spannable sWordtoSpan) {
		Matcher m = ChatLinkMatcher.match(sWordtoSpan.toString());
		while (m.find()) {
			String url = m.group();
			HtmlClickableSpan span = new HtmlClickableSpan(activity, 
					url, msg.userID, R.color.link_color);
			span.setClickInterceptor(linkClickListener);
			sWordtoSpan.setSpan(span, m.start(), m.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
	
}
