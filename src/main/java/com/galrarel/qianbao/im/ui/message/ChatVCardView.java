/*
 * Shows a shared contact card and opens that contact's screen when tapped. initViews finds the
 * avatar and name views in chat_vcard. bindMessage stores the ChatVcardMsg, shows its nickname and
 * loads avatarPic through a Fresco controller. onClick uses uType: 0 opens SnsUserActivity and 1
 * opens PublisherDetailActivity, both tagged VCARD_SHARE. Any other value does nothing. Subclasses
 * set the container background and the outer template.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatVcardMsg;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.publisher.PublisherDetailActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public abstract class ChatVCardView extends ChatView {
	
	//views
	protected SimpleDraweeView avatarView2;
	protected TextView nameView2;
	
	//data
	protected ChatVcardMsg vcardMsg;
	
	public ChatVCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ChatVCardView(Context context, ChatMsgAdapter adapter) {
		super(context, adapter);
	}
	
	@Override
	public void initViews(Context context, View contentView) {
		super.initViews(context, contentView);
		
		avatarView2 = (SimpleDraweeView) findViewById(R.id.img_vcard_avatar);
		nameView2 = (TextView) findViewById(R.id.txt_vcard_name);
	}

	@Override
	public void bindListener() {
		super.bindListener();
	}

	@Override
	public void initData() {
		super.initData();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.chat_vcard;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// vcardMsg stays null until bindMessage has run. The two checks are independent, but uType
		// can match at most one of them.
		if(vcardMsg.uType == 0){
			SnsUserActivity.launchWithSource(activity, vcardMsg.userId,
					FriendAddSource.VCARD_SHARE);
		}
		if(vcardMsg.uType == 1){
			PublisherDetailActivity.startWithSource(activity,
					vcardMsg.userId,FriendAddSource.VCARD_SHARE);
		}
	}
	
	@Override
	protected final void bindMessage(int position, ChatMsg msg) {
		// Stored before super.bindMessage, so vcardMsg already matches msg while the base binding
		// runs.
		vcardMsg = (ChatVcardMsg) msg;
		super.bindMessage(position, msg);
		
		//title
		String nickName = vcardMsg.nickName;
		// A null or empty nickname shows the unknown string instead.
		if(TextUtils.isEmpty(nickName)) {
			nickName = getResources().getString(R.string.unknow_str);
		}
		nameView2.setText(nickName);
		
		// A new controller is set on every bind, so a reused view switches to the current
		// message's avatar.
		avatarView2.setController(FrescoImageControllerFactory.staticInstance(vcardMsg.avatarPic));
	}
	
}
