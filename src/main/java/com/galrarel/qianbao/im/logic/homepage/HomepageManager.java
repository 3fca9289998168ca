/*
 * Singleton holding the homepage state: the node sequence, the display list bound to the adapter,
 * keywords, hover button, headlines and Leipai body. The first getInstance starts LoadCacheThread
 * to fill that state from cache. refresh queues a version request plus headline and Leipai
 * requests, and VersionRefreshThread compares server versions with the cache and requests only
 * stale blocks, the pop ad and stale floors. Response listeners save to the cache, update nodes
 * and call postDisplayItems, which builds the list off the main thread and posts a
 * DisplayListUpdater to the main looper. loadingKeys marks each request in flight so the same part
 * is not requested twice.
 */
package com.galrarel.qianbao.im.logic.homepage;

import android.os.Handler;
import android.os.Looper;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.homepage2.BoolCallback;
import com.galrarel.qianbao.im.logic.homepage2.HoverBtnCallback;
import com.galrarel.qianbao.im.logic.homepage2.PopAdCallback;
import com.galrarel.qianbao.im.logic.homepage2.ResultCallback;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.ComparableExtensibleFloor;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;
import com.galrarel.qianbao.im.model.homepage.HomepagerVersion;
import com.galrarel.qianbao.im.model.homepage.nodebean.HeadlinsArray;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomePagePopAd;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomepageBanner;
import com.galrarel.qianbao.im.model.homepage.nodebean.HoverBtn;
import com.galrarel.qianbao.im.model.homepage.nodebean.Keywords;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.NavigationBar;
import com.galrarel.qianbao.im.model.homepage.nodebean.PromotionBarCollection;
import com.galrarel.qianbao.im.model.news.Headline;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.customrequest.ExtensibleFloorRequest;
import com.galrarel.qianbao.im.net.customrequest.HomePagePopAdRequest;
import com.galrarel.qianbao.im.net.customrequest.HomepageBannerRequest;
import com.galrarel.qianbao.im.net.customrequest.HomepageVersionRequest;
import com.galrarel.qianbao.im.net.customrequest.HotwordRequest;
import com.galrarel.qianbao.im.net.customrequest.HoverBtnRequest;
import com.galrarel.qianbao.im.net.customrequest.NavigationRequest;
import com.galrarel.qianbao.im.net.customrequest.PromotionBarRequest;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.LeipaiResponse;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.MultiplableResponse;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.ShopRecommandResponse;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.HomepageAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Serves as the ProductsLoadedCallback given to GoodsRecommendManager.loadProducts, so loaded
 * goods lead to a repost through onComplete.
 */
public class HomepageManager implements ProductsLoadedCallback {

	// keys of the blocks and floors whose requests are still running
	final HashSet<String>				loadingKeys					= new HashSet<String>();

	/**
	 * Set by LoadCacheThread from the cache; null until then, and the response listeners iterate
	 * it directly.
	 */
	List<HomepageNode>					homepageNodes;

	/**
	 * Millisecond timestamps that checkRefreshNeeded compares against its 20-minute and 5-minute
	 * limits.
	 */
	long								lastRequestTime, lastRefreshTime;

	/**
	 * Given to the adapter by createAdapter and replaced in place by DisplayListUpdater on the
	 * main thread.
	 */
	final ArrayList<Object>				displayItems				= new ArrayList<Object>();

	Keywords							keywords;
	/**
	 * keywords and keywordsListener are read and written under this lock, so a listener
	 * registering while LoadCacheThread runs is notified by exactly one of the two.
	 */
	final Object						keywordsLock				= new Object();
	WeakReference<ResultCallback>		keywordsListener;
	HoverBtn							hoverBtn;
	/**
	 * Same role as keywordsLock, for hoverBtn and hoverBtnListener.
	 */
	final Object						hoverBtnLock				= new Object();
	WeakReference<HoverBtnCallback>		hoverBtnListener;

	/**
	 * Weak, so the manager does not keep a screen's callback alive; every use checks get() for
	 * null.
	 */
	WeakReference<BoolCallback>			homepageListener;
	HeadlinsArray						headlines;

	LeipaiBody							leipaiBody;

	/**
	 * Bound to the main looper so DisplayListUpdater runs on the UI thread wherever
	 * postDisplayItems is called from.
	 */
	private Handler						mainHandler;

	private static HomepageManager		instance					= null;

