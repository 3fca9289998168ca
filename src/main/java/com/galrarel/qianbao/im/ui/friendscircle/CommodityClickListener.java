/*
 * Handles a tap on a shared commodity card. The tap is first passed to NBSEventTrace, then an
 * analytics event named by a string resource is sent. Last, the product share page opens for the
 * commodity's id. Both calls use the owning view's context.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

/**
 * Commodity click listener.
 */
final class CommodityClickListener implements View.OnClickListener {

	/**
	 * The card view that owns this listener. It supplies the context and the commodity whose id is
	 * opened.
	 */
	final FriendsCircleShareCommodityView view;

	CommodityClickListener(FriendsCircleShareCommodityView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Qianbao3Part.onEvent(view.context,
				view.context.getString(R.string.umeng_string_0003005));
		ShoppingCartSupportActivity.openProductShare(view.context,
				view.commodity.id);
	}
}
