/*
 * Keeps a process-wide cache of topic feeds, in a map keyed by feedUuid and a list in insertion
 * order. add stores a new id in both collections, or merges comments, hot comments and counts into
 * the circle already cached. addAll applies add to each element, and remove drops an id from both
 * collections. clear empties both and can also reset the sync time.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 朋友圈内存缓存
 */
public final class TopicFeedCache {

    /**
     * The map and the list hold the same circles; add and remove keep them in step. Both
     * collections are concurrent; add and clear hold the class lock, so a clear cannot fall
     * between add's check and its act.
     */
    private static Map<String, FriendsCircle> circlesById = new ConcurrentHashMap<String, FriendsCircle>();
    private static List<FriendsCircle> circleList = new CopyOnWriteArrayList<FriendsCircle>();
    private static long lastSyncTime = 0;

    /**
     * 获取缓存的所有朋友圈说说
     */
    public static List<FriendsCircle> getAll() {
        // Returns the live list, not a copy. Because it is a CopyOnWriteArrayList, it can be
        // iterated while other threads add or remove.
        return circleList;
    }

    /**
     * 获取指定ID的朋友圈说说
     *
     * @param feedId 朋友圈说说FeedId
     */
    public static FriendsCircle getById(String feedId) {
        return circlesById.get(feedId);
    }

    /**
     * 设置最后同步时间
     *
     * @param time 最后同步时间
     */

    public static void setLastSyncTime(long time) {
        // Not synchronized; clear(true) resets the time through this method.
        lastSyncTime = time;
    }

    /**
     * 添加朋友圈说说
     *
     * @param circles 朋友圈列表
     */

    public static void addAll(List<FriendsCircle> circles) {
        if (circles == null || circles.isEmpty()) {
            return;
        }
        for (FriendsCircle c : circles) {
            // Each add takes the class lock on its own, so a clear from another thread can fall
            // between two elements of the batch.
            TopicFeedCache.add(c);
        }
    }

    /**
     * 添加朋友圈说说，已缓存的则合并评论和计数
     *
     * @param circle 朋友圈
     */
    public static synchronized void add(FriendsCircle circle) {
        if (circle == null) {
            return;
        }
        // feedUuid must not be null, because ConcurrentHashMap throws NullPointerException for a
        // null key.
        if (circlesById.containsKey(circle.feedUuid)) {
            FriendsCircle oldCircle = circlesById.get(circle.feedUuid);
            if (circle.comments != null && !circle.comments.isEmpty()) {
                if (oldCircle.comments != null && !oldCircle.comments.isEmpty()) {
                    // With createTime 0, each incoming comment is inserted into the cached list
                    // one at a time. Otherwise the incoming list replaces the cached one.
                    if (circle.createTime == 0) {
                        for (FriendsCircleComment c : circle.comments) {
                            oldCircle.insertComment(c, false);
                        }
                    } else {
                        oldCircle.replaceComments(circle.comments);
                    }
                } else {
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

            // Counts are always overwritten with the incoming values, while every other field of
            // the cached circle keeps its old value.
            oldCircle.commentCount = circle.commentCount;
            oldCircle.replyCount = circle.replyCount;
        } else {
            // A new circle is stored by reference, so later merges change the same object the
            // caller passed in.
            circlesById.put(circle.feedUuid, circle);
            circleList.add(circle);
        }

    }

    /**
     * 删除指定ID的朋友圈说说
     *
     * @param id 朋友圈说说ID
     */
    public static FriendsCircle remove(String id) {
        FriendsCircle circle = circlesById.remove(id);
        // An unknown id skips the list removal. The list finds its entry through equals on the
        // circle.
        if (circle != null) {
            circleList.remove(circle);
        }
        return circle;
    }

    /**
     * 全部清空数据
     */
    public static void clearAll() {
        clear(true);
    }

    /**
     * 清空数据
     *
     * @param reset 是否重置同步时间
     */
    public static synchronized void clear(boolean reset) {
        circlesById.clear();
        circleList.clear();
        if (reset) {
            setLastSyncTime(0);
        }
    }

}
