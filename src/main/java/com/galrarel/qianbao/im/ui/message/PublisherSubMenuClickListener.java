/*
 * Click handler for a publisher menu button that has children: instead of running an action, it
 * passes the clicked view and the button's submenu entries to showSubMenuPopup.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.publisher.PublisherMenuData;

final class PublisherSubMenuClickListener implements View.OnClickListener {
	final PublisherChatActivity activity;
	final PublisherMenuData menuData;
	
	PublisherSubMenuClickListener(PublisherChatActivity activity, PublisherMenuData menuData) {
		this.activity = activity;
		this.menuData = menuData;
	}

	@Override public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.showSubMenuPopup(v, menuData.getSubmenudata());
	}
}
