/*
 * Collects the data behind the Me page and turns it into one flat row list for the adapter. A
 * single shared instance requests user info, order counts and the ad and block configs through the
 * application's request queue. buildAdItems and buildStandItems flatten the configs into adItems
 * and standItems and number their floors. notifyDataChanged then posts a MeDataRefreshTask to the
 * main looper, which merges these rows with the recommended goods into items, the list that
 * createAdapter hands to MeAdapter. floorIndex and lastFloorIndex are shared counters: ad rows
 * take the first floor, blocks continue from it, and products take the floor after the last one.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.GoodsRecommendManager;
import com.galrarel.qianbao.im.logic.homepage.HomepageCache;
import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;
import com.galrarel.qianbao.im.logic.homepage.ProductsLoadedCallback;
import com.galrarel.qianbao.im.logic.homepage2.BoolCallback;
import com.galrarel.qianbao.im.model.assets.OrderNums;
import com.galrarel.qianbao.im.model.me.BannerNavigationsInfo;
import com.galrarel.qianbao.im.model.me.DividlineInfo;
import com.galrarel.qianbao.im.model.me.MeAdBannerInfo;
import com.galrarel.qianbao.im.model.me.MeBlocksInfo;
import com.galrarel.qianbao.im.model.me.MeStandInfo;
import com.galrarel.qianbao.im.model.me.NavigationsInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.customrequest.EncryptedActionElementRequest;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;
import com.galrarel.qianbao.im.ui.mepage.adapter.MeAdapter;
import com.galrarel.qianbao.im.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ProductsLoadedCallback so the goods recommender can call onComplete, which triggers a
 * page rebuild.
 */
public class MeDataManager implements ProductsLoadedCallback {

    //我的页面用到的数据bean
    HomeUserInfo userInfo;
    //订单信息
    OrderNums orderNums;
    //广告信息
    MeAdBannerInfo adBannerInfo;
    //广告bean
    List<BannerNavigationsInfo> bannerNavs = new ArrayList<>();
    /**
     * Rows for the ad floor, refilled from bannerNavs by buildAdItems; MeDataRefreshTask appends
     * them after the order row when not empty.
     */
    List<Object> adItems = new ArrayList<>();

    MeStandInfo standInfo;
    /**
     * Rows for the block floors in display order: each block header, then its kept navigations,
     * then a DividlineInfo.
     */
    List<Object> standItems = new ArrayList<>();

    //构建view中需要刷新的数据源
    final ArrayList<Object> items = new ArrayList<>();

    /**
     * Bound to the main looper, so posted refresh and finish tasks run on the UI thread.
     */
    private Handler mainHandler;
    /**
     * Set by createAdapter; MeDataRefreshTask notifies nothing while this is null.
     */
    BoolCallback resultCallback;
    /**
     * Weak so a closed view is not kept alive; a null reference or a cleared target makes the
     * refresh task report to resultCallback instead.
     */
    WeakReference<MeDataCallback> viewRef;

    /**
     * Guarded by the class lock in getInstance.
     */
    private static MeDataManager instance = null;

    /**
     * Last floor used by ads or blocks; products are placed on the floor after it.
     */
    int lastFloorIndex;
    /**
     * Running floor counter: buildAdItems sets it to 1, buildStandItems continues from 0 or 1, and
     * the refresh task reuses it for products.
     */
    int floorIndex;

    //最近一次刷新的时间
    long lastRefreshTime;

    public static MeDataManager getInstance() {
        synchronized (MeDataManager.class) {
            if (instance == null) {
                instance = new MeDataManager();
                // Only the call that creates the instance starts the block config load, on a new
                // thread, while still holding the lock.
                instance.loadBlockConfig("ALL");
            }
        }
        return instance;
    }

