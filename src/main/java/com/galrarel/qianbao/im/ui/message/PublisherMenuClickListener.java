/*
 * Click handler for one top-level publisher menu button. It passes the menu data bound at
 * construction (content, id, URL type and URL) to the chat's shared menu handler.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.publisher.PublisherMenuData;

final class PublisherMenuClickListener implements View.OnClickListener {
	final PublisherChatActivity activity;
	final PublisherMenuData menuData;
	
	PublisherMenuClickListener(PublisherChatActivity activity, PublisherMenuData menuData) {
		this.activity = activity;
		this.menuData = menuData;
	}

	@Override public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		PublisherChatActivity.handleMenuClick(activity, menuData.getMenucontent(), menuData.getMenuid(), menuData.getUrltype(), menuData.getMenuurl());
	}
}
