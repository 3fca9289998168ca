/*
 * Restores the homepage from local cache on a background thread. It parses the cached tab list
 * body and publishes the tabs not excluded for this app version through TabListUpdateTask. If no
 * keywords are loaded yet, it also fills them in from the cached hot words. The owner's block is
 * set even when null, so an update event is still sent when nothing was cached.
 */
package com.galrarel.qianbao.im.logic.homepage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage2.ResultCallback;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.TabCategory;
import com.galrarel.qianbao.im.model.homepage.TabListBlock;
import com.galrarel.qianbao.im.model.homepage.nodebean.Keywords;
import com.galrarel.qianbao.im.net.customrequest.EncryptedActionElementRequest;
import com.galrarel.qianbao.im.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

final class TabListCacheThread extends Thread {
    final HomepageDataManager owner;

    TabListCacheThread(HomepageDataManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final HomepageDataManager ownerRef = this.owner;
        final HomepageCache cache = HomepageCache.getInstance(QianbaoApplication.getInstance());
        String packet = cache.loadBlockBody("tabListData");
        TabListBlock tabListBlock = null;
        // An empty body leaves the block null, which TabListUpdateTask reports with a false flag.
        if (!TextUtils.isEmpty(packet)) {
            Gson gson = EncryptedActionElementRequest.initBuilder(new GsonBuilder()).create();
            Type type = new TabListTypeToken(cache).getType();
            // gson comes from create(), so the instrumented branch is the one taken; a null
            // response also leaves the block null.
            QBDataResponse<TabListBlock> response =
                    (QBDataResponse<TabListBlock>) (!(gson instanceof Gson) ? gson.fromJson(packet, type)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, packet, type));
            if(response!=null){
            tabListBlock = response.getData();
            }
        }
        ownerRef.tabListBlock = tabListBlock;
        /** 在这里做一次versionName检测 */
        TabListBlock block = ownerRef.tabListBlock;
        final List<Object> list = new ArrayList<Object>();
        if (block != null) {
            List<TabCategory> tabCollection = block.getLists();
            if (tabCollection != null && tabCollection.size() > 0) {
                for (int i = 0; i < tabCollection.size(); ++i) {
                    TabCategory tabCategory = tabCollection.get(i);
                    String version = Utils.getVersion(QianbaoApplication.getInstance());
                    String androidExcludeVer = tabCategory.getAndroidExcludeVer();
                    // A tab is kept when its exclude string is empty or does not contain this
                    // version; e.g. exclude "5.0,5.1" drops the tab on version 5.1.
                    if (TextUtils.isEmpty(androidExcludeVer) || !androidExcludeVer.contains(version)) {
                        list.add(tabCategory);
                    }
                }

            }
        }
        /** 在新线程中更新Tab数据并发送事件 */
        if (ownerRef.handler != null) {
            // Started only when the owner has a handler; the update and its event run on a
            // separate thread.
            new Thread(new TabListUpdateTask(ownerRef,list, block)).start();
        }
        /** 同时对HotWords进行检测 */
        Keywords newKeywords = HomepageCache.getInstance(QianbaoApplication.getInstance()).loadHotWords();
        // Cached keywords only fill an empty slot, so keywords already set are kept; a bound home
        // view then gets a random goods word at once.
        synchronized (this.owner.lock) {
            ResultCallback homeView = null;
            if (this.owner.keywords == null) {
                this.owner.keywords = newKeywords;
                if (this.owner.homeViewRef != null && this.owner.homeViewRef.get() != null &&
                        this.owner.keywords != null) {
                    homeView = this.owner.homeViewRef.get();
                    homeView.onResult(this.owner.keywords.isActive(),
                            this.owner.keywords.getRandomGoodsWord());
                }
            }
        }
    }
}
