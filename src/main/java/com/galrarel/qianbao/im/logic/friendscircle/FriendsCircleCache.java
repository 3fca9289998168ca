/*
 * Keeps friends-circle feeds in memory in static maps and lists shared by the whole process, with
 * one object per feed id and a separate id map and list for each of the types 0, 1 and 2.
 * addCircle is the way in: a feed new to a type is stored in that type's map and list and in
 * circleById, while a feed the type already holds is merged into the cached object, so holders of
 * that object see the new comments and counts. trimList caps a type at 20 entries, and removeById
 * and clearAll drop entries from every map and list together.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FriendsCircleCache {

    /**
     * Holds every cached feed of any type, including those added under a type other than 0, 1 or
     * 2, which no typed map lists.
     */
    private static Map<String, FriendsCircle> circleById = new ConcurrentHashMap<String, FriendsCircle>();

    /**
     * Used for type 1 and for any type other than 0 or 2; an id is here exactly when its object is
     * in typeOneList, as each method here changes both together, and the type 0 and type 2 pairs
     * follow the same rule.
     */
    private static Map<String, FriendsCircle> typeOneById = new ConcurrentHashMap<String, FriendsCircle>();

    private static Map<String, FriendsCircle> typeZeroById = new ConcurrentHashMap<String, FriendsCircle>();

    private static Map<String, FriendsCircle> typeTwoById = new ConcurrentHashMap<String, FriendsCircle>();

    private static List<FriendsCircle> typeOneList = new CopyOnWriteArrayList<FriendsCircle>();

    private static List<FriendsCircle> typeZeroList = new CopyOnWriteArrayList<FriendsCircle>();

    private static List<FriendsCircle> typeTwoList = new CopyOnWriteArrayList<FriendsCircle>();

    private static long lastTime = 0;

    /**
     * Returns the live list, not a copy.
     */
    public static List<FriendsCircle> getListByType(int type) {
        return (type == 0 ? typeZeroList : (type == 2 ? typeTwoList : typeOneList));
    }

    public static FriendsCircle getById(String feedUUid) {
        return circleById.get(feedUUid);
    }

    /**
     * A null or empty list does nothing; items go through addCircle in list order.
     */
    public static void addCircles(int type, List<FriendsCircle> list) {
        if (list != null && !list.isEmpty()) {
            for (FriendsCircle item : list) {
                addCircle(type, item);
            }
        }
    }

    public static void addCircle(int type, FriendsCircle item) {
        if (item != null) {
            boolean hasIt = (type == 0 ? typeZeroById.containsKey(item.feedUuid) : (type == 2 ? typeTwoById.containsKey(item.feedUuid) : typeOneById.containsKey(item.feedUuid)));
            if (hasIt) {
                // Every id in a per-type map is in circleById too (trimList keeps it there while
                // another type still lists it), so temp is not null.
                FriendsCircle temp = circleById.get(item.feedUuid);

                // Incoming comments fill an empty cached list; otherwise an item with createTime 0
                // has each comment passed to insertComment, and any other item's list goes to
                // replaceComments. Hot comments below follow the same three cases.
                if (item.comments != null && !item.comments.isEmpty()) {
                    if (temp.comments == null || temp.comments.isEmpty()) {
                        temp.addComments(item.comments);
                    } else {
                        if (item.createTime == 0) {
                            for (FriendsCircleComment comment : item.comments) {
                                temp.insertComment(comment, false);
                            }
                        } else {
                            temp.replaceComments(item.comments);
                        }
                    }
                }

                if (item.hotComments != null && !item.hotComments.isEmpty()) {
                    if (temp.hotComments == null || temp.hotComments.isEmpty()) {
                        temp.addHotComments(item.hotComments);
                    } else {
                        if (item.createTime == 0) {
                            for (FriendsCircleComment comment : item.hotComments) {
                                temp.insertHotComment(comment, false);
                            }
                        } else {
                            temp.replaceHotComments(item.hotComments);
                        }
                    }
                }

                // The counts come from the item even when it carried no comments.
                temp.commentCount = item.commentCount;
                temp.replyCount = item.replyCount;
            } else {
                // Unlike the lookup above, an unknown type is not stored in any typed list, yet it
                // still goes into circleById.
                // A feed cached under another type is listed here as that same object, and the new
                // item is then merged into it as above (an unknown type has no list to merge by).
                FriendsCircle existing = circleById.get(item.feedUuid);
                // Example: feed X is cached as type 1 and a new object for X arrives as type 0.
                // The first call lists the cached object under type 0, and the second then finds X
                // there and merges the new item into it.
                if (existing != null && existing != item) {
                    addCircle(type, existing);
                    if (type >= 0 && type <= 2) {
                        addCircle(type, item);
                    }
                    return;
                }
                if (type == 1) {
                    typeOneById.put(item.feedUuid, item);
                    typeOneList.add(item);
                } else if (type == 0) {
                    typeZeroById.put(item.feedUuid, item);
                    typeZeroList.add(item);
                } else if (type == 2) {
                    typeTwoById.put(item.feedUuid, item);
                    typeTwoList.add(item);
                }
                circleById.put(item.feedUuid, item);
            }
        }
    }

    /**
     * Returns the removed object, or null if the id was not cached, in which case nothing changes.
     */
    public static FriendsCircle removeById(String feedUuid) {
        FriendsCircle circle = circleById.remove(feedUuid);

        if (circle != null) {
            circleById.remove(feedUuid);
            typeOneById.remove(feedUuid);
            typeOneList.remove(circle);
            typeZeroById.remove(feedUuid);
            typeZeroList.remove(circle);
            typeTwoById.remove(feedUuid);
            typeTwoList.remove(circle);
        }

        return circle;
    }

    // Keeps only the first 20 entries of the sorted list for the given type.
    public static void trimList(int type) {
        List<FriendsCircle> list = getListByType(type);
        Map<String, FriendsCircle> map = (type == 0 ? typeZeroById : (type == 2 ? typeTwoById : typeOneById));

        // Sorting a copy by FriendsCircle's natural order leaves the live list's order as it was
        // and keeps removals from shifting the indices walked below.
        List<FriendsCircle> newList = new ArrayList<FriendsCircle>();
        newList.addAll(list);
        Collections.sort(newList);
        // With 25 entries, indices 24 down to 20 go and 20 remain; 20 or fewer removes nothing.
        for (int i = newList.size() - 1; i >= 20; i--) {
            FriendsCircle fc = newList.get(i);
            if (fc != null) {
                list.remove(fc);
                map.remove(fc.feedUuid);
                // A feed still listed under another type keeps its shared object in circleById.
                if (!typeZeroById.containsKey(fc.feedUuid) && !typeOneById.containsKey(fc.feedUuid) && !typeTwoById.containsKey(fc.feedUuid)) {
                    circleById.remove(fc.feedUuid);
                }
            }
        }
    }

    public static void clearAll() {
        clearAll(true);
    }

    /**
     * With resetEnvInfo false, lastTime keeps its value.
     */
    public static void clearAll(boolean resetEnvInfo) {
        circleById.clear();

        typeOneById.clear();
        typeOneList.clear();

        typeZeroById.clear();
        typeZeroList.clear();

        typeTwoById.clear();
        typeTwoList.clear();

        if (resetEnvInfo) {
            lastTime = 0;
        }
    }

    public static long getLastTime() {
        return lastTime;
    }

    public static void setLastTime(long lastTime) {
        FriendsCircleCache.lastTime = lastTime;
    }
}
