/*
 * Chat message that holds a Runnable in its public action field.
 */
package com.galrarel.qianbao.im.logic.chat.object;

/**
 * 
 * 可执行消息
**/
public class ChatActionMsg extends ChatMsg {
	public Runnable action;	//要执行的操作 
}
