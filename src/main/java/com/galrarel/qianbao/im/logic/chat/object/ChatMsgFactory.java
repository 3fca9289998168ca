/*
 * Builds chat message objects in two steps: a createX method makes one message subclass and sets
 * its contentType, subType and content fields, then fillCommonMsgFields (outgoing) or
 * fillMsgWithType (incoming) sets user, thread, msgType, date, channel and packet id. The WithDate
 * and Now variants, createTextMsgWithSubType and createFriendMsg do both steps in one call.
 * Outgoing fills replace the packet id with ChatUtil.generateTempName; incoming ones keep the
 * given id and generate one only when it is null or empty. For msgType 2 the group id is derived
 * from the thread name through ChatUtil.getChatId.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;

/**
 * 负责创建消息，消息基本参数的赋值
 */
public final class ChatMsgFactory
{
	/**
	 * 设置发送消息的一般参数
	 */
	public static void fillCommonMsgFields(ChatMsg cm, String userID, String groupId, String threadName, int msgType,
			long msgDate)
	{
		// Sets identity, type, date and id fields only; contentType and subType are left as the
		// preceding createX call set them, which is why the Now variants can override subType
		// afterwards.
		cm.userID = userID;
		cm.groupID = groupId;
		cm.thread = threadName;
		cm.msgType = msgType;
		// 这只是发送时间
		cm.date = msgDate;
		// The separator date starts equal to the send date; the receive path does not assign it
		// directly and calls ChatUtil.fixMsgDate instead.
		cm.seperatorDate = cm.date;
		// 这只是发送状态
		cm.sendMsgStatus = 0;
		// Channel 1 marks an outgoing message; fillMsgWithType sets 0 for received ones.
		cm.msgChannel = 1;
		// 此时生成该消息的模版id
		cm.msgPacketId = ChatUtil.generateTempName();
		// Only for msgType 2 with a null or empty groupId is the group id derived; a non-empty
		// groupId passed in is kept. Example: msgType 2, groupId null, thread "t" gives groupID =
		// ChatUtil.getChatId("t").
		if (msgType == 2 && TextUtils.isEmpty(groupId))
		{
			cm.groupID = ChatUtil.getChatId(threadName);
		}
	}

	/**
	 * 设置接收消息的一般参数
	 */
	public static void fillMsgWithType(ChatMsg cm, String userID, String threadName, int msgType, int contentType,
			int subType, String packetId, long msgDate)
	{
		// Unlike fillCommonMsgFields, this also sets contentType and subType, and it keeps the
		// caller's packet id instead of always generating one.
		cm.userID = userID;
		cm.thread = threadName;
		cm.msgType = msgType;
		cm.contentType = contentType;
		cm.subType = subType;
		cm.msgPacketId = packetId;
		// 1 代表发送 , 0 代表接收
		cm.msgChannel = 0;
		// 这只是发送时间
		cm.date = msgDate;
		// 根据日期重置下日期格式
		ChatUtil.fixMsgDate(cm, null);
		// TextUtils.isEmpty is true for both null and "", so either falls back to a generated
		// temporary id.
		if (TextUtils.isEmpty(cm.msgPacketId))
		{
			// 此时没有id只能新生成消息模版id
			cm.msgPacketId = ChatUtil.generateTempName();
		}
		// Here the group id is always taken from the thread name for msgType 2, since this method
		// has no groupId parameter to prefer.
		if (msgType == 2)
		{
			cm.groupID = ChatUtil.getChatId(threadName);
		}
	}

	/**
	 * 创建语音消息体
	 */
	public static ChatAudioMsg createAudioMsg(String duration, String url)
	{
		// Only content fields are set; user, thread, date and packet id stay unset until
		// fillCommonMsgFields or fillMsgWithType is applied.
		ChatAudioMsg cm = new ChatAudioMsg();
		cm.contentType = 4;
		cm.subType = 1;
		cm.duration = duration;
		cm.url = url;
		return cm;
	}

