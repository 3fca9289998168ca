/*
 * Loads a tab's cached node sequence on a background thread and stores it as the owner's current
 * node list. Each node is then filled from its cached block or floor body, and the list goes to
 * processNodes for display.
 */
package com.galrarel.qianbao.im.logic.homepage;

import android.text.TextUtils;

import java.util.List;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;

/**
 * 根据HomepageNode类加载节点中的数据
 */
final class TabNodeLoadThread extends Thread {
    final HomepageDataManager owner;
    final int tabIndex;

    TabNodeLoadThread(HomepageDataManager owner, int tabIndex) {
        this.owner = owner;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void run() {
        super.run();
        /** (1) 加载 Tab 的楼层缓存列表 */
        HomepageCache cache;
        List<HomepageNode> nodes = HomepageCache.getInstance(QianbaoApplication.getInstance()).loadTabHomepageSequence(this.tabIndex);
        // Set before the empty check, so an empty sequence still replaces the owner's nodes but
        // leaves the displayed goods as they were.
        this.owner.homepageNodes = nodes;
        if (!nodes.isEmpty()) {
            cache = HomepageCache.getInstance(QianbaoApplication.getInstance());
            /** (2) 加载各个楼层中的缓存信息 */
            for (int i = 0; i < nodes.size(); ++i) {
                HomepageNode node = nodes.get(i);
                String packet = null;
                // Block nodes are keyed by node type and floors by floor content id; an empty body
                // leaves the node unparsed.
                if (node.isBlock()) {
                    packet = cache.loadTabBlockBody(this.tabIndex, node.getNodeType());
                } else {
                    packet = cache.loadTabFloorBody(this.tabIndex, node.getFloorContentId());
                }
                if (!TextUtils.isEmpty(packet)) {
                    node.parsePackets(packet);
                }
            }
            /** (3) 重新通知UI层更新 */
            this.owner.processNodes(this.tabIndex, nodes);
        }

    }
}
