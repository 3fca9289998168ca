/*
 * Process-wide holder of the discovery page state: the current block, the item list the adapter
 * shows, the weak page callback and the in-flight request keys. getInstance creates it once and
 * starts DiscoveryInitThread to load cached data. A version reply goes through parseVersion and
 * VersionCheckThread. That thread sends a block request only when the server version is newer than
 * the cached one and no block request is pending, and the block listeners clear the pending key.
 */
package com.galrarel.qianbao.im.ui.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.discovery.DiscoveryDataCallback;
import com.galrarel.qianbao.im.logic.homepage.HomepageCache;
import com.galrarel.qianbao.im.model.discovery.DiscoveryBlock;
import com.galrarel.qianbao.im.model.discovery.DiscoveryMultiItem;
import com.galrarel.qianbao.im.model.discovery.DiscoveryVersion;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.customrequest.EncryptedActionElementRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.discovery.adapter.DiscoveryMultiAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DiscoveryManager {
    public static DiscoveryManager instance = null;
    /**
     * Shared with the adapter made in createAdapter; BlockUpdateTask refills it in place on the
     * main thread.
     */
    List<DiscoveryMultiItem> items = new ArrayList<DiscoveryMultiItem>();
    DiscoveryBlock block;
    static final String CODE_A = "A";

    public static DiscoveryManager getInstance() {
        synchronized (DiscoveryManager.class) {
            // The check and the creation sit in one synchronized block, so concurrent first calls
            // create one instance and start one init thread.
            if (instance == null) {
                instance = new DiscoveryManager();
                // 启动一个线程加载缓存数据
                DiscoveryInitThread blockInitThread = new DiscoveryInitThread(instance);
                blockInitThread.start();
            }
        }
        return instance;
    }

    WeakReference<DiscoveryDataCallback> callbackRef;
    /**
     * Holds CODE_A from the moment VersionCheckThread sends a block request until that request's
     * response or error arrives.
     */
    final HashSet<String> loadingKeys = new HashSet<String>();
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by VersionResponseListener on each successful version reply; needsRefresh measures its
     * 20-minute wait from it.
     */
    long lastCheckTime;

    public final DiscoveryMultiAdapter createAdapter(BaseActivity activity, DiscoveryDataCallback callback) {
        // Replaces any earlier callback; because the reference is weak, the caller must keep the
        // callback alive itself.
        callbackRef = new WeakReference<>(callback);
        return new DiscoveryMultiAdapter(activity, items);
    }

    /**
     * Parses dash-separated code:version pairs. For example, "A:5-B:3" sets the navigation version
     * to 5, while B raises the unknown-code exception, which is printed and skipped. Pairs without
     * exactly one colon, or with an empty code or a non-numeric version, are also skipped, so the
     * result may keep its default navigation version.
     */
    static DiscoveryVersion parseVersion(String versionCode) {
        try {
            DiscoveryVersion version = new DiscoveryVersion();
            String[] discoveryVersion = versionCode.split("-");
            for (int i = 0; i < discoveryVersion.length; i++) {
                String[] item = discoveryVersion[i].split(":");
                if (item.length != 2) {
                    continue;
                }
                String code = item[0];
                if (TextUtils.isEmpty(code)) {
                    continue;
                }
                try {
                    int codeVersion = Integer.parseInt(item[1]);
                    try {
                        switch (code) {
                            case CODE_A:
                                version.setVersionNavigation(codeVersion);
                                break;
                            default:
                                throw new IllegalArgumentException("未识别的模块坑位" + code);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    continue;
                }
            }
            return version;
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        }
    }

    final class VersionCheckThread extends Thread {
        private DiscoveryVersion version;
        public VersionCheckThread(DiscoveryVersion versionCode) {
            this.version = versionCode;
        }

        @Override
        public final void run() {
            Context context = QianbaoApplication.getInstance();
            HomepageCache cache = HomepageCache.getInstance(context);

            int currentVersion = cache.loadBlockVersion("Discovery_A");

            // 版本信息没有发生变化
            if (currentVersion >= version.getVersionNavigation()) {
                return;
            }

            // A block request already in flight makes this check stop; the listeners for that
            // request clear the key.
            if (loadingKeys.contains(CODE_A)) {
                return;
            }

            loadingKeys.add(CODE_A);

            // The cached version goes to the response listener, which drops any block not newer
            // than it.
            EncryptedActionElementRequest request = new EncryptedActionElementRequest<>(0, ServerUrl.URL_CMS_DISCOVERY_BLOCK_URL, new BlockResponseType(DiscoveryManager.this), new BlockResponseListener(
                    DiscoveryManager.this, currentVersion), new BlockErrorListener(DiscoveryManager.this));
            request.setDeliverOnUIThread(false);
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        }
    }

    public final boolean needsRefresh() {
        boolean needs = false;
        final long now = System.currentTimeMillis();
        // 20 * 60 * 1000 is 1,200,000 ms, so a refresh is due only when the flag is set and more
        // than 20 minutes have passed since the last version reply. While lastCheckTime is still
        // 0, only the flag matters.
        if (RuntimeSettings.discoveryNeedRefresh && (now - lastCheckTime > 20 * 60 * 1000)) {
            // 避免重复刷新
            RuntimeSettings.discoveryNeedRefresh = false;
            needs = true;
        }
        return needs;
    }
}