	/**
	 * 创建图片消息
	 */
	public static ChatPicMsg createPicMsg(Uri picLocalUri, String path1, String path2, int width, int height)
	{
		// picUri holds the local Uri and url and thumbnail the two given paths; the web URL fields
		// are not assigned here.
		ChatPicMsg cm = new ChatPicMsg();
		cm.contentType = 3;
		cm.subType = 1;
		cm.picUri = picLocalUri;
		cm.url = path1;
		cm.thumbnail = path2;
		cm.width = width;
		cm.height = height;
		return cm;
	}

	/**
	 * 创建图片消息并填入接收消息的基本参数
	 */
	public static ChatPicMsg createPicMsgWithDate(String userId, String threadName, int msgType, String packetId, long msgDate, String path1,
			String path2)
	{
		// Received pictures get only web URLs: path1 and path2 go to webUrl and webThumbnailUrl,
		// while url and thumbnail are not assigned.
		ChatPicMsg chatMsg = new ChatPicMsg();
		fillMsgWithType(chatMsg, userId, threadName, msgType, 3, 1, packetId, msgDate);
		chatMsg.webUrl = path1;
		chatMsg.webThumbnailUrl = path2;
		return chatMsg;
	}

	/**
	 * 创建带本地与网络路径的图片消息
	 */
	public static ChatPicMsg createPicMsgWithPaths(String path1, String path2, String webUrl, String webThumbnailUrl)
	{
		// Sets the two local paths and the two web URLs together, with the same content and sub
		// type as createPicMsg.
		ChatPicMsg cm = new ChatPicMsg();
		cm.contentType = 3;
		cm.subType = 1;
		cm.url = path1;
		cm.thumbnail = path2;
		cm.webUrl = webUrl;
		cm.webThumbnailUrl = webThumbnailUrl;
		return cm;
	}

	/**
	 * 创建只带标记、不带路径的图片消息
	 */
	public static ChatPicMsg createPicMsgOfType(int extraFlag)
	{
		// Every path field is nulled explicitly, so only the type codes and extraFlag carry data.
		ChatPicMsg cm = new ChatPicMsg();
		cm.contentType = 3;
		cm.subType = 1;
		cm.url = null;
		cm.extraFlag = extraFlag;
		cm.thumbnail = null;
		cm.webUrl = null;
		cm.webThumbnailUrl = null;
		return cm;
	}

	/**
	 * 创建文本消息
	 */
	public static ChatTextMsg createTextMsg(String content)
	{
		ChatTextMsg cm = new ChatTextMsg();
		cm.contentType = 1;
		cm.subType = 1;
		cm.content = content;
		return cm;
	}

	/** 特殊文本消息 */
	public static ChatTextMsg createSpecialTextMsg(String content)
	{
		ChatTextMsg cm = new ChatTextMsg();
		// Same ChatTextMsg class as createTextMsg, but stamped with contentType 6 and subType 1101
		// instead of 1 and 1.
		cm.contentType = 6;
		cm.subType = 1101;
		cm.content = content;
		return cm;
	}

	/**
	 * 创建文本消息并填入接收消息的基本参数
	 */
	public static ChatTextMsg createTextMsgWithDate(String userId, String threadName, int msgType, String packetId, long msgDate,
			String content)
	{
		// createTextMsg sets content and types 1/1, then fillMsgWithType writes the same types
		// again together with the receive fields.
		ChatTextMsg cm = createTextMsg(content);
		fillMsgWithType(cm, userId, threadName, msgType, 1, 1, packetId, msgDate);
		return cm;
	}

	/**
	 * 系统通知消息
	 */
	public static ChatTextMsg createNoticeTextMsg(String content)
	{
		ChatTextMsg cm = new ChatTextMsg();
		// Differs from createTextMsg only by contentType 5 instead of 1.
		cm.contentType = 5;
		cm.subType = 1;
		cm.content = content;
		return cm;
	}

