/*
 * Keeps a process-wide cache of friends-circle feeds, in a map keyed by feedUuid plus a list in
 * arrival order. addAll merges incoming feeds. An unknown id is stored in both collections, while
 * a known id has its comments, hot comments and counts merged into the cached object. clear
 * empties both collections and resets the sync time.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 朋友圈缓存
 */
public final class FriendsCircleListCache {

    /**
     * getById reads this map without taking the class lock and relies on ConcurrentHashMap for
     * concurrent reads. ConcurrentHashMap rejects null keys, so every added circle needs a
     * non-null feedUuid.
     */
    private static Map<String, FriendsCircle> circlesById = new ConcurrentHashMap<String, FriendsCircle>();
    /**
     * A plain ArrayList beside a concurrent map; addAll and clear hold the class lock when
     * changing it.
     */
    private static ArrayList<FriendsCircle> circleList = new ArrayList<FriendsCircle>();
    /**
     * Only clear changes this value here, resetting it to 0.
     */
    private static long lastSyncTime = 0;

    /**
     * 获取指定ID的朋友圈说说
     *
     * @param feedId 朋友圈说说FeedId
     */
    public static FriendsCircle getById(String feedId) {
        return circlesById.get(feedId);
    }

    /**
     * 添加朋友圈说说，已缓存的则合并评论和计数
     *
     * @param circles 朋友圈列表
     */
    public static synchronized void addAll(List<FriendsCircle> circles) {
        if (circles == null || circles.isEmpty()) {
            return;
        }
        for (FriendsCircle circle : circles) {
            if(circle == null){
                continue;
            }
            // Same merge rule as TopicFeedCache.add. A known feedUuid updates the cached
            // object in place, and null entries are skipped.
            if (circlesById.containsKey(circle.feedUuid)) {
                FriendsCircle oldCircle = circlesById.get(circle.feedUuid);
                if (circle.comments != null && !circle.comments.isEmpty()) {
                    if (oldCircle.comments != null && !oldCircle.comments.isEmpty()) {
                        // With createTime 0, each incoming comment is inserted into the cached
                        // list one at a time. Otherwise the incoming list replaces the cached one.
                        if (circle.createTime == 0) {
                            for (FriendsCircleComment c : circle.comments) {
                                oldCircle.insertComment(c, false);
                            }
                        } else {
                            oldCircle.replaceComments(circle.comments);
                        }
                    } else {
                        // An empty cached list simply takes the incoming comments.
                        oldCircle.addComments(circle.comments);
                    }
                }
                if (circle.hotComments != null && !circle.hotComments.isEmpty()) {
                    if (oldCircle.hotComments != null && !oldCircle.hotComments.isEmpty()) {
                        if (circle.createTime == 0) {
                            for (FriendsCircleComment c : circle.hotComments) {
                                oldCircle.insertHotComment(c, false);
                            }
                        } else {
                            oldCircle.replaceHotComments(circle.hotComments);
                        }
                    } else {
                        oldCircle.addHotComments(circle.hotComments);
                    }
                }
                // Counts always take the incoming values, even when the incoming comment lists are
                // empty. Every other field of the cached circle keeps its old value.
                oldCircle.commentCount = circle.commentCount;
                oldCircle.replyCount = circle.replyCount;
            } else {
                circlesById.put(circle.feedUuid, circle);
                circleList.add(circle);
            }
        }
    }

    public static synchronized void clear() {
        circlesById.clear();
        circleList.clear();
        lastSyncTime = 0;
    }

}
