/*
 * Started once by HomepageManager.getInstance to fill the manager from HomepageCache. It loads the
 * keywords, then the hover button, then the cached node sequence with each node parsed from its
 * cached body, and ends with a display list post. Keywords and hover button are set only while
 * still null, so a value stored meanwhile is kept, and each is delivered to a listener that is
 * already registered.
 */
package com.galrarel.qianbao.im.logic.homepage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;
import com.galrarel.qianbao.im.model.homepage.nodebean.HoverBtn;
import com.galrarel.qianbao.im.model.homepage.nodebean.Keywords;
import com.galrarel.qianbao.im.net.customrequest.HoverBtnRequest;

import java.lang.reflect.Type;

final class LoadCacheThread extends Thread {
	final HomepageManager	owner;

	LoadCacheThread(HomepageManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		super.run();
		HomepageCache cache = HomepageCache.getInstance(QianbaoApplication.getInstance());

		Keywords cachedKeywords = cache.loadHotWords();
		// Held together with registerKeywordsListener's lock, so exactly one of them notifies a
		// listener.
		synchronized (this.owner.keywordsLock) {
			if (this.owner.keywords == null) {
				this.owner.keywords = cachedKeywords;
				if (this.owner.keywordsListener != null && this.owner.keywordsListener.get() != null && this.owner.keywords != null)
					this.owner.keywordsListener.get().onResult(this.owner.keywords.isActive(), this.owner.keywords.getRandomGoodsWord());
			}
		}

		HoverBtn cachedHoverBtn = null;
		// The cached body is parsed with the same Gson setup as HoverBtnRequest; an empty body or
		// null parse leaves the hover button null.
		String hoverBtnBody = cache.loadBlockBody("I");
		if (!TextUtils.isEmpty(hoverBtnBody)) {
			Gson hoverBtnParser = HoverBtnRequest.initBuilder(new GsonBuilder()).create();
			Type type = new HoverBtnTypeToken(cache).getType();

			QBDataResponse<HoverBtn> response = hoverBtnParser.fromJson(hoverBtnBody, type);
			if (response != null) {
				cachedHoverBtn = response.getData();
			}
		}
		synchronized (this.owner.hoverBtnLock) {
			if (this.owner.hoverBtn == null) {
				this.owner.hoverBtn = cachedHoverBtn;
				if (this.owner.hoverBtnListener != null && this.owner.hoverBtnListener.get() != null && this.owner.hoverBtn != null)
					this.owner.hoverBtnListener.get().onHoverClick(this.owner.hoverBtn);
			}
		}

		// load the cached node sequence and fill each node from its cached body
		this.owner.homepageNodes = cache.loadHomepageSequence();
		for (int i = 0; i < this.owner.homepageNodes.size(); i++) {
			HomepageNode n = this.owner.homepageNodes.get(i);
			String body = n.isBlock() ? cache.loadBlockBody(n.getNodeType()) : cache.loadFloorBody(n.getFloorContentId());
			if (!TextUtils.isEmpty(body))
				n.parsePackets(body);
		}

		// Posts even when no node had a cached body, so the display list reflects whatever items
		// the nodes give.
		this.owner.postDisplayItems(this.owner.homepageNodes);
	}
}
