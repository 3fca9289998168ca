/*
 * Runs once, on the thread started by DiscoveryManager.getInstance, to show cached discovery data
 * before any network check. It loads the stored block from the homepage cache into the manager and
 * flattens its modules into adapter items with the same rules as BlockResponseListener. It then
 * posts the result to the main thread through BlockUpdateTask. A missing cache leaves the list
 * empty and the block null, which leads BlockUpdateTask to add its placeholder item.
 */
package com.galrarel.qianbao.im.ui.discovery;

import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.HomepageCache;
import com.galrarel.qianbao.im.model.discovery.DiscoveryBlock;
import com.galrarel.qianbao.im.model.discovery.DiscoveryModuleModel;
import com.galrarel.qianbao.im.model.discovery.DiscoveryMultiItem;
import com.galrarel.qianbao.im.model.discovery.DiscoveryNavigationModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class DiscoveryInitThread extends Thread {
    final DiscoveryManager owner;

    DiscoveryInitThread(DiscoveryManager self) {
        owner = self;
    }

    @Override
    public final void run() {
        super.run();
        // 获取数据并解析整理
        owner.block = HomepageCache.getInstance(QianbaoApplication.getInstance())
                .loadDiscoveryBlock();
        // The manager's block field is filled from the cache here and replaced by
        // BlockResponseListener when a newer block is fetched.
        DiscoveryBlock discoveryBlock = owner.block;
        List<DiscoveryMultiItem> itemlist = new ArrayList<>();
        if (discoveryBlock != null) {
            List<DiscoveryModuleModel> mDiscoveryBlockList = discoveryBlock.getBlocks();

            if (null != mDiscoveryBlockList && mDiscoveryBlockList.size()>=0) {
                for (int i = 0; i < mDiscoveryBlockList.size(); i++) {
                    DiscoveryModuleModel mDiscoveryBlockModel = mDiscoveryBlockList.get(i);
                    int mDiscoveryBlockModelType =mDiscoveryBlockModel.getType();
                    int mNameLocation = mDiscoveryBlockModel.getNameLocation();
                    // A type 1 module adds one item with -1 in place of a navigation index; other
                    // types add an optional title row and one item per navigation entry.
                    if(mDiscoveryBlockModelType==1){
                        DiscoveryMultiItem item = new DiscoveryMultiItem<>(
                                1, 4, i, -1, mDiscoveryBlockModel);
                        itemlist.add(item);
                    }else {
                        //插入卡片标题
                        DiscoveryMultiItem mDiscoveryMultiItem = new DiscoveryMultiItem<DiscoveryModuleModel>();
                        mDiscoveryMultiItem.setSpanSize(4);
                        mDiscoveryMultiItem.setData(mDiscoveryBlockModel);
                        // nameLocation 1 makes the title row type 3, 2 makes it type 2, and any
                        // other value drops the title.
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
                                // Splitting on runs of characters outside letters, digits, '.',
                                // '_' and '-' turns "2.1.0;2.2.0" into [2.1.0, 2.2.0]. The entry
                                // is kept unless the app version string equals one of them
                                // exactly.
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

        // The UI list is changed only by BlockUpdateTask on the main thread; this thread never
        // edits it directly.
        if (owner.mainHandler != null) {
            owner.mainHandler.post(new BlockUpdateTask(owner, itemlist, discoveryBlock));
        }
    }
}
