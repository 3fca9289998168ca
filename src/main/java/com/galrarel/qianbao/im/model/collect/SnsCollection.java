/*
 * Wraps a chat message with a role flag, either ROLE_PUB or ROLE_USER, and treats two wrappers as
 * equal when their messages share a packet id.
 */
package com.galrarel.qianbao.im.model.collect;

import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;

public class SnsCollection {

	// 公众号身份标记
	public final static int ROLE_PUB = 1;
	// 普通用户身份标记
	public final static int ROLE_USER = 2;
	
	
	public ChatMsg chatMsg;

	// 消息角色
	public int role;

	@Override
	public boolean equals(Object o) {
		boolean result = true;
		if (this == o)
			return result;
		else if (o == null)
			result = false;
		else if (getClass() != o.getClass())
			result = false;
		else {
			SnsCollection item = (SnsCollection) o;
			// Two items that both have a null message are equal; otherwise equality rests only on
			// msgPacketId, so role never affects the result.
			if (chatMsg == null) {
				if (item.chatMsg != null) {
					result = false;
				}
			} else if (item.chatMsg == null || !chatMsg.msgPacketId.equals(item.chatMsg.msgPacketId)) {
				result = false;
			}
		}
		return result;
	}
}