    private MeDataManager() {
        lastFloorIndex = 0;
        floorIndex = 1;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Stores the callback the refresh task reports to, and gives the adapter the shared items list
     * that each refresh clears and refills.
     */
    public final MeAdapter createAdapter(MePageActivity activity, BaseActivity baseActivity, BoolCallback resultCallback) {
        this.resultCallback = resultCallback;
        return new MeAdapter(activity, baseActivity, items);
    }

    //加载用户信息
    public final void loadUserInfo(HomepageCallback onComplete, final HomeUserInfoCallback callback2) {
        // Queues the user info request with three helpers built around this manager: a response
        // type, a listener given both callbacks, and an error listener given onComplete.
        QBaoJsonRequest request = new QBaoJsonRequest<>(1,
                ServerUrl.URL_HOME_USER_INFO,
                new HomeUserInfoType(this),
                new HomeUserInfoListener(this, callback2,onComplete),
                new HomeUserInfoErrorListener(this,onComplete));
        request.setDeliverOnUIThread(false);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
        GoodsRecommendManager recommendManager = GoodsRecommendManager.getInstance();
        // When the recommender already holds products, it is asked to load them with this manager
        // as the callback, so onComplete rebuilds the page.
        if (recommendManager.hasProducts()) {
            recommendManager.loadProducts(this, null);
        }
    }

    //我的订单的网络请求
    public final void loadOrderNums(MeDataCallback uiCallback) {
        // Weakly keeps the view to notify; passing null drops any earlier view, so the next
        // refresh reports through resultCallback.
        if (uiCallback != null) {
            viewRef = new WeakReference<>(uiCallback);
        } else {
            viewRef = null;
        }
        int accountType = HomeUserInfo.getInstance().getAccountType();
        HashMap<String, String> sendParam = new HashMap<String, String>();
        sendParam.put("accountType", String.valueOf(accountType));

        QBaoJsonRequest request = null;
        // Account types above 1 use the merchant response type with OrderNumsListener; all others
        // use the plain type with the fallback listener. Neither request has an error listener.
        if (accountType > 1) {
            request = new QBaoJsonRequest<>(1,
                    ServerUrl.URL_ORDER_NUMS,
                    new OrderNumsWithMerchantType(this),
                    new OrderNumsListener(this), null);

        } else {
            request = new QBaoJsonRequest<>(1,
                    ServerUrl.URL_ORDER_NUMS,
                    new OrderNumsType(this),
                    new OrderNumsFallbackListener(this), null);
        }
        // accountType is also sent as a string parameter, e.g. 2 becomes "2".
        request.addParams(sendParam);
        request.setDeliverOnUIThread(false);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onComplete() {
        notifyDataChanged();
    }

    /**
     * The recommender's list is taken now on the calling thread; the posted task reads ads, blocks
     * and order counts as they are when it runs.
     */
    final void notifyDataChanged() {
        List<Object> list = GoodsRecommendManager.getInstance().buildItemList();
        if (mainHandler != null) {
            mainHandler.post(new MeDataRefreshTask(this, list));
        }
    }

    /**
     * 实体空数据对象
     */
    public final class EmptyItem {

    }

    //标准化模块从服务器取数据
    final void loadBlockConfig(String name) {
        // A new thread is created and started on each call, with name passed through; getInstance
        // passes "ALL".
        LoadTabDataThread loadTabDataThread = new LoadTabDataThread(this, name);
        loadTabDataThread.start();
    }

    /**
     * buildStandItems reads adItems to pick its starting floor, so applying ad info after stand
     * info leaves block floors numbered against the old ad rows.
     */
    final void applyAdBannerInfo(MeAdBannerInfo info) {
        buildAdItems(this, info);
    }

    final void applyStandInfo(MeStandInfo info) {
        buildStandItems(this, info);
    }

    /** 在主线程通知加载结束 */
    final void notifyHomepageCallback(final HomepageCallback callback) {
        // Does nothing for a null callback; otherwise onFinish runs later on the main thread,
        // never inline.
        if (callback != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    //解析版本信息，格式为 "A:版本-B:版本"
    static MePagerVersion parseVersion(String versionText) {
        // Example: "A:3-B:5" sets blocks version 3 and ad banner version 5; segments may come in
        // any order and a repeated key overwrites the earlier value.
        MePagerVersion version = new MePagerVersion();
        String[] parts = versionText.split("-");
        for (int i = 0; i < parts.length; i++) {
            String[] pair = parts[i].split(":");
            String key = pair[0];
            // Any key other than A or B, including an empty one, throws IllegalArgumentException;
            // a segment without a colon or with a non-numeric value fails in the array access or
            // in parseInt.
            if (!TextUtils.isEmpty(key) && TextUtils.equals(key, "A")) {
                version.setMeBlocksVersion(Integer.parseInt(pair[1]));
            } else {
                if (TextUtils.isEmpty(key) || !TextUtils.equals(key, "B")) {
                    throw new IllegalArgumentException("\u672a\u8bc6\u522b\u7684\u6a21\u5757\u5751\u4f4d" + key);
                }
                version.setMeAdBannerVersion(Integer.parseInt(pair[1]));
            }
        }
        return version;
    }

    //请求标准化模块的版本信息
    public static void requestVersion(MeDataManager owner, HomepageCallback callback) {
        // No request body is sent; MeConfigListener and MeErrorListener both receive owner and
        // callback.
        QBJsonObjectRequest request = new QBJsonObjectRequest(0, "https://cms.shop.example/mp/version.html", null,
                new MeConfigListener(owner, callback), new MeErrorListener(owner, callback));
        request.setDeliverOnUIThread(false);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    //构建广告部分的数据
    static List buildAdItems(MeDataManager owner, MeAdBannerInfo info) {
        // Both lists are cleared first, so null info leaves the ad floor empty while floorIndex
        // keeps its old value.
        if (!owner.adItems.isEmpty()) {
            owner.adItems.clear();
        }
        if (!owner.bannerNavs.isEmpty()) {
            owner.bannerNavs.clear();
        }
        if (info != null) {
            // The reset and increment together always give floorIndex 1, so every ad hole is on
            // floor 1.
            if (owner.floorIndex != 0) {
                owner.floorIndex = 0;
            }
            owner.floorIndex++;
            // All holes share the ad's template id; each gets its position as module index, e.g.
            // the third hole gets 2.
            int templateId = info.getAd().getTemplateId();
            for (int i = 0; i < info.getHoles().size(); i++) {
                BannerNavigationsInfo nav = (BannerNavigationsInfo) info.getHoles().get(i);
                nav.setTemplateId(templateId);
                nav.setMoudleIndex(i);
                nav.setFloorIndex(owner.floorIndex);
                owner.bannerNavs.add(nav);
            }
            owner.adItems.addAll(owner.bannerNavs);
        }
        // Records the ad floor (1, or the unchanged counter for null info) for later floors to
        // follow.
        owner.lastFloorIndex = owner.floorIndex;
        // Returns the manager's own list, not a copy.
        return owner.adItems;
    }

    //构建标准化模块的数据，每个模块最多显示8个入口
    static List buildStandItems(MeDataManager owner, MeStandInfo info) {
        // Block floors follow the ads: with ad rows the first block is floor 2, without them floor
        // 1.
        if (owner.adItems.isEmpty()) {
            owner.floorIndex = 0;
        } else {
            owner.floorIndex = 1;
        }
        if (!owner.standItems.isEmpty()) {
            owner.standItems.clear();
        }
        // App version matched against each navigation's exclusion list below.
        String version = Utils.getVersion(QianbaoApplication.getInstance());
        if (info != null) {
            int size = info.getBlocks().size();
            for (int i = 0; i < size; i++) {
                // Each block takes a floor even when none of its navigations is kept and it is
                // left out, so shown floor numbers can skip.
                owner.floorIndex++;
                MeBlocksInfo block = (MeBlocksInfo) info.getBlocks().get(i);
                block.setFloorIndex(owner.floorIndex);
                List<Object> navs = new ArrayList<>();
                int visibleCount;
                if (!block.getNavigations().isEmpty()) {
                    visibleCount = 0;
                    for (int j = 0; j < block.getNavigations().size(); j++) {
                        // The exclusion text is split on runs of characters other than letters,
                        // digits, '.', '_' and '-', e.g. "5.1.0, 5.2.0" hides a navigation only
                        // when the version equals one of those tokens exactly.
                        NavigationsInfo nav = (NavigationsInfo) block.getNavigations().get(j);
                        // A navigation counts as visible when no exclusion is set, or when the
                        // exclusion text does not list the app version. Only the first 8
                        // visible ones are kept, but each keeps its original index j.
                        if (TextUtils.isEmpty(nav.getAndroidExcludeVers())) {
                            visibleCount++;
                            if (navs.size() < 8) {
                                nav.setModuleIndex(j);
                                nav.setFloorIndex(owner.floorIndex);
                                navs.add(nav);
                            }
                        } else if (!TextUtils.isEmpty(nav.getAndroidExcludeVers())
                                && !Arrays.asList(nav.getAndroidExcludeVers().split("[^0-9A-Za-z._-]+")).contains(version)) {
                            //当前版本未被排除
                            visibleCount++;
                            if (navs.size() < 8) {
                                nav.setModuleIndex(j);
                                nav.setFloorIndex(owner.floorIndex);
                                navs.add(nav);
                            }
                        }
                    }
                } else {
                    visibleCount = 0;
                }
                // visibleCount includes visible navigations beyond the first 8: with 9 or more the
                // header keeps the server's extension name or gets a fixed default, with 8 or
                // fewer it is cleared.
                if (visibleCount > 8) {
                    if (TextUtils.isEmpty(block.getExtName())) {
                        block.setExtName("\u66f4\u591a");
                    }
                } else {
                    block.setExtName("");
                }
                // A block with no kept navigation adds no rows at all.
                if (!navs.isEmpty()) {
                    owner.standItems.add(block);
                    owner.standItems.addAll(navs);
                    owner.standItems.add(new DividlineInfo());
                }
            }
        }
        // Products use the floor after this, e.g. ads plus 3 blocks leaves 4 and products get 5.
        owner.lastFloorIndex = owner.floorIndex;
        return owner.standItems;
    }

    //加载串联标准化页面的线程
    final class BlockLoaderThread extends Thread {
        /**
         * Server versions parsed by parseVersion, compared with the cached block versions.
         */
        private MePagerVersion config;

        BlockLoaderThread(MePagerVersion config) {
            this.config = config;
        }

        @Override
        public void run() {
            // Runs off the main thread and only queues requests; nothing is fetched while the
            // cached version is at or above the server's.
            HomepageCache cache = HomepageCache.getInstance(QianbaoApplication.getInstance());

            //个人中心的广告
            int meAdBannerVersion = cache.loadBlockVersion("CMS_Me_B");
            //缓存的版本号小于服务器返回的版本号时，重新请求数据
            if (meAdBannerVersion < config.getMeAdBannerVersion()) {
                // The listener receives the cached version; e.g. cache 2 and server 3 queue a
                // fetch of the ad data.
                EncryptedActionElementRequest request =
                        new EncryptedActionElementRequest<>(
                                0,
                                "https://cms.shop.example/mp/ad.html",
                                new MeAdBannerInfoType(MeDataManager.this),
                                new MeAdBannerInfoListener(MeDataManager.this, meAdBannerVersion), null);

                request.setDeliverOnUIThread(false);
                QianbaoApplication.getInstance().getRequestQueue().add(request);
            }

            int meBlocksVersionCache = cache.loadBlockVersion("CMS_Me_A");
            // The same check for blocks, under its own cache key and independent of the ad
            // request.
            if (meBlocksVersionCache < config.getMeBlocksVersion()) {
                //发起数据请求
                EncryptedActionElementRequest request =
                        new EncryptedActionElementRequest<>(0,
                                "https://cms.shop.example/mp/block.html",
                                new MeStandInfoType(MeDataManager.this),
                                new MeStandInfoListener(MeDataManager.this, meBlocksVersionCache), null);
                request.setDeliverOnUIThread(false);
                QianbaoApplication.getInstance().getRequestQueue().add(request);
            }

        }
    }
}
