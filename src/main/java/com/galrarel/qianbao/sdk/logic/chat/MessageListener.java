/*
 * Callback receiving a result code, a Response and a message text.
 */
package com.galrarel.qianbao.sdk.logic.chat;

public interface MessageListener {
	public void handleMessage(int resultCode, Response response, String msg);
}
