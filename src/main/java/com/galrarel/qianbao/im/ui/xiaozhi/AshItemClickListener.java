package com.galrarel.qianbao.im.ui.xiaozhi;

import android.net.Uri;

import com.galrarel.qianbao.im.model.ash.AshInfo;

final class AshItemClickListener implements AshInfoAdapter.OnItemClickListener {

	final AshActivity activity;

	AshItemClickListener(AshActivity activity) {
		this.activity = activity;
	}

	/**
	 * Menu entries pointing at the service page open the native list; all others open as a web
	 * page with ids, title and coordinates appended.
	 */
	@Override
	public final void onItemClick(int position) {
		AshInfo info = activity.infos.get(position);
		if (info != null) {

			Uri uri = Uri.parse(info.getLinkUrl());

			if ("newtab".equals(uri.getScheme()) && "home.assistant.example".equals(uri.getHost()) && "/service".equals(uri.getPath())) {
				AshServiceActivity.launch(activity);
			} else {
				// The query is built by plain concatenation, so the name is not URL-encoded and a
				// link that already has a query gets a second question mark.
				String url = info.getLinkUrl()
						+ "?pageId=" + info.getDirId()
						+ "&menuId=" + info.getId()
						+ "&title=" + info.getName()
						+ "&lat=" + activity.latitude
						+ "&lng=" + activity.longitude;
				AshHtmlActivity.launch2(activity, url);
			}

		}
	}
}
