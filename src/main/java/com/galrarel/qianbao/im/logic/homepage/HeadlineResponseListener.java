/*
 * Handles the headline response by copying its items into a new HeadlinsArray on the manager and
 * reposting the display list built from the current homepage nodes.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.homepage.nodebean.HeadlinsArray;
import com.galrarel.qianbao.im.model.news.Headline;

final class HeadlineResponseListener implements Response.Listener<Headline> {
	final HomepageManager	owner;

	HeadlineResponseListener(HomepageManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(Request request, Headline gsonResponse) {
		Headline data = (Headline) gsonResponse.getData();
		// A null payload or null item list leaves the previous headlines and display list as they
		// were.
		if (data != null && data.getItems() != null) {
			this.owner.headlines = new HeadlinsArray();
			this.owner.headlines.addAll(data.getItems());
			this.owner.postDisplayItems(this.owner.homepageNodes);
		}
	}
}
