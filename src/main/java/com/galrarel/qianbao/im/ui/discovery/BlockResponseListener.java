/*
 * Handles a successful discovery block response. It drops the in-flight marker and keeps only
 * blocks newer than the cached version. It then stores the raw packets in the homepage cache,
 * flattens the block's modules into adapter items, and posts them to the main thread. The
 * flattening matches DiscoveryInitThread step for step, so the cache path and the network path
 * give the same item layout. An IllegalArgumentException while building items is printed and
 * nothing is posted.
 */
package com.galrarel.qianbao.im.ui.discovery;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.HomepageCache;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.discovery.DiscoveryBlock;
import com.galrarel.qianbao.im.model.discovery.DiscoveryModuleModel;
import com.galrarel.qianbao.im.model.discovery.DiscoveryMultiItem;
import com.galrarel.qianbao.im.model.discovery.DiscoveryNavigationModel;
import com.galrarel.qianbao.im.net.customrequest.EncryptedActionElementRequest;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class BlockResponseListener implements Response.Listener {
    final DiscoveryManager manager;
    /**
     * Cached block version that VersionCheckThread read when this request was made.
     */
    final int requestIndex;

    BlockResponseListener(DiscoveryManager manager, int requestIndex) {
        this.manager = manager;
        this.requestIndex = requestIndex;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<DiscoveryBlock> responseModel = (QBDataResponse<DiscoveryBlock>) response;
        // Removed before any early return, so even an ignored response lets VersionCheckThread
        // request again.
        manager.loadingKeys.remove(DiscoveryManager.CODE_A);

        DiscoveryBlock block = responseModel.getData();
        // 如果没有数据响应或者请求的资源比老资源还老，则忽略。
        if (block == null || block.getVersion() <= requestIndex) {
            // Example: with requestIndex 3, a block of version 3 stops here, while version 4 is
            // saved and shown.
            return;
        }

        // Stored on the manager first, because the item building below reads manager.block. The
        // save that follows uses the same key VersionCheckThread passes to loadBlockVersion, so
        // the next check compares against this version.
        manager.block = block;

        // 原数据保存
        HomepageCache.getInstance(QianbaoApplication.getInstance()).saveBlock(
                "Discovery_A",
                block.getVersion(), block.isActive(),
                ((EncryptedActionElementRequest) request).getResponsePackets());
        try {
            List<DiscoveryMultiItem> itemlist = new ArrayList<>();

            DiscoveryBlock discoveryBlock = manager.block;

            {
                if (discoveryBlock != null) {
                    List<DiscoveryModuleModel> mDiscoveryBlockList = discoveryBlock.getBlocks();

                    // A null module list leaves itemlist empty, and the manager's items are then
                    // cleared to nothing.
                    if (null != mDiscoveryBlockList && mDiscoveryBlockList.size()>=0) {
                        for (int i = 0; i < mDiscoveryBlockList.size(); i++) {
                            DiscoveryModuleModel mDiscoveryBlockModel = mDiscoveryBlockList.get(i);
                            int mDiscoveryBlockModelType =mDiscoveryBlockModel.getType();
                            int mNameLocation = mDiscoveryBlockModel.getNameLocation();
                            // A type 1 module becomes one item on its own, with -1 where a
                            // navigation index would go. Every other type becomes an optional
                            // title row plus one item per navigation entry.
                            if(mDiscoveryBlockModelType==1){
                                DiscoveryMultiItem item = new DiscoveryMultiItem<>(
                                        1, 4, i, -1, mDiscoveryBlockModel);
                                itemlist.add(item);
                            }else {
                                //插入卡片标题
                                DiscoveryMultiItem mDiscoveryMultiItem = new DiscoveryMultiItem<DiscoveryModuleModel>();
                                mDiscoveryMultiItem.setSpanSize(4);
                                mDiscoveryMultiItem.setData(mDiscoveryBlockModel);
                                // Title placement picks the row type: nameLocation 1 gives item
                                // type 3, 2 gives type 2, and any other value adds no title row.
                                if(mNameLocation==1){
                                    mDiscoveryMultiItem.setItemType(3);
                                    itemlist.add(mDiscoveryMultiItem);
                                }else if(mNameLocation==2){
                                    mDiscoveryMultiItem.setItemType(2);
                                    itemlist.add(mDiscoveryMultiItem);
                                }
                                //插入导航卡片
                                List<DiscoveryNavigationModel> mList = mDiscoveryBlockModel.getNavs();
                                // A null navs list on a non-type-1 block adds no navigation items.
                                for(int j=0;mList!=null && j<mList.size();j++){
                                    DiscoveryNavigationModel mDiscoveryNavigationModel = mList.get(j);
                                    String androidVersionLong = Utils.getVersion(QianbaoApplication.getInstance());
                                    String androidExcludeVers=mDiscoveryNavigationModel.getAndroidExcludeVers();
                                    DiscoveryMultiItem navigationMultiItem = new DiscoveryMultiItem<>(
                                            4, i, j, mDiscoveryNavigationModel);
                                    // 如果兼容字段有值，则优先考虑
                                    if (!TextUtils.isEmpty(androidExcludeVers)) {
                                        // The exclude list is split on runs of characters other
                                        // than letters, digits, dot, underscore and hyphen. For
                                        // example, "1.2.0, 1.3.0" gives [1.2.0, 1.3.0], so an app
                                        // reporting exactly 1.3.0 skips this entry.
                                        if (!Arrays.asList(androidExcludeVers.split("[^0-9A-Za-z._-]+")).contains(androidVersionLong)) {
                                            itemlist.add(navigationMultiItem);
                                        }
                                    } else {
                                        itemlist.add(navigationMultiItem);
                                    }
                                }
                            }

                        }
                    }

                }
            }

            // Items are applied on the main thread, since this request has UI-thread delivery
            // turned off.
            if (manager.mainHandler != null) {
                manager.mainHandler.post(new BlockUpdateTask(manager, itemlist, discoveryBlock));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
