/*
 * Opens the page for a tapped grid item. A newtab link with the assistant host and the /service
 * path opens the native service list; any other link opens in AshHtmlActivity with the item's
 * fields and the location appended as query parameters.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.net.Uri;

import com.galrarel.qianbao.im.model.ash.AshInfo;

final class AshItemClickListener implements AshInfoAdapter.OnItemClickListener {

	final AshActivity activity;

	AshItemClickListener(AshActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		// The position was fixed when the cell was bound; if infos has since shrunk below it, get
		// throws.
		AshInfo info = activity.infos.get(position);
		if (info != null) {

			// For example, an item with dirId 2 and id 5, at the initial coordinates, gets
			// pageId=2, menuId=5, lat=31.200478 and lng=121.48264 appended.
			Uri uri = Uri.parse(info.getLinkUrl());

			if ("newtab".equals(uri.getScheme()) && "home.assistant.example".equals(uri.getHost()) && "/service".equals(uri.getPath())) {
				AshServiceActivity.launch(activity);
			} else {
				// The parameters are appended to any existing query, with each value URL-encoded.
				String url = uri.buildUpon()
						.appendQueryParameter("pageId", String.valueOf(info.getDirId()))
						.appendQueryParameter("menuId", String.valueOf(info.getId()))
						.appendQueryParameter("title", String.valueOf(info.getName()))
						.appendQueryParameter("lat", String.valueOf(activity.latitude))
						.appendQueryParameter("lng", String.valueOf(activity.longitude))
						.build().toString();
				AshHtmlActivity.launch2(activity, url);
			}

		}
	}
}
