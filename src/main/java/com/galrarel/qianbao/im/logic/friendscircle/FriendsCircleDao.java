/*
 * Reads and writes friends-circle feeds and their comments through a content resolver, using one
 * lazily created shared instance. Each query builds a SQL select body and hands it to queryCircles
 * as the single projection entry. The provider runs it against view_friends_circle, and
 * buildFriendsCircle turns each row into a FriendsCircle subclass chosen by type and sub type,
 * optionally with one attached comment. Writes go the other way: toContentValues and
 * toCommentContentValues map objects onto the feed and comment tables, and the insert, delete,
 * like and read-state methods update those tables. The comment read column holds the state that
 * the unread list, the unread count and clearUnreadForUser share.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.base.ContentResolverHolder;
import com.galrarel.qianbao.im.model.topics.Topics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FriendsCircleDao extends ContentResolverHolder {
    /**
     * The one shared instance, created on first use through getInstance; nothing else in this
     * class assigns it.
     */
    private static FriendsCircleDao sInstance = null;

    private FriendsCircleDao() {
    }

    /**
     * Takes the class lock and re-checks null, so a caller that arrives after the first assignment
     * does not create a second instance.
     */
    private synchronized static void createInstance() {
        if (sInstance == null) {
            sInstance = new FriendsCircleDao();
        }
    }

    /**
     * Skips the lock once the instance exists; only calls that see null go through createInstance.
     */
    public static FriendsCircleDao getInstance() {
        if (sInstance == null) {
            createInstance();
        }
        return sInstance;
    }

    /**
     * Passes friendShip -1 so no friendship filter is added, and Long.MAX_VALUE so every stored
     * date passes the bound; offsetLength is used as the row limit, not as an offset.
     */
    public final ArrayList<FriendsCircle> getFriendsCircles(String userId, int offsetLength) {
        return queryFriendsCircles(userId, -1, offsetLength, Long.MAX_VALUE);
    }

    /**
     * Builds the select body for one page, newest first. Example: userId "u1", friendShip 2,
     * pageSize 20, date 5000 gives "date < 5000 and user_id='u1'  and friend_ship=2 group by uuid
     * order by date DESC limit 20 --". The bound is strict, so passing the oldest createTime of
     * the previous page fetches the next page without repeating it. An empty userId drops the user
     * filter and a negative friendShip drops the friendship filter.
     */
    public final ArrayList<FriendsCircle> queryFriendsCircles(String userId, int friendShip, int pageSize, long date) {
        StringBuilder where = new StringBuilder();
        where.append("date"
                + " < " + String.valueOf(date));
        // sqlEscapeString wraps the id in single quotes and doubles any inner quotes, so it can be
        // concatenated as a literal.
        if (!TextUtils.isEmpty(userId)) {
            where.append(" and user_id"
                    + "=" + DatabaseUtils.sqlEscapeString(userId) + " ");
        }
        if (!TextUtils.isEmpty(null)) {
            where.append(" and uuid"
                    + "='" + null + "' ");
        }
        if (friendShip >= 0) {
            where.append(" and friend_ship"
                    + "=" + friendShip);
        }
        where.append(" group by uuid")
                .append(" order by date DESC limit " + pageSize)
                .append(" --");

        // Grouping by uuid keeps one row per feed, since getCommentFeed reads one comment per row
        // from the same view and a feed can span several rows. The trailing -- makes SQL treat
        // anything after it on that line as a comment.
        String whereSql = where.toString();
        return queryCircles(" * from "
                + "view_friends_circle"
                + " where " + whereSql, false);
    }

    /**
     * Returns null for an empty topicUUID. Otherwise it returns a list, possibly empty, of at most
     * 20 feeds tagged with that topic, newest first and one per uuid. The Long.MAX_VALUE bound
     * lets every date through.
     */
    public final ArrayList<FriendsCircle> getTopicFriendsCircles(String topicUUID) {
        ArrayList<FriendsCircle> circles = null;
        if (!TextUtils.isEmpty(topicUUID)) {
            StringBuilder where = new StringBuilder();
            final long date = Long.MAX_VALUE;
            where.append("date"
                    + " < " + String.valueOf(date));
            where.append(" and topic_uuid"
                    + "=" + DatabaseUtils.sqlEscapeString(topicUUID) + " ");

            where.append(" group by uuid")
                    .append(" order by date DESC limit 20")
                    .append(" --");

            String whereSql = where.toString();
            circles = queryCircles(" * from "
                    + "view_friends_circle"
                    + " where " + whereSql, false);
        }

        return circles;
    }

    // The provider runs the projection as the body of a raw select statement.
    private ArrayList<FriendsCircle> queryCircles(String where, boolean withComment) {
        // Always returns a list, which is empty when the cursor is null or has no rows. Rows that
        // buildFriendsCircle returns as null are skipped, and withComment decides whether each
        // row's comment columns are read.
        ArrayList<FriendsCircle> circlesList = new ArrayList<FriendsCircle>();
        Cursor cursor = null;
        try {
            // The whole select text is the only projection entry, so selection, arguments and sort
            // order stay null and all filtering lives in that text.
            cursor = resolver.query(DbContract.FriendsCircleTable.CONTENT_URI, new String[]{where}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    FriendsCircle friendsCircle = buildFriendsCircle(cursor, withComment);
                    if (friendsCircle != null) {
                        circlesList.add(friendsCircle);
                    }
                }
            }
        } finally {
            // Closed in finally so the cursor is released even when building a row throws
            // something other than IllegalStateException.
            if (cursor != null) {
                cursor.close();
            }
        }
        return circlesList;
    }

    /**
     * Lists comment rows rather than feeds: there is no group by, so a feed appears once per
     * matching comment, each object carrying that one comment. date is an inclusive bound on
     * comment_date and pageSize is the row limit. excludeCommentIds is a comma-separated list of
     * comment_id values already written as SQL literals, e.g. "12,15", and those ids are left out.
     */
    public final ArrayList<FriendsCircle> getCommentFeed(String userId, int pageSize, long date, String excludeCommentIds) {
        // Null becomes empty, giving "not in()", which SQLite accepts and which leaves out
        // nothing.
        if (excludeCommentIds == null) {
            excludeCommentIds = "";
        }
        StringBuilder where = new StringBuilder();
        where.append("comment_date"
                + " <= " + date);
        // With a user id, keeps comments on that user's feeds or aimed at that user and drops the
        // user's own comments; without one, this filter is not applied.
        if (!TextUtils.isEmpty(userId)) {
            String quotedUserId = DatabaseUtils.sqlEscapeString(userId);
            where.append(" and (user_id"
                    + "=" + quotedUserId + " or comment_target_user_id"
                    + "=" + quotedUserId + ") ");

            where.append(" and comment_user_id"
                    + "!= " + quotedUserId + " ");
        }
        where.append(" and comment_uuid"
                + " <> '' ")
                .append(" and comment_read"
                        + " <> 2")
                .append(" and comment_id not in(" + excludeCommentIds + ")")
                .append(" order by comment_date DESC limit " + pageSize)
                .append(" --");

        // comment_uuid <> '' drops rows whose comment_uuid is empty or null, because a comparison
        // with null is never true. comment_read <> 2 leaves out rows in read state 2.
        String whereSql = where.toString();
        return queryCircles(" * from "
                + "view_friends_circle"
                + " where " + whereSql, true);
    }

    /**
     * Uses the same user filter as getCommentFeed but with no page, date or exclusion: it returns
     * every comment row whose comment_read is 1, newest first, each as a feed object with that
     * comment attached. The leading " 1=1 " lets every later clause start with " and " whether or
     * not the user filter is added.
     */
    public final ArrayList<FriendsCircle> getUnreadCommentFriendsCircles(String userId) {
        StringBuilder where = new StringBuilder();
        where.append(" 1=1 ");
        if (!TextUtils.isEmpty(userId)) {
            String quotedUserId = DatabaseUtils.sqlEscapeString(userId);
            where.append(" and (user_id"
                    + "=" + quotedUserId + " or comment_target_user_id"
                    + "=" + quotedUserId + ") ");

            where.append(" and comment_user_id"
                    + "!= " + quotedUserId + " ");
        }
        where.append(" and comment_uuid"
                + " <> '' ")
                .append(" and comment_read"
                        + " =1")
                .append(" order by comment_date DESC ")
                .append(" --");

        String whereSql = where.toString();
        return queryCircles(" * from "
                + "view_friends_circle"
                + " where " + whereSql, true);
    }

    /**
     * Counts the rows getUnreadCommentFriendsCircles lists by wrapping the identical where text in
     * count(*); the order by does not change the count. Returns 0 when the cursor is null or
     * empty.
     */
    public final int getUnreadCommentCount(String userId) {
        StringBuilder where = new StringBuilder();
        where.append(" 1=1 ");
        if (!TextUtils.isEmpty(userId)) {
            String quotedUserId = DatabaseUtils.sqlEscapeString(userId);
            where.append(" and (user_id"
                    + "=" + quotedUserId + " or comment_target_user_id"
                    + "=" + quotedUserId + ") ");

            where.append(" and comment_user_id"
                    + "!= " + quotedUserId + " ");
        }
        where.append(" and comment_uuid"
                + " <> '' ")
                .append(" and comment_read"
                        + " =1")
                .append(" order by comment_date DESC ")
                .append(" --");

        String whereSql = " count(*) from "
                + "view_friends_circle"
                + " where " + where.toString();

        Cursor cursor = null;
        try {
            cursor = resolver.query(DbContract.FriendsCircleTable.CONTENT_URI, new String[]{whereSql}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // A count query yields one row, so the loop returns on its first pass; the finally
                // block still closes the cursor.
                while (cursor.moveToNext()) {
                    return cursor.getInt(0);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Reads the row the cursor is on; the caller moves it. Returns null when the cursor is null or
     * empty, or when reading type or sub type throws IllegalStateException before an object
     * exists. A later IllegalStateException returns the partly filled object.
     */
    private static FriendsCircle buildFriendsCircle(Cursor cursor, boolean needBuildComment) {
        FriendsCircle friendsCircle = null;
        if (cursor == null || cursor.getCount() == 0) {
            return friendsCircle;
        }
        try {
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            int subType = cursor.getInt(cursor.getColumnIndex("sub_type"));
            // Example: type 3 with sub type 5 gives FriendsCircleShareApp. Type 1, type 2, type 3
            // with sub type 1, and any other pair give a plain FriendsCircle through the fallback
            // below.
            if (type == 1) {
                friendsCircle = new FriendsCircle();
            } else if (type == 2) {
                friendsCircle = new FriendsCircle();
            } else if (type == 3) {
                // shared content: the sub type picks the concrete class
                if (subType == 1) {
                    friendsCircle = new FriendsCircle();
                } else if (subType == 3) {
                    friendsCircle = new FriendsCircleShareLink();
                } else if (subType == 2) {
                    friendsCircle = new FriendsCircleShareTask();
                } else if (subType == 4) {
                    friendsCircle = new FriendsCircleShareCommodity();
                } else if (subType == 5) {
                    friendsCircle = new FriendsCircleShareApp();
                } else if (subType == 6) {
                    friendsCircle = new FriendsCircleShareGameGift();
                }
            }
            if (friendsCircle == null) {
                friendsCircle = new FriendsCircle();
            }

            friendsCircle.data7 = cursor.getString(cursor.getColumnIndex("data7"));
            friendsCircle.data8 = cursor.getString(cursor.getColumnIndex("data8"));
            friendsCircle.data9 = cursor.getString(cursor.getColumnIndex("data9"));
            friendsCircle.data10 = cursor.getString(cursor.getColumnIndex("data10"));
            String contentJson = cursor.getString(cursor.getColumnIndex("content"));
            // fromJson runs before the column fields are assigned, so the assignments below
            // override any of the same fields the JSON set.
            friendsCircle.fromJson(contentJson);

            friendsCircle.type = type;
            friendsCircle.subType = subType;
            friendsCircle.id = cursor.getInt(cursor.getColumnIndex("_id"));
            friendsCircle.feedUuid = cursor.getString(cursor.getColumnIndex("uuid"));
            friendsCircle.userId = cursor.getString(cursor.getColumnIndex("user_id"));
            friendsCircle.content = cursor.getString(cursor.getColumnIndex("text_content"));
            friendsCircle.location = cursor.getString(cursor.getColumnIndex("location"));
            friendsCircle.mentionFriends = cursor.getString(cursor.getColumnIndex("mention_friends"));
            friendsCircle.visibleGroups = cursor.getString(cursor.getColumnIndex("visible_groups"));
            friendsCircle.createTime = cursor.getLong(cursor.getColumnIndex("date"));
            friendsCircle.read = cursor.getInt(cursor.getColumnIndex("read"));
            friendsCircle.friendShip = cursor.getInt(cursor.getColumnIndex("friend_ship"));
            friendsCircle.userName = cursor.getString(cursor.getColumnIndex("user_name"));
            friendsCircle.userRemarkName = cursor.getString(cursor.getColumnIndex("user_remark_name"));
            friendsCircle.avatarUrl = cursor.getString(cursor.getColumnIndex("user_avatar"));
            friendsCircle.commentCount = cursor.getInt(cursor.getColumnIndex("comment_count"));
            friendsCircle.praiseCount = cursor.getInt(cursor.getColumnIndex("like_count"));
            // Any stored value other than 1 reads as not liked.
            friendsCircle.liked = (cursor.getInt(cursor.getColumnIndex("liked")) == 1);
            String topicUUID = cursor.getString(cursor.getColumnIndex("topic_uuid"));
            // A Topics object is attached only when topic_uuid is non-empty; otherwise topics is
            // left untouched.
            if (!TextUtils.isEmpty(topicUUID)) {
                Topics mTopics = new Topics();
                mTopics.uuid = topicUUID;
                friendsCircle.topics = mTopics;
                mTopics.parseJson(cursor.getString(cursor.getColumnIndex("topic_content")));
            }

            // Only the comment queries ask for this, and a row with an empty comment_uuid adds no
            // comment.
            if (needBuildComment) {
                String uuid = cursor.getString(cursor.getColumnIndex("comment_uuid"));
                if (!TextUtils.isEmpty(uuid)) {
                    FriendsCircleComment comment = new FriendsCircleComment();
                    comment.feedUuid = friendsCircle.feedUuid;
                    comment.commentUuid = uuid;
                    comment.id = cursor.getInt(cursor.getColumnIndex("comment_id"));
                    // As FriendsCircleComment.parseJson has them: userId is the comment's uuid, userName the
                    // writer's id (the user_id column), nickName the writer's name (the user_name column).
                    comment.userId = uuid;
                    comment.targetId = cursor.getString(cursor.getColumnIndex("comment_target_user_id"));
                    comment.content = cursor.getString(cursor.getColumnIndex("comment_content"));
                    comment.type = cursor.getInt(cursor.getColumnIndex("comment_type"));
                    comment.createTime = cursor.getLong(cursor.getColumnIndex("comment_date"));
                    comment.friendship = cursor.getInt(cursor.getColumnIndex("comment_friend_ship"));
                    comment.isLike = (cursor.getInt(cursor.getColumnIndex("comment_islike")) == 1);

                    comment.userName = cursor.getString(cursor.getColumnIndex("comment_user_id"));
                    comment.nickName = cursor.getString(cursor.getColumnIndex("comment_user_name"));
                    comment.displayName = cursor.getString(cursor.getColumnIndex("comment_user_remark_name"));
                    comment.avatarPic = cursor.getString(cursor.getColumnIndex("comment_user_avatar"));
                    comment.targetNickName = cursor.getString(cursor.getColumnIndex("comment_target_user_name"));
                    comment.targetDisplayName = cursor.getString(cursor.getColumnIndex("comment_target_user_remark_name"));
                    comment.targetAvatarPic = cursor.getString(cursor.getColumnIndex("comment_target_user_avatar"));
                    // A like also registers the liker through addUserInfo, passing the same three
                    // values the comment holds.
                    if (comment.isLike) {
                        friendsCircle.addUserInfo(comment.userId, comment.userName, comment.nickName);
                    }
                    // a like is a row of the comments too (the message list shows it as 赞了你的动态)
                    friendsCircle.insertComment(comment, false);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return friendsCircle;
    }

    /**
     * Inserts the feed, then its comments in one bulk call with friends_circle_id set to the new
     * row id. That id is -1 when the insert returned no uri, and it is returned narrowed to int. A
     * null feed writes nothing and returns -1; a null comments list writes only the feed.
     */
    public final int insertFriendsCircle(FriendsCircle friendsCircle) {
        int id = -1;
        if (friendsCircle != null) {
            ContentValues values = toContentValues(friendsCircle);
            Uri insertUri = resolver.insert(DbContract.FriendsCircleTable.CONTENT_URI, values);
            if (insertUri != null) {
                id = (int) ContentUris.parseId(insertUri);
            }
            List<FriendsCircleComment> list = friendsCircle.comments;
            if (list != null) {
                final int size = list.size();
                ContentValues[] bulkValues = new ContentValues[size];
                for (int i = 0; i < size; i++) {
                    bulkValues[i] = toCommentContentValues(id, list.get(i));
                }
                bulkInsertComments(bulkValues);
            }
        }
        return id;
    }

    public final int insertComment(FriendsCircleComment comment) {
        final int id = -1;
        // A comment inserted on its own carries -1 as friends_circle_id. The result is the new row
        // id, or -1 when the provider gives no uri.
        ContentValues values = toCommentContentValues(id, comment);
        Uri insertUri = resolver.insert(DbContract.FriendsCircleCommentTable.CONTENT_URI, values);
        if (insertUri != null) {
            return (int) ContentUris.parseId(insertUri);
        }
        return id;
    }

    /**
     * Deletes comment rows by comment_uuid using a bound argument; an empty uuid or any exception
     * returns 0.
     */
    public final int deleteCommentsByUuid(String uuid){
        int count = 0;
        try {
            if (!TextUtils.isEmpty(uuid)) {
                StringBuilder where = new StringBuilder();
                where.append("comment_uuid" + "= ?");
                String whereSql = where.toString();
                String[] whereArgs = {uuid};
                count = resolver.delete(DbContract.FriendsCircleCommentTable.CONTENT_URI, whereSql, whereArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Removes the feed rows, then the comment rows whose uuid column matches; comment rows store
     * the feed uuid there (see toCommentContentValues). Returns only the feed row count. An
     * exception in the second delete is printed and the first count is still returned.
     */
    public final int deleteFriendsCircleByUuid(String uuid) {
        int count = 0;
        try {
            if (!TextUtils.isEmpty(uuid)) {
                StringBuilder where = new StringBuilder();
                where.append("uuid" + "= ?");
                String whereSql = where.toString();
                String[] whereArgs = {uuid};
                count = resolver.delete(DbContract.FriendsCircleTable.CONTENT_URI, whereSql, whereArgs);
                resolver.delete(DbContract.FriendsCircleCommentTable.CONTENT_URI, whereSql, whereArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Maps a feed onto the feed table columns, mirroring the reads in buildFriendsCircle; a null
     * feed gives empty values. Topic columns are put only when topics is set, and content only for
     * type 3, built from toJson.
     */
    public static ContentValues toContentValues(final FriendsCircle friendsCircle) {
        ContentValues values = new ContentValues();
        if (friendsCircle != null) {
            values.put("uuid", friendsCircle.feedUuid);
            values.put("user_id", friendsCircle.userId);
            values.put("user_name", friendsCircle.userName);
            values.put("user_avatar", friendsCircle.avatarUrl);
            values.put("text_content", friendsCircle.content);
            values.put("location", friendsCircle.location);
            values.put("mention_friends", friendsCircle.mentionFriends);
            values.put("visible_groups", friendsCircle.visibleGroups);
            values.put("read", friendsCircle.read);
            values.put("type", friendsCircle.type);
            values.put("sub_type", friendsCircle.subType);
            values.put("friend_ship", friendsCircle.friendShip);
            values.put("date", friendsCircle.createTime);
            values.put("comment_count", friendsCircle.commentCount);
            values.put("like_count", friendsCircle.praiseCount);
            values.put("liked", friendsCircle.liked ? 1 : 0);
            if (friendsCircle.topics != null) {
                values.put("topic_uuid", friendsCircle.topics.uuid);
                values.put("topic_content", friendsCircle.topics.toJson(false).toString());
            }
            // When data7 is null and data7List has entries, the list is serialised to a JSON array
            // string and also stored back into the feed's data7; data8 below works the same way.
            if (friendsCircle.data7 == null) {
                if (friendsCircle.data7List != null && friendsCircle.data7List.size() > 0) {
                    JSONArray picListJson = new JSONArray(friendsCircle.data7List);
                    friendsCircle.data7 = NBSJSONArrayInstrumentation.toString(picListJson);
                }
            }
            values.put("data7", friendsCircle.data7);

            if (friendsCircle.data8 == null) {
                if (friendsCircle.data8List != null && friendsCircle.data8List.size() > 0) {
                    JSONArray picListJson = new JSONArray(friendsCircle.data8List);
                    friendsCircle.data8 = NBSJSONArrayInstrumentation.toString(picListJson);
                }
            }
            values.put("data8", friendsCircle.data8);
            values.put("data9", friendsCircle.data9);
            values.put("data10", friendsCircle.data10);
            if (friendsCircle.type == 3) {
                JSONObject j = friendsCircle.toJson();
                values.put("content", NBSJSONObjectInstrumentation.toString(j));
            }
        }
        return values;
    }

    /**
     * feedId goes into friends_circle_id. The writer's id is read from userName and the writer's
     * name from nickName, matching the field use described in buildFriendsCircle; remark names are
     * not stored.
     */
    public static ContentValues toCommentContentValues(final int feedId, final FriendsCircleComment comment) {
        ContentValues values = new ContentValues();
        if (comment != null) {
            values.put("uuid", comment.feedUuid);
            values.put("comment_uuid", comment.commentUuid);
            values.put("friends_circle_id", feedId);

            values.put("user_id", comment.userName);
            values.put("user_name", comment.nickName);
            values.put("user_avatar", comment.avatarPic);

            values.put("target_user_id", comment.targetId);
            values.put("target_user_name", comment.targetNickName);
            values.put("target_user_avatar", comment.targetAvatarPic);

            values.put("content", comment.content);
            values.put("type", comment.type);
            values.put("date", comment.createTime);
            values.put("read", comment.read);
            values.put("friend_ship", comment.friendship);
            values.put("islike", comment.isLike ? 1 : 0);
        }
        return values;
    }

    /**
     * True when at least one feed row has this uuid; an empty uuid or any exception gives false.
     */
    public final boolean existsFriendsCircle(String uuid) {
        Cursor cursor = null;
        boolean exists = false;
        try {
            if (!TextUtils.isEmpty(uuid)) {
                StringBuilder where = new StringBuilder();
                where.append("uuid" + "=?");

                String whereSql = where.toString();
                String[] whereArgs = {uuid};
                cursor = resolver.query(DbContract.FriendsCircleTable.CONTENT_URI, null, whereSql, whereArgs, null);
                if (cursor != null && cursor.getCount() > 0) {
                    exists = true;
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * 清理某用户相关的未读回复数
     */
    public final void clearUnreadForUser(String touserId) {
        // Sets read to 0 on comment rows with read 1 that either target touserId or, when the user
        // has feeds, were written by someone else on one of those feeds. Example: feeds "f1" and
        // "f2" give "read = 1 and (target_user_id =? or user_id!= ?  and uuid in('f1','f2','1'))"
        // with touserId bound twice. AND binds tighter than OR, so the writer test applies only to
        // the second branch.
        try {
            if (!TextUtils.isEmpty(touserId)) {
                StringBuilder where = new StringBuilder();
                String[] whereArgs;
                where.append("read" + " = "
                        + 1);
                where.append(" and (" + "target_user_id"
                        + " =?");

                // Loads all of the user's own feeds, one per uuid, to collect their uuids;
                // Integer.MAX_VALUE serves as the row limit.
                ArrayList<FriendsCircle> list = getFriendsCircles(touserId, Integer.MAX_VALUE);
                if (list != null && !list.isEmpty()) {
                    where.append(" or ");
                    where.append("user_id" + "!= ? ");

                    where.append(" and " + "uuid" + " in(");
                    // Each uuid is quoted and followed by a comma, and the closing '1' literal
                    // comes after the last comma so the list stays valid.
                    for (FriendsCircle item : list) {
                        where.append(DatabaseUtils.sqlEscapeString(String.valueOf(item.feedUuid)) + ",");
                    }
                    where.append("'1'))");
                    // The number of bound values must match the ? count: two in this branch, one
                    // in the other.
                    whereArgs = new String[]{touserId, touserId};
                } else {
                    where.append(")");
                    whereArgs = new String[]{touserId};
                }

                String whereSql = where.toString();

                ContentValues updateValues = new ContentValues();
                updateValues.put("read", 0);

                resolver.update(DbContract.FriendsCircleCommentTable.CONTENT_URI,
                        updateValues, whereSql, whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets read to 1 on comment rows with this comment_uuid and returns how many changed; an empty
     * uuid or an exception returns 0.
     */
    public final int markCommentRead(String uuid) {
        int count = 0;
        try {
            if (!TextUtils.isEmpty(uuid)) {
                StringBuilder where = new StringBuilder();
                where.append("comment_uuid" + "= ?");
                String whereSql = where.toString();
                String[] whereArgs = {uuid};
                ContentValues values = new ContentValues();
                values.put("read", 1);
                count = resolver.update(DbContract.FriendsCircleCommentTable.CONTENT_URI, values, whereSql, whereArgs);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Updates the feed first, setting liked to 1 and like_count to likeCount as given rather than
     * incrementing it. Then it builds and inserts a like comment, and the id returned by that
     * insert is not kept. Any exception returns null, even if the feed update already went
     * through.
     */
    public final FriendsCircleComment likeFriendsCircle(String uuid, String userId, String targetUserId,
            String userName, String userAvatar, int likeCount) {
        FriendsCircleComment addLikeComment = null;
        try {
            if (!TextUtils.isEmpty(uuid)) {
                StringBuilder where = new StringBuilder();
                where.append("uuid" + "= ?");
                String[] whereArgs = {uuid};
                ContentValues values = new ContentValues();
                values.put("liked", 1);
                values.put("like_count", likeCount);
                resolver.update(DbContract.FriendsCircleTable.CONTENT_URI, values, where.toString(), whereArgs);

                addLikeComment = new FriendsCircleComment(uuid, userId, userName, targetUserId, "",
                        System.currentTimeMillis());
                // Callers pass the like's uuid as userId and the liker's id as targetUserId.
                addLikeComment.userName = targetUserId;
                addLikeComment.nickName = userName;
                addLikeComment.avatarPic = userAvatar;
                addLikeComment.isLike = true;
                insertComment(addLikeComment);
            }

        } catch (Exception e) {
            e.printStackTrace();
            addLikeComment = null;
        }
        return addLikeComment;
    }

    /**
     * Both bulk helpers return the count of rows that bulkInsert reports as inserted.
     */
    public final int bulkInsertFriendsCircles(ContentValues[] values) {
        return resolver.bulkInsert(DbContract.FriendsCircleTable.CONTENT_URI, values);
    }

    public final int bulkInsertComments(ContentValues[] values) {
        return resolver.bulkInsert(DbContract.FriendsCircleCommentTable.CONTENT_URI, values);
    }
}
