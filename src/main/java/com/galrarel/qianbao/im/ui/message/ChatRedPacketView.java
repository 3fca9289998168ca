/*
 * Base for red-packet message views: it binds the packet description and a type label, builds the
 * long-press menu, and decides what a tap does. bindMessage stores the packet message before
 * calling the parent. onClick chooses between the pay login for a stored url, a CAS login to the
 * open-packet service, or the OpenRedPacketActivity screen. The static helpers work on the packet
 * message and activity of the view passed to them.
 */
package com.galrarel.qianbao.im.ui.message;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatRedPacketMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.redpacket.OpenRedPacketItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.redpacket.CasLoginHelper;
import com.galrarel.qianbao.im.ui.redpacket.OpenRedPacketActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 红包模板基类
 * 
 */
public abstract class ChatRedPacketView extends ChatView {

	protected ImageView imageView;
	protected TextView typeView;
	protected TextView descView;

	protected ChatRedPacketMsg packetMsg;

	// Asks the server to open the red packet of the given view
	static void openRedPacket(ChatRedPacketView view, String url) {
		// When msgChannel is 0 the packet's own userID pays; for any other channel it is the
		// logged-in user.
		String payUserId = view.packetMsg.msgChannel == 0 ? view.packetMsg.userID : HomeUserInfo.getInstance().getUserId();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("hbMainId", view.packetMsg.redPacketId);
		params.put("payUserId", payUserId);
		params.put("resend", view.packetMsg.resend);
		params.put("resendid", view.packetMsg.resendId);
		// msgType 2 sends the group id as toid; any other type sends the logged-in user's id.
		if (view.packetMsg.msgType == 2) {
			params.put("toid", view.packetMsg.groupID);
		} else {
			params.put("toid", HomeUserInfo.getInstance().getUserId());
		}
		// The reply is parsed as OpenRedPacketItem, and both success and error are passed to
		// listeners that hold this view.
		view.activity.getDataFromServer(1, url, params, OpenRedPacketItem.class, new RedPacketOpenResponseListener(view), new RedPacketOpenErrorListener(view));
	}

	// Stores a non-empty url on the message and saves it
	static void updatePacketUrl(ChatRedPacketView view, String url) {
		// A null or empty url is ignored, so this call never clears a url already stored on the
		// message.
		if (!TextUtils.isEmpty(url)) {
			view.packetMsg.url = url;
			ChatlistManager.getInstance().updateMsg(view.packetMsg);
		}
	}

	public ChatRedPacketView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

	public ChatRedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public void initViews(Context context, View parent) {
		super.initViews(context, parent);
		imageView = (ImageView) findViewById(R.id.chat_img_red_packet);
		typeView = (TextView) findViewById(R.id.chat_tv_red_packet_type);
		descView = (TextView) findViewById(R.id.chat_tv_red_packet_desc);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	protected final void bindMessage(int position, ChatMsg msg) {
		// packetMsg is assigned before the parent binds, so it is already set while the parent's
		// bindMessage runs.
		this.packetMsg = (ChatRedPacketMsg) msg;
		super.bindMessage(position, msg);

		descView.setText(this.packetMsg.description);
		// When the type matches none of the three, setText is not called and the label keeps its
		// current text.
		if (this.packetMsg.packetType.equals(ChatRedPacketMsg.normalType))
			typeView.setText(R.string.chat_red_packet_type_normal);
		else if (this.packetMsg.packetType.equals(ChatRedPacketMsg.luckType))
			typeView.setText(R.string.chat_red_packet_type_luck);
		else if (this.packetMsg.packetType.equals(ChatRedPacketMsg.wordType))
			typeView.setText(R.string.chat_red_packet_type_password);
	}

	@Override
	protected final List<DialogItemContent> buildMenuItems() {
		List<DialogItemContent> list = new ArrayList<DialogItemContent>();
		DialogItemContent item = new DialogItemContent();
		item.item_content = getResources().getString(R.string.chat_delete);
		list.add(item);
		// Delete is always the first item; resend is added second only when sendMsgStatus is 2 and
		// msgChannel is 1.
		if (this.msg.sendMsgStatus == 2 && this.msg.msgChannel == 1) {
			item = new DialogItemContent();
			item.item_content = getResources().getString(R.string.chat_resend);
			list.add(item);
		}
		return list;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

		boolean isNormal = ChatRedPacketMsg.normalType.equals(packetMsg.packetType);
		// A stored url comes first. With no url, a channel 1 packet of the normal type starts the
		// login to the open-packet url with the luckPacket flag true. Any other case, for example
		// a channel 0 packet, opens OpenRedPacketActivity.
		if (!TextUtils.isEmpty(packetMsg.url))
			showPayDialog(this.activity, packetMsg.url, false);
		else if (packetMsg.msgChannel == 1 && isNormal) {
			showPayDialog(this.activity, ServerUrl.URL_OPEN_RED_PACKET, true);
		} else {
			// This casts the view's context to Activity.
			OpenRedPacketActivity.start((Activity) this.getContext(), this.packetMsg);
		}
	}

	protected final void showPayDialog(BaseActivity activity, String url, boolean luckPacket) {
		CasLoginHelper helper = new CasLoginHelper(activity);
		// The callback receives this view, the luckPacket flag and the activity.
		helper.setServiceUrl(url).setListener(new RedPacketLoginCallback(this, luckPacket, activity)).startLogin();
	}
}