	private HomepageManager() {
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Creates the instance under the class lock and starts LoadCacheThread only on that first
	 * call. The thread runs in parallel, so homepageNodes may still be null when this returns.
	 */
	public static HomepageManager getInstance() {
		synchronized (HomepageManager.class) {
			if (instance == null) {
				instance = new HomepageManager();
				new LoadCacheThread(instance).start();
			}
		}
		return instance;
	}

	/**
	 * Replaces the homepage listener and wraps displayItems itself, so each later
	 * DisplayListUpdater run changes what the adapter shows.
	 */
	public final HomepageAdapter createAdapter(BaseActivity activity, BoolCallback listener) {
		homepageListener = new WeakReference<BoolCallback>(listener);
		return new HomepageAdapter(displayItems, activity);
	}

	// collects the display items of all nodes and hands them to a DisplayListUpdater on the main thread
	final void postDisplayItems(List<HomepageNode> nodes) {
		// Built in a new list off the main thread; only the final swap touches displayItems.
		List<Object> newDisplayItems = new ArrayList<Object>();
		for (HomepageNode n : nodes) {
			newDisplayItems.addAll(n.getDisplayItems());
		}
		// Recommended goods are appended after the nodes; when this returns null,
		// DisplayListUpdater takes the placeholder path instead.
		List<Object> buildItemList = GoodsRecommendManager.getInstance().buildItemList();

		if (mainHandler != null) {
			mainHandler.post(new DisplayListUpdater(this, newDisplayItems, buildItemList));
		}
	}

	/**
	 * Fills each node of a new homepage sequence from its cached body (as LoadCacheThread does), so
	 * the floors show at once while newer versions load.
	 */
	static void cacheHotWords(List<HomepageNode> nodes) {
		if (nodes == null) {
			return;
		}
		HomepageCache cache = HomepageCache.getInstance(QianbaoApplication.getInstance());
		for (HomepageNode node : nodes) {
			// Block nodes are looked up by node type and floors by floor content id; an empty body
			// leaves the node unfilled.
			String body = node.isBlock() ? cache.loadBlockBody(node.getNodeType()) : cache.loadFloorBody(node.getFloorContentId());
			if (!android.text.TextUtils.isEmpty(body)) {
				node.parsePackets(body);
			}
		}
	}

	/**
	 * A listener registered after keywords are known gets a random word at once, otherwise
	 * LoadCacheThread delivers it later. Passing null stores an empty reference, so later
	 * notifications are skipped.
	 */
	public final void registerKeywordsListener(ResultCallback listener) {
		synchronized (keywordsLock) {
			if (listener != null && keywords != null)
				listener.onResult(keywords.isActive(), keywords.getRandomGoodsWord());
			keywordsListener = new WeakReference<ResultCallback>(listener);
		}
	}

	/**
	 * Same pattern as registerKeywordsListener: an existing hover button is delivered now,
	 * otherwise LoadCacheThread delivers it.
	 */
	public final void registerHoverBtnListener(HoverBtnCallback listener) {
		synchronized (hoverBtnLock) {
			if (listener != null && hoverBtn != null)
				listener.onHoverClick(hoverBtn);
			hoverBtnListener = new WeakReference<HoverBtnCallback>(listener);
		}
	}

	public final HeadlinsArray getHeadlines() {
		return this.headlines;
	}

	public final Keywords getKeywords() {
		return this.keywords;
	}

	public final LeipaiBody getLeipaiBody() {
		return this.leipaiBody;
	}

	/**
	 * First re-delivers a random keyword to the registered listener, then queues the version,
	 * headline and Leipai requests and reloads recommended goods. All requests set
	 * setDeliverOnUIThread(false), and display changes still reach the UI through
	 * postDisplayItems.
	 */
	public final void refresh(HomepageCallback listener, PopAdCallback popAdListener) {
		synchronized (keywordsLock) {
			if (keywordsListener != null && keywordsListener.get() != null && keywords != null) {
				keywordsListener.get().onResult(keywords.isActive(), keywords.getRandomGoodsWord());
			}
		}

		// request the versions to decide which parts of the homepage need to be updated
		NonCertifiedJsonRequest<QBDataResponse<HomepagerVersion>> verReq = new HomepageVersionRequest(ServerUrl.URL_CMS_VERSION_COMPARE,
				new HomepageResponseListener(this, listener, popAdListener), new HomepageErrorListener(this, listener, popAdListener));
		verReq.setDeliverOnUIThread(false);
		QianbaoApplication.getInstance().getRequestQueue().add(verReq);

		// send req for headlines
		NonCertifiedJsonRequest<Headline> hlReq = new NonCertifiedJsonRequest<Headline>(0, ServerUrl.URL_HOT_PUBLISH_LIST, Headline.class,
				new HeadlineResponseListener(this), null);
		hlReq.setDeliverOnUIThread(false);
		QianbaoApplication.getInstance().getRequestQueue().add(hlReq);

		// send req for the Leipai body
		requestLeipaiBody();

		// refresh recommend goods
		GoodsRecommendManager instance = GoodsRecommendManager.getInstance();
		// Products are reloaded only when some already exist, with this manager as callback so
		// onComplete reposts the list.
		if (instance.hasProducts()) {
			instance.loadProducts(this,null);
		}
	}

	/**
	 * Shared by refresh and by the 5-minute branch of checkRefreshNeeded; the response goes to
	 * LeipaiResponseListener.
	 */
	private void requestLeipaiBody() {
		NonCertifiedJsonRequest<QBDataResponse<LeipaiBody>> req = new LeipaiRequest(this, "https://auction.shop.example/api/aucApi/home/app.html",
				new LeipaiTypeToken(this), new LeipaiResponseListener(this));
		req.setDeliverOnUIThread(false);
		QianbaoApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * Returns true at most once per raised RuntimeSettings.flagR, and clears the flag when it
	 * does. Example: flag set and 25 minutes since lastRefreshTime gives true. Flag set, 10
	 * minutes since refresh and 6 since lastRequestTime gives false and a new Leipai request.
	 */
	public final boolean checkRefreshNeeded() {
		boolean result;
		long current = System.currentTimeMillis();
		if (RuntimeSettings.flagR && current - lastRefreshTime > 20 * 60 * 1000) {
			RuntimeSettings.flagR = false;
			result = true;
		} else {
			if (current - lastRequestTime > 5 * 60 * 1000) {
				requestLeipaiBody();
			}
			result = false;
		}
		return result;
	}

	/**
	 * Called once recommended goods are loaded; skipped while LoadCacheThread has not yet set the
	 * node sequence.
	 */
	@Override
	public final void onComplete() {
		if (this.homepageNodes != null) {
			postDisplayItems(this.homepageNodes);
		}
	}

	/**
	 * Worker that compares each server version with the cached one and queues one request for each
	 * stale block, the pop ad and each stale floor, skipping any key already in loadingKeys.
	 */
	final class VersionRefreshThread extends Thread {
		private HomepagerVersion	version;
		private PopAdCallback	 	listener;

		VersionRefreshThread(HomepagerVersion version, PopAdCallback listener) {
			this.version = version;
			this.listener = listener;
		}

		@Override
		public final void run() {
			HomepageCache cache = HomepageCache.getInstance(QianbaoApplication.getInstance());

			// The pattern here repeats for "I", "C", "D" and "E": request only when the cached
			// version is lower and no request for that key is running. The key is added before
			// queueing, and the listener gets localVer so it can reject responses that are not
			// newer.
			int localVer = cache.loadBlockVersion("B");
			if (localVer < this.version.getVersionKeywords() && !loadingKeys.contains("B")) {
				loadingKeys.add(String.valueOf("B"));
				NonCertifiedJsonRequest<QBDataResponse<Keywords>> req = new HotwordRequest(new KeywordsResponseListener(HomepageManager.this, localVer), new KeywordsErrorListener(HomepageManager.this));
				req.setDeliverOnUIThread(false);
				QianbaoApplication.getInstance().getRequestQueue().add(req);
			}

			localVer = cache.loadBlockVersion("I");
			if (localVer < this.version.getVersionHoverBtn() && !loadingKeys.contains("I")) {
				loadingKeys.add(String.valueOf("I"));
				NonCertifiedJsonRequest<QBDataResponse<HoverBtn>> req = new HoverBtnRequest(new HoverBtnResponseListener(HomepageManager.this, localVer), new HoverBtnErrorListener(HomepageManager.this));
				req.setDeliverOnUIThread(false);
				QianbaoApplication.getInstance().getRequestQueue().add(req);
			}

			localVer = cache.loadBlockVersion("C");
			if (localVer < this.version.getVersionBanner() && !loadingKeys.contains("C")) {
				loadingKeys.add(String.valueOf("C"));
				NonCertifiedJsonRequest<QBDataResponse<HomepageBanner>> req = new HomepageBannerRequest(new HomepageBannerResponseListener(HomepageManager.this, localVer), new HomepageBannerErrorListener(HomepageManager.this));
				req.setDeliverOnUIThread(false);
				QianbaoApplication.getInstance().getRequestQueue().add(req);
			}

			localVer = cache.loadBlockVersion("D");
			if (localVer < this.version.getVersionNavigation() && !loadingKeys.contains("D")) {
				loadingKeys.add(String.valueOf("D"));
				NonCertifiedJsonRequest<QBDataResponse<NavigationBar>> req = new NavigationRequest(new NavigationResponseListener(HomepageManager.this, localVer), new NavigationErrorListener(HomepageManager.this));
				req.setDeliverOnUIThread(false);
				QianbaoApplication.getInstance().getRequestQueue().add(req);
			}

			localVer = cache.loadBlockVersion("E");
			if (localVer < this.version.getVersionAdvertisement() && !loadingKeys.contains("E")) {
				loadingKeys.add(String.valueOf("E"));
				NonCertifiedJsonRequest<QBDataResponse<PromotionBarCollection>> req = new PromotionBarRequest(new PromotionResponseListener(HomepageManager.this, localVer), new PromotionErrorListener(HomepageManager.this));
				req.setDeliverOnUIThread(false);
				QianbaoApplication.getInstance().getRequestQueue().add(req);
			}

			HomePagePopAd popAd = cache.loadHomePagePopAd();
			// With no cached pop ad the local version is -1, so any server version of 0 or more
			// triggers a request.
			int loadPopAdVersion = popAd == null ? -1 : popAd.getVersion();
			if (loadPopAdVersion < this.version.getVersionPopAd()) {
				if (!loadingKeys.contains("J")) {
					loadingKeys.add(String.valueOf("J"));
					NonCertifiedJsonRequest<QBDataResponse<HomePagePopAd>> req = new HomePagePopAdRequest(new PopAdResponseListener(HomepageManager.this, loadPopAdVersion, this.listener, popAd), new PopAdErrorListener(HomepageManager.this, this.listener, popAd));
					req.setDeliverOnUIThread(false);
					QianbaoApplication.getInstance().getRequestQueue().add(req);
				} else if (this.listener != null) {
					this.listener.onPopAdReady(popAd);
				}
			} else {
				// The pop ad callback fires in every case: here and while a pop ad request is
				// already running with the cached ad, otherwise from the response or error listener.
				if (this.listener != null) {
					this.listener.onPopAdReady(popAd);
				}
			}

			new HomepageHelper();
			// Floors with node type "1", "3" or "2" map to a response class; any other type throws
			// IllegalAccessException, caught below, so only that floor is skipped.
			java.util.Collection<ComparableExtensibleFloor> list = this.version.getFloorCollection();
			for (ComparableExtensibleFloor comparableExtensibleFloor : list) {
				try {
					String nodeType = comparableExtensibleFloor.getNodeType();

					Class<?> cls = null;
					if ("1".equals(nodeType)) {
						cls = MultiplableResponse.class;
					} else if ("3".equals(nodeType)) {
						cls = ShopRecommandResponse.class;
					} else if ("2".equals(nodeType)) {
						cls = LeipaiResponse.class;
					} else {
						throw new IllegalAccessException("无法识别的楼层" + nodeType);
					}

					// Floors in flight are keyed in loadingKeys by their content id as a string.
					if (loadingKeys.contains(String.valueOf(comparableExtensibleFloor.getFloorContentId()))) {
						continue;
					}
					int floorVersion = cache.loadFloorVersion(comparableExtensibleFloor.getFloorContentId());
					// Example: cached floor version 2 and server version 3 queues a request; equal
					// versions do nothing.
					if (comparableExtensibleFloor.getVersion() > floorVersion) {
						ExtensibleFloorRequest floorRequest = new ExtensibleFloorRequest(comparableExtensibleFloor.getUrlLable(), cls, new ExtensibleFloorResponseListener(HomepageManager.this, comparableExtensibleFloor, floorVersion), new ExtensibleFloorErrorListener(HomepageManager.this, comparableExtensibleFloor));
						floorRequest.setDeliverOnUIThread(false);
						// Marked before queueing, so a second version check running meanwhile
						// skips this floor.
						loadingKeys.add(String.valueOf(comparableExtensibleFloor.getFloorContentId()));
						QianbaoApplication.getInstance().getRequestQueue().add(floorRequest);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Marker item that DisplayListUpdater adds when the list would otherwise be empty; it carries
	 * no data.
	 */
	public final class PlaceholderItem {
	}

	/**
	 * Writes a given node sequence to HomepageCache on its own thread.
	 */
	final class SaveNodesThread extends Thread {
		private List<HomepageNode>	nodes;

		SaveNodesThread(List<HomepageNode> nodes) {
			this.nodes = nodes;
		}

		@Override
		public final void run() {
			HomepageCache.getInstance(QianbaoApplication.getInstance()).saveHomepageSequence(this.nodes);
		}
	}

}
