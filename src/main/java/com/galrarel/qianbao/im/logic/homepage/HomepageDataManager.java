/*
 * Coordinates a tab-based homepage: tab lists, node sequences and hot words come from
 * HomepageCache or the request queue, and a tab's nodes become the flat item list that
 * HomeFloorAdapter shows. Node loads, banner and floor updates and membership checks all end in
 * processNodes. That method builds the items, posts GoodsListUpdateTask to the goods view and
 * posts EmptyStateNotifier to the main handler. pendingRequests holds one string key per request
 * in flight ("TabList", "HotWord", "A" or a floor content id) so duplicates are not queued.
 * Keywords are read and pushed to the home view under lock.
 */
package com.galrarel.qianbao.im.logic.homepage;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.homepage2.ActionCallback;
import com.galrarel.qianbao.im.logic.homepage2.ResultCallback;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomeTabPageCmsComparableExtensibleFloor;
import com.galrarel.qianbao.im.model.homepage.HomeTabPageVersion;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;
import com.galrarel.qianbao.im.model.homepage.TabCategory;
import com.galrarel.qianbao.im.model.homepage.TabListBlock;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsHeaderFooter;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomeTabPageBanner;
import com.galrarel.qianbao.im.model.homepage.nodebean.Keywords;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.customrequest.HomeTabPageBannerRequest;
import com.galrarel.qianbao.im.net.customrequest.HomeTabPageCmsVersionRequest;
import com.galrarel.qianbao.im.net.customrequest.HomeTabPageExtensibleFloorRequest;
import com.galrarel.qianbao.im.net.customrequest.HotwordRequest;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.MainMultiplableResponse;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.HomeFloorAdapter;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class HomepageDataManager implements ProductsLoadedCallback {
    /**
     * Last tab list parsed from cache by TabListCacheThread; null when nothing was cached.
     */
    TabListBlock tabListBlock;

    Keywords keywords;

    /**
     * Epoch milliseconds compared with the current time in isRefreshNeeded; it starts at 0, so the
     * first check passes the time test.
     */
    long lastRefreshTime;

    /**
     * Guards keywords and homeViewRef across the cache thread and the bind and notify calls.
     */
    final Object lock = new Object();

    List<TabCategory> tabCategories = new ArrayList<>();

    /**
     * Node sequence of the current tab, set by TabNodeLoadThread and walked by the banner and
     * floor listeners; null until a tab has loaded.
     */
    List<HomepageNode> homepageNodes;

    WeakReference<ResultCallback> homeViewRef;

    /**
     * Keys of requests in flight. add, remove and contains are synchronized because cache threads
     * and request listeners all touch the set.
     */
    final HashSet<String> pendingRequests = new HashSet<String>() {
        @Override
        public synchronized boolean add(String key) {
            return super.add(key);
        }

        @Override
        public synchronized boolean remove(Object key) {
            return super.remove(key);
        }

        @Override
        public synchronized boolean contains(Object key) {
            return super.contains(key);
        }
    };

    /**
     * Starts true, so "3" nodes show until preferences or a membership response say otherwise.
     */
    boolean isMember = true;

    private final String memberPrefsName = "sharedpreferences_name_member";

    private final String memberKey = "key_is_member";

    /**
     * Tab last seen by a floor version check; checkNewUser and the membership response reprocess
     * nodes under it.
     */
    int tabLabelId = 0;

    WeakReference<ActionCallback> goodsViewRef;

    /**
     * Passed to each HomeFloorAdapter and refilled in place by GoodsListUpdateTask; it is final,
     * so the reference never changes.
     */
    final ArrayList<Object> goodsList = new ArrayList();

    /**
     * Numbers shown nodes from 1 in processNodes and is reset on each pass.
     */
    private int floorCount = 0;

    private WeakReference<BaseActivity> activityRef;

    /**
     * 处理逻辑时使用的handler
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public HomepageDataManager() {
    }

    /**
     * Holds the activity weakly. checkNewUser dereferences activityRef, so this constructor or
     * createTabView must run first.
     */
    public HomepageDataManager(BaseActivity activity) {
        activityRef = new WeakReference<BaseActivity>(activity);
    }

    /**
     * 从本地加载 TabList 数据
     */
    public final void loadCachedTabList() {
        new TabListCacheThread(this).start();
    }

    /**
     * 创建首页Tab下的UI
     */
    public final HomeFloorAdapter createTabView(BaseActivity activity, ActionCallback callback, int whichTab) {
        // Kept weakly; processNodes posts updates only while the callback is still reachable.
        goodsViewRef = new WeakReference<>(callback);
        activityRef = new WeakReference(activity);
        HomeFloorAdapter adapter = new HomeFloorAdapter(goodsList, activity, whichTab);
        return adapter;
    }

    /**
     * 加载缓存中的楼层信息，解析后通知UI
     */
    public final void loadNodes(int tabIndex) {
        // Non-positive tab ids are ignored, as in requestCmsVersion.
        if (tabIndex > 0) {
            new TabNodeLoadThread(this, tabIndex).start();
        }
    }

    /**
     * 请求 热词信息
     */
    private void requestHotwords() {
        // The "HotWord" key blocks a second request while one is in flight.
        if (!pendingRequests.contains("HotWord")) {
            pendingRequests.add("HotWord");
            NonCertifiedJsonRequest<QBDataResponse<Keywords>> request = new HotwordRequest(
                    new HotWordResponseListener(this),
                    new HotWordErrorListener(this)
            );
            request.setDeliverOnUIThread(false);
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        }
    }

    /**
     * 通知 keywords
     */
    public final void notifyKeywords() {
        synchronized (lock) {
            if (homeViewRef != null && homeViewRef.get() != null && keywords != null) {
                homeViewRef.get().onResult(keywords.isActive(), keywords.getRandomGoodsWord());
            }
        }
        requestHotwords();
    }

    /**
     * 请求 TabList
     */
    public final void requestTabList(HomepageLoadCallback callback) {
        // A null callback also refreshes the search bar from the current keywords and requests hot
        // words, as notifyKeywords does.
        if (callback == null) {
            // 是否需要通知serachbar
            synchronized (lock) {
                if (homeViewRef != null && homeViewRef.get() != null && keywords != null) {
                    homeViewRef.get().onResult(keywords.isActive(), keywords.getRandomGoodsWord());
                }
            }
            requestHotwords();
        }
        // Dropped while "TabList" is pending; the same callback reaches the success or error
        // listener.
        if (!pendingRequests.contains("TabList")) {
            pendingRequests.add("TabList");
            NonCertifiedJsonRequest request = new NonCertifiedJsonRequest(
                    com.android.volley.Request.Method.GET,
                    "https://cms.homeapp.example/newhp/app/label.html",
                    new TabListBlockResponseType(this),
                    new TabListSuccessListener(this, callback),
                    new TabListErrorListener(this, callback));
            request.setDeliverOnUIThread(false);
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        }
    }

    /**
     * 请求指定Tab的指定更新数据
     */
    public final void requestCmsVersion(int tabIndex, HomepageCallback callback) {
        // Non-positive tab ids send nothing.
        if (tabIndex <= 0) {
            return;
        }
        if (pendingRequests.contains("Tab_Cms_Version")) {
            return;
        }
        /**
         * version_{标签id}.html
         */
        String versionRequestUrl = String.format("https://cms.homeapp.example/newhp/app/version_%d.html", tabIndex);
        NonCertifiedJsonRequest<QBDataResponse<HomeTabPageVersion>> request =
                new HomeTabPageCmsVersionRequest(versionRequestUrl,
                        new TabCmsVersionSuccessListener(this, callback, tabIndex),
                        new TabCmsVersionErrorListener(this, callback));
        request.setDeliverOnUIThread(false);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Publishes a tab list from the server: the tabs not excluded for this app version go to the
     * tab bar (as the cached list does in TabListCacheThread).
     */
    static void bindTabListBlock(HomepageDataManager manager, TabListBlock block) {
        final List<Object> list = new ArrayList<Object>();
        if (block != null && block.getLists() != null) {
            String version = com.galrarel.qianbao.im.utils.Utils.getVersion(QianbaoApplication.getInstance());
            for (TabCategory tabCategory : block.getLists()) {
                String androidExcludeVer = tabCategory.getAndroidExcludeVer();
                if (TextUtils.isEmpty(androidExcludeVer) || !androidExcludeVer.contains(version)) {
                    list.add(tabCategory);
                }
            }
        }
        // Same hand-off as the cache path: the update and its event run on a new thread.
        if (manager.handler != null) {
            new Thread(new TabListUpdateTask(manager, list, block)).start();
        }
    }

    /**
     * Fills each node of a tab's new sequence from its cached body, so the floors show at once.
     */
    static void loadTabSequence(int tabId, List<HomepageNode> nodes) {
        // A null list is a no-op, and an empty cached body leaves its node unparsed.
        if (nodes == null) {
            return;
        }
        HomepageCache cache = HomepageCache.getInstance(QianbaoApplication.getInstance());
        for (HomepageNode node : nodes) {
            // Block nodes are looked up by node type and floors by content id, matching the keys
            // the listeners save under.
            String packet = node.isBlock() ? cache.loadTabBlockBody(tabId, node.getNodeType())
                    : cache.loadTabFloorBody(tabId, node.getFloorContentId());
            if (!TextUtils.isEmpty(packet)) {
                node.parsePackets(packet);
            }
        }
    }

    /**
     * 处理nodes
     */
    final void processNodes(int tabId, List<HomepageNode> nodes) {
        // A null list, such as before any tab has loaded, leaves the displayed goods unchanged.
        if (nodes == null) {
            return;
        }
        GoodsRecommendManager.getInstance().getExpandedState().get(tabId);
        if (activityRef != null && activityRef.get() != null){
            // Reread on each pass from preferences keyed by user id while an activity is
            // referenced, so the flag reflects the last saved check.
            isMember = SharedPreferencesUtil.getBoolean(activityRef.get(), memberPrefsName, memberKey + "_" + HomeUserInfo.getInstance().getUserId());
        }
        floorCount =0;
        final List<Object> itemList = new ArrayList();
        // Type "3" nodes are dropped from the display when isMember is false, and the other nodes
        // get a 1-based floor index in list order; e.g. nodes X, "3", Y for a non-member become
        // floors 1 and 2 with only X's and Y's items.
        for (int index = 0; index < nodes.size(); ++index) {
            final HomepageNode node = nodes.get(index);
            if (node.getNodeType().equals("3") && !isMember) {
                List remove = node.getDisplayItems();
                nodes.remove(remove);
            } else {
                ++floorCount;
                node.setFloorIndex(floorCount);
                itemList.addAll(node.getDisplayItems());
            }
        }
        // A one-item footer, which GoodsListUpdateTask appends only if items exist.
        final List footerList = new ArrayList();
        footerList.add(GoodsHeaderFooter.FOOTER);
        // Both updates are posted rather than applied here because callers such as
        // TabNodeLoadThread run on background threads.
        if (goodsViewRef != null && goodsViewRef.get() != null) {
            goodsViewRef.get().post(new GoodsListUpdateTask(this,itemList,footerList));
        }
        // post empty state
        if (handler != null) {
            handler.post(new EmptyStateNotifier(this));
        }
    }

    /**
     * 按当前页重新处理节点
     */
    @Override
    public final void onComplete() {
        // Uses GoodsRecommendManager's page as the tab id.
        int tabId = GoodsRecommendManager.getInstance().getPage();
        processNodes(tabId, homepageNodes);
    }

    /**
     * 判断是否需要刷新：刷新标志位为true，且距上一次刷新超过20分钟
     */
    public final boolean isRefreshNeeded() {
        boolean result = false;
        long time = System.currentTimeMillis();
        // 刷新标志位为true，且刷新时间间隔大于20min
        if (RuntimeSettings.flagR && time - lastRefreshTime > 600000 * 2) {
            RuntimeSettings.flagR = false;
            result = true;
        }
        return result;
    }

    /**
     * Homepage UI 需要更新数据到 UI
     */
    public final void bindHomeView(ResultCallback callback) {
        // The new callback gets the current keywords at once and then replaces the old reference,
        // under the lock the cache thread uses.
        synchronized (lock) {
            if (callback != null && keywords != null) {
                callback.onResult(keywords.isActive(), keywords.getRandomGoodsWord());
            }
            homeViewRef = new WeakReference<>(callback);
        }
    }

    /**
     * 查询用户会员状态并保存，然后重新处理节点
     */
    public final void checkNewUser() {
        final String userId = HomeUserInfo.getInstance().getUserId();
        final BaseActivity activity = activityRef.get();

        // Logged-in users with an id are checked over the network; otherwise membership is saved
        // as true and the nodes are reprocessed at once.
        if (QianbaoApplication.isLoggedIn && !TextUtils.isEmpty(userId)) {
            String isNewUserPath = String.format("https://member.homeapp.example/newUserRecord/isNewUser.html?userId=%s",userId);
            QBJsonObjectRequest request = new QBJsonObjectRequest(
                    com.android.volley.Request.Method.GET, isNewUserPath, null,
                    new MemberCheckResponseListener(this,activity), new MemberCheckErrorListener(this));
            request.setDeliverOnUIThread(false);
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        } else {
            SharedPreferencesUtil.save(activity, memberPrefsName, memberKey + "_" + HomeUserInfo.getInstance().getUserId(),true);
            processNodes(tabLabelId, homepageNodes);
        }

    }

    public final class Placeholder {
    }

    /**
     * Writes a tab's node sequence to the cache off the calling thread.
     */
    final class NodeLoadThread extends Thread {
        private int tabIndex;
        private List<HomepageNode> nodes;

        NodeLoadThread(int index, List<HomepageNode> nodes) {
            this.tabIndex = index;
            this.nodes = nodes;
        }

        @Override
        public final void run() {
            HomepageCache.getInstance(QianbaoApplication.getInstance())
                    .saveTabHomepageSequence(tabIndex, nodes);
        }
    }

    /**
     * Compares a tab's server versions with the cached ones and requests only the banner and
     * floors that are newer, each guarded by its pendingRequests key.
     */
    final class VersionLoadThread extends Thread {

        private HomeTabPageVersion version;

        VersionLoadThread(HomeTabPageVersion version) {
            this.version = version;
        }

        @Override
        public final void run() {
            final HomeTabPageVersion version = this.version;
            HomepageCache homepageCache = HomepageCache.getInstance(QianbaoApplication.getInstance());
            /** (1) cms 版本 banner 检测 */
            int oldVersion = homepageCache.loadTabBlockVersion(version.getTabLabelId(),"A");
            // e.g. cached banner 3 and server 4 requests the banner; 4 and 4 does nothing.
            if (oldVersion < version.getVersionBanner()) {
                int bannerTabId = version.getTabLabelId();
                if (!pendingRequests.contains("A")) {
                    pendingRequests.add("A");
                    NonCertifiedJsonRequest<QBDataResponse<HomeTabPageBanner>> request = new HomeTabPageBannerRequest(bannerTabId,
                            new BannerResponseListener(HomepageDataManager.this, oldVersion, bannerTabId),
                            new BannerErrorListener(HomepageDataManager.this));
                    request.setDeliverOnUIThread(false);
                    QianbaoApplication.getInstance().getRequestQueue().add(request);
                }
            }
            /** (2) cms 楼层版本检测 */
            new HomepageLogicHolder();
            final java.util.Collection<HomeTabPageCmsComparableExtensibleFloor> floors = version.getFloorCollection();
            // 逐个检查每个楼层 分别对其进行解析加载
            for (HomeTabPageCmsComparableExtensibleFloor floor : floors) {
                try {
                    String nodeType = floor.getNodeType();
                    // Floors whose node type is not "1", "2" or "3" are logged by the catch below
                    // and skipped.
                    if (!"1".equals(nodeType) &&
                            !"3".equals(nodeType) &&
                            !"2".equals(nodeType)) {
                        throw new IllegalAccessException("无法识别的楼层" + nodeType);
                    }
                    tabLabelId = version.getTabLabelId();
                    int floorTabId = version.getTabLabelId();
                    // The content id string is the key that FloorResponseListener and
                    // FloorErrorListener remove.
                    if (!pendingRequests.contains(String.valueOf(floor.getFloorContentId()))) {
                        int oldFloorVersion = homepageCache.loadTabFloorVersion(floorTabId, floor.getFloorContentId());
                        if (floor.getVersion() > oldFloorVersion) {
                            HomeTabPageExtensibleFloorRequest request = new HomeTabPageExtensibleFloorRequest<>(floorTabId,
                                    floor.getUrlLabel(), MainMultiplableResponse.class,
                                    new FloorResponseListener(HomepageDataManager.this, floor, oldFloorVersion, floorTabId),
                                    new FloorErrorListener(HomepageDataManager.this, floor));
                            request.setDeliverOnUIThread(false);
                            // Queued only if add inserted the key, so for a floor already in
                            // flight the request is built but not sent.
                            if (pendingRequests.add(String.valueOf(floor.getFloorContentId()))) {
                                QianbaoApplication.getInstance().getRequestQueue().add(request);
                            }
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 首页列表里的空数据占位 */
    public static final class EmptyHolder {
    }
}
