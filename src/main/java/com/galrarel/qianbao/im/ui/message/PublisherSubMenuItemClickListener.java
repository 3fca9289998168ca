/*
 * Handles a tap on a submenu popup row. It takes the entry at the tapped position, closes the
 * popup, and runs that entry's fields through the same menu handler used by top-level buttons.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.publisher.PublisherMenuData;

import java.util.List;

final class PublisherSubMenuItemClickListener implements AdapterView.OnItemClickListener {
	final PublisherChatActivity activity;
	final List subMenus;
	
	PublisherSubMenuItemClickListener(PublisherChatActivity activity, List subMenus) {
		this.activity = activity;
		this.subMenus = subMenus;
	}

	@Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list holds PublisherMenuData.SubMenu elements and is indexed directly by the tapped
        // position, so its order must match the popup rows.
        PublisherMenuData.SubMenu subMenuEntity = (PublisherMenuData.SubMenu) subMenus.get(position);
    	activity.submenuPopup.dismiss();
		PublisherChatActivity.handleMenuClick(activity, subMenuEntity.getMenucontent(), subMenuEntity.getMenuid(), subMenuEntity.getUrltype(), subMenuEntity.getMenuurl());
	}
}