	/**
	 * 创建名片消息
	 * 
	 * @param uType
	 *            用户类型
	 * @param userName
	 *            用户名(id)
	 * @param userNickName
	 *            用户名称(昵称)
	 * @param userPic
	 *            用户头像
	 */
	public static ChatVcardMsg createVcardMsg(int uType, String userName, String userNickName, String userPic)
	{
		// userName is stored as userId, userNickName as nickName and userPic as avatarPic;
		// remarkName, signature, sex and age are not assigned here.
		ChatVcardMsg cm = new ChatVcardMsg();
		cm.contentType = 6;
		cm.subType = 401;
		cm.uType = uType;
		cm.userId = userName;
		cm.nickName = userNickName;
		cm.avatarPic = userPic;
		return cm;
	}

	/**
	 * 创建链接分享消息
	 * 
	 * @param titleName
	 *            标题
	 * @param imageurl
	 *            图片的url
	 * @param url
	 *            分享连接的url
	 * @param source
	 *            来源
	 */
	public static ChatShareLinkMsg createShareLinkMsg(String titleName, String imageurl, String url, String source,
			String description)
	{
		ChatShareLinkMsg cm = new ChatShareLinkMsg();
		cm.contentType = 6;
		cm.subType = 701;
		cm.title = titleName;
		cm.imgUrl = imageurl;
		cm.url = url;
		cm.source = source;
		cm.description = description;
		return cm;

	}

	/**
	 * 创建红包消息
	 */
	public static ChatRedPacketMsg createRedPacketMsg(String id, String name, String packetType, String resend)
	{
		// Arguments land in differently named fields: id becomes redPacketId and name becomes
		// description.
		ChatRedPacketMsg cm = new ChatRedPacketMsg();
		cm.contentType = 6;
		cm.subType = 1001;
		cm.packetType = packetType;
		cm.redPacketId = id;
		cm.description = name;
		cm.resend = resend;
		return cm;
	}

	/**
	 * 创建任务消息
	 */
	public static ChatTaskMsg createTaskMsg(String taskId, String name, String icon, String price, String remaining,
			String ownerId, String ownerName, String isAuth)
	{
		ChatTaskMsg cm = new ChatTaskMsg();
		cm.contentType = 6;
		cm.subType = 702;
		cm.name = name;
		cm.icon = icon;
		cm.taskId = taskId;
		cm.price = price;
		cm.remaining = remaining;
		cm.ownerId = ownerId;
		cm.ownerName = ownerName;
		cm.isAuth = isAuth;
		return cm;
	}

	/**
	 * 创建好友请求消息
	 */
	public static ChatFriendMsg createFriendMsg(final String userID, final String threadName, String packetId,
			long msgDate, String content, int relation)
	{
		// Builds its own thread name by joining the given thread with -800201 and does not call
		// fillMsgWithType, so groupID is not assigned even for this path.
		String threadFriendName = ChatUtil.joinWithId(threadName, -800201L);
		long localDate = msgDate;
		int msgType = 4;
		int subType = -800201;
		int contentType = 6;
		ChatFriendMsg cm = new ChatFriendMsg();
		cm.userID = userID;
		cm.thread = threadFriendName;
		cm.msgType = msgType;
		cm.contentType = contentType;
		cm.subType = subType;
		cm.msgPacketId = packetId;
		cm.msgChannel = 0;// 1 代表发送 , 0 代表接收
		cm.date = localDate;
		// A throwaway ChatMsg carries the latest date stored for this subType by the
		// ChatlistManager singleton and is passed to fixMsgDate where fillMsgWithType passes null;
		// cm.date is assigned before this call, the same order fillMsgWithType keeps.
		ChatMsg tmpCMsg = new ChatMsg();
		tmpCMsg.date = (ChatlistManager.getInstance().getLatestDateBySubtype(subType));
		ChatUtil.fixMsgDate(cm, tmpCMsg);
		// Null or empty packet ids fall back to a generated temporary id, as in fillMsgWithType.
		if (TextUtils.isEmpty(cm.msgPacketId))
		{
			// 此时没有id只能新生成消息模版id
			cm.msgPacketId = ChatUtil.generateTempName();
		}
		cm.content = content;
		cm.relation = relation;
		return cm;
	}

