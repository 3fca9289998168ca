/*
 * Volley success listener for the chat ad request. It unwraps the ChatADList response and hands
 * its items to the activity for display.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.ads.ChatADList;

/**
 * 获取广告后成功后的处理
 *
 */
final class ChatAdResponseListener implements Response.Listener {
	final ChatActivity activity;
	ChatAdResponseListener(final ChatActivity activity) {
		this.activity = activity;
	}
		
    @Override
    public final void onResponse(final Request request, final Object result) {
        ChatADList adList = ((ChatADList)result);
        // 显示聊天广告位...
        ChatADList data = adList.getData();
        // A response without a data block shows nothing and leaves the current ads as they are.
        if(data == null)
            return;
        
        activity.showChatAds(data.getItems());
    }
}