	/**
	 * 创建指定子类型的展示类文本消息
	 */
	public static ChatTextMsg createTextMsgWithSubType(String userID, String threadName,int msgType,String packetId,long msgDate,int subType,String content)
	{
		// contentType is fixed at 6 and the caller picks the subType; content is set after
		// fillMsgWithType, which does not touch it.
		ChatTextMsg cm = new ChatTextMsg();
		int contentType = 6;
		fillMsgWithType(cm, userID, threadName, msgType, contentType, subType, packetId,msgDate);
		cm.content = content;
		return cm;
	}
	
	/**
	 * 创建商品消息
	 */
	public static ChatCommodityMsg createCommodityMsg(String id, String title, String imgUrl, String price, String count,
			String date, boolean isSend)
	{
		// Argument names and fields differ: count goes to inventory, date to url and isSend to
		// valid; readers must use the field names.
		ChatCommodityMsg cm = new ChatCommodityMsg();
		cm.contentType = 6;
		cm.subType = 901;
		cm.id = id;
		cm.title = title;
		cm.imgUrl = imgUrl;
		cm.price = price;
		cm.inventory = count;
		cm.url = date;
		cm.valid = isSend;
		return cm;
	}

	public static ChatCommodityMsg createCommodityMsgNow(String userID, String id, String title, String imgUrl,
			String price, String count)
	{
		// Starts from createCommodityMsg with a null url and valid false.
		ChatCommodityMsg cm = createCommodityMsg(id, title, imgUrl, price, count, null, false);
		// Outgoing fill with msgType 4 and no group or thread; it leaves subType alone, so the
		// override on the next line survives.
		fillCommonMsgFields(cm, userID, null, null, 4, System.currentTimeMillis());
		// Replaces the 901 set by createCommodityMsg, so this message carries -800901.
		cm.subType = -800901;
		cm.visible = true;
		return cm;
	}

	public static ChatCommodityOrderMsg createCommodityOrderMsg(String id, String refundOrderId, String title,
			String imgUrl, String price, String quantity, String date, String status, int member, String userID,
			String servicePeriod, String servicePrice, String secretarial, boolean isSend)
	{
		// Arguments map to fields as follows: price to total, quantity to remark, date to
		// refundAmount, servicePeriod to number, status to state, servicePrice to refundState,
		// member to stateValue, userID to buyerId, secretarial to guarantee and isSend to visible.
		ChatCommodityOrderMsg cm = new ChatCommodityOrderMsg();
		cm.contentType = 6;
		cm.subType = 902;
		cm.id = id;
		cm.refundOrderId = refundOrderId;
		cm.title = title;
		cm.imgUrl = imgUrl;
		cm.remark = quantity;
		cm.total = price;
		cm.refundAmount = date;
		cm.number = servicePeriod;
		cm.state = status;
		cm.refundState = servicePrice;
		cm.stateValue = member;
		cm.buyerId = userID;
		cm.guarantee = secretarial;
		cm.visible = isSend;
		return cm;
	}

	public static ChatCommodityOrderMsg createCommodityOrderMsgNow(String userID, String id, String refundOrderId, String title, String imgUrl, String price, String quantity, String date, String status,
			int member, String from, String servicePeriod, String servicePrice, String secretarial, boolean isSend)
	{
		// The from argument fills the userID slot of createCommodityOrderMsg and so ends up as
		// buyerId, while this method's own userID goes to cm.userID through fillCommonMsgFields.
		ChatCommodityOrderMsg cm = createCommodityOrderMsg(id, refundOrderId, title, imgUrl, price, quantity, date, status, member, from,
				servicePeriod, servicePrice, secretarial, isSend);
		fillCommonMsgFields(cm, userID, null, null, 4, System.currentTimeMillis());
		// As in createCommodityMsgNow, the 902 subtype is replaced after the fill, here by
		// -800902, and enabled is set.
		cm.subType = -800902;
		cm.enabled = true;
		return cm;
	}
}
