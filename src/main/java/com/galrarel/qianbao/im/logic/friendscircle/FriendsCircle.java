/*
 * Holds one friends-circle post with its comments, hot comments and related user lists, and passes
 * it between Android components as a Parcelable. The Parcel constructor reads values in exactly
 * the order writeToParcel writes them, and each share subclass appends its own fields after this
 * block. The add, insert, replace and remove methods change the comment lists in place and
 * recreate a list if it is null. userIds, userNames and praiseUserNames are parallel lists:
 * addUserInfo and clearUserInfo change all three together, and each getter fills an empty list
 * from its JSON string field. compareTo orders posts by sortWeight and then by time.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.galrarel.qianbao.im.model.topics.Topics;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子对象
 *
 */
public class FriendsCircle implements Parcelable, Comparable {
    public int type;
    public String feedUuid;
    public String userId;
    public String userName;
    public String nickName;
    public String avatarUrl;
    public String content;
    public String location;
    public int shareType;// 分享类型
    public int praiseCount;
    public int status;
    public long createTime;

    public String imageUrls;
    public Topics topics;// 圈子所属主题
    public String videoUrl;//圈子包含的视频

    public int commentCount;
    public int replyCount;
    /**
     * Created empty so the Parcel constructor can fill it with readTypedList; the methods below
     * still recreate it if it has been set to null.
     */
    public List<FriendsCircleComment> comments = new ArrayList<FriendsCircleComment>(0);
    public List<FriendsCircleComment> hotComments = new ArrayList<FriendsCircleComment>(0);

    public int flag;
    public boolean liked;
    public boolean praised;

    /**
     * Used by compareTo: a larger weight sorts first, and 0 means the post is ordered by
     * createTime.
     */
    public int sortWeight;

    /**
     * JSON array text that getPraiseUserNames parses into praiseUserNames when that list is empty.
     */
    public String praiseUserIdsJson;

    /**
     * Kept index-aligned with userNames and praiseUserNames by addUserInfo; the Parcel constructor
     * replaces all three with new lists, which are null when null was written.
     */
    public List<String> userIds = new ArrayList<String>(0);
    public List<String> userNames = new ArrayList<String>(0);
    public List<String> praiseUserNames = new ArrayList<String>(0); // 点赞人添加

    public String userIdsJson;

    /** 默认拓展字段 */
    public String extra;

    /**
     * getUserNames parses this when userNames is empty, and getUserNamesJson builds it from
     * userNames only while it is null.
     */
    public String userNamesJson;

    /** 本地库中的行id */
    public int id;
    /** 分享子类型 (type 3) */
    public int subType;
    public String mentionFriends;
    public String visibleGroups;
    public int read;
    public int friendShip;
    public String userRemarkName;
    /** 扩展字段: data7/data8 hold JSON arrays built from data7List/data8List when those are set */
    public String data7;
    public String data8;
    public String data9;
    public String data10;
    public List<String> data7List;
    public List<String> data8List;

    public FriendsCircle() {
    }

    /**
     * Must read in the same order writeToParcel writes; a new field needs the same position in
     * both methods. type, flag, id, subType and the fields from mentionFriends onward are not in
     * the parcel, so they keep their defaults.
     */
    public FriendsCircle(Parcel o) {
        this.feedUuid = o.readString();
        this.userId = o.readString();
        this.userName = o.readString();
        this.nickName = o.readString();
        this.avatarUrl = o.readString();
        this.content = o.readString();

        this.location = o.readString();
        this.shareType = o.readInt();
        this.praiseCount = o.readInt();
        this.status = o.readInt();
        this.createTime = o.readLong();
        this.imageUrls = o.readString();
        this.videoUrl = o.readString();
        this.topics = o.readParcelable(Topics.class.getClassLoader());

        this.commentCount = o.readInt();
        this.replyCount = o.readInt();
        // Fills the lists made by the field initializers, which run before this constructor body.
        o.readTypedList(comments, FriendsCircleComment.CREATOR);
        o.readTypedList(hotComments, FriendsCircleComment.CREATOR);

        this.liked = o.readInt() == 1;
        this.praised = o.readInt() == 1;

        this.sortWeight = o.readInt();
        this.praiseUserIdsJson = o.readString();
        this.userIdsJson = o.readString();
        this.extra = o.readString();
        this.userNamesJson = o.readString();

        // createStringArrayList returns null when null was written, so these three fields can end
        // up null.
        this.userIds = o.createStringArrayList();
        this.userNames = o.createStringArrayList();
        this.praiseUserNames = o.createStringArrayList();
    }

    public static final Parcelable.Creator<FriendsCircle> CREATOR = new FriendsCircleCreator();

    /**
     * 排序算法：sortWeight值大的排最上面，sortWeight=0的按时间戳降序排列
     */
    @Override
    public int compareTo(Object another) {
        // The cast is unchecked, so comparing against any other type throws ClassCastException.
        FriendsCircle circle = (FriendsCircle)another;
        // Higher sortWeight sorts first. Example: weights 5 vs 3 give -1, while 3 vs 5 give 1.
        if (this.sortWeight < circle.sortWeight) {
            return 1;
        }
        if (this.sortWeight > circle.sortWeight) {
            return -1;
        }
        // Time decides only when both weights are 0, and the newer post sorts first: createTime
        // 200 against 100 gives -1. Equal nonzero weights give 0, so a stable sort keeps their
        // incoming order.
        if (this.sortWeight == 0 && circle.sortWeight == 0) {
            if (this.createTime < circle.createTime) {
                return 1;
            }
            if (this.createTime != circle.createTime) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Appends the whole batch with no duplicate check, unlike insertComment; a null commentlist
     * makes addAll throw.
     */
    public final void addComments(final List<FriendsCircleComment> commentlist) {
        if (null == comments) {
            comments = new ArrayList<FriendsCircleComment>();
        }
        comments.addAll(commentlist);
    }

    /**
     * 添加一条评论. <br/>
     * 单例过滤, 会遍历已存在的评论, 发现相同的评论体则不添加 <br/>
     * 添加在集合前面
     * 
     * @param comment
     * @return 成功添加为true, 否则false
     * @see {@link #insertComment(FriendsCircleComment, boolean)}
     */
    public final boolean addComment(final FriendsCircleComment comment) {
        return insertComment(comment, false);
    }

    /**
     * 添加一条评论. <br/>
     * 单例过滤, 会遍历已存在的评论, 发现相同的评论体则不添加
     * 
     * @param comment
     *            评论体
     * @param end
     *            是否放在评论集合的末尾
     * @return 成功添加为true, 否则false
     */
    public final boolean insertComment(final FriendsCircleComment comment, final boolean end) {
        if (null == comments) {
            comments = new ArrayList<FriendsCircleComment>(1);
        }
        // Duplicates are matched by userId alone, so a second comment from the same user is
        // refused with false. Each stored comment needs a non-null userId, because equals is
        // called on it.
        boolean contains = false;
        for (FriendsCircleComment aComment : comments) {
            if (aComment.userId.equals(comment.userId)) {
                contains = true;
                break;
            }
        }
        if (!contains) {
            if (end) {
                comments.add(comment);
            } else {
                comments.add(0, comment);
            }
            return true;
        }
        return false;
    }

    public final void replaceComments(List<FriendsCircleComment> commentlist) {
        if (null != commentlist) {
            if (null == comments) {
                comments = new ArrayList<FriendsCircleComment>();
            }
            // Clears and refills the existing list instead of assigning commentlist, so holders of
            // this list see the new contents; a null argument changes nothing.
            comments.clear();
            comments.addAll(commentlist);
        }
    }

    /**
     * 删除一条评论. <br/>
     * 会遍历评论找到指定用户的评论并删除
     * 
     * @param userId
     *            将要删除的评论所属用户
     * @return 删除成功
     */
    public final boolean removeComment(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            if (null != comments && !comments.isEmpty()) {
                // Removes only the first comment whose userId matches and lowers commentCount by
                // one. Returning right after remove keeps the for-each loop from using its
                // iterator after the list has changed, which would throw
                // ConcurrentModificationException.
                for (FriendsCircleComment comment : comments) {
                    if (userId.equals(comment.userId)) {
                        commentCount--;
                        return comments.remove(comment);
                    }
                }
            } else {
                // With no comments left the counter is reset to 0 instead of decremented; a blank
                // userId changes nothing and returns false.
                commentCount = 0;
            }
        }
        return false;
    }

    /**
     * 添加一组热门评论到集合末尾
     * 
     * @param commentList
     */
    public final void addHotComments(final List<FriendsCircleComment> commentList) {
        if (null == hotComments) {
            hotComments = new ArrayList<FriendsCircleComment>();
        }
        hotComments.addAll(commentList);
    }

    /**
     * 添加一条热门评论
     * 
     * @param comment
     *            评论体
     * @param end
     *            是否放在评论集合的末尾
     * @return 成功添加为true, 否则false
     */
    public final boolean insertHotComment(final FriendsCircleComment comment, final boolean end) {
        if (null == hotComments) {
            hotComments = new ArrayList<FriendsCircleComment>(1);
        }
        boolean successAdd = false;
        // contains relies on FriendsCircleComment.equals, which compares only userId, so a second
        // hot comment from the same user is refused.
        if (!hotComments.contains(comment)) {
            if (end) {
                hotComments.add(comment);
            } else {
                hotComments.add(0, comment);
            }
            successAdd = true;
        }
        return successAdd;
    }

    public final void replaceHotComments(List<FriendsCircleComment> commentlist) {
        if (null != commentlist) {
            if (null == hotComments) {
                hotComments = new ArrayList<FriendsCircleComment>();
            }
            hotComments.clear();
            hotComments.addAll(commentlist);
        }

    }

    public final FriendsCircleComment getFirstComment() {
        FriendsCircleComment comment = null;
        // Uses the regular comments first and falls back to the hot comments; returns null when
        // both are null or empty.
        if (null != comments && !comments.isEmpty()) {
            comment = comments.get(0);
        } else if (null != hotComments && !hotComments.isEmpty()) {
            comment = hotComments.get(0);
        }
        return comment;
    }

    public final List<String> getPraiseUserNames() {
        List<String> ids = null;
        // Returns null when the list is empty and there is no JSON; otherwise it returns the field
        // list itself, not a copy.
        if (null != praiseUserNames && !praiseUserNames.isEmpty() || !TextUtils.isEmpty(praiseUserIdsJson)) {
            if (null == praiseUserNames) {
                praiseUserNames = new ArrayList<String>();
            }
            if (null != praiseUserNames && praiseUserNames.size() > 0) {
                ids = praiseUserNames;
            } else {
                // Parses praiseUserIdsJson into the field list, so later calls take the branch
                // above. Example: an empty list with praiseUserIdsJson ["a","b"] returns [a, b].
                // Unparsable text is printed, and an empty list is returned.
                ids = this.praiseUserNames;
                try {
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(praiseUserIdsJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String object = jsonArray.optString(i);
                        ids.add(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return ids;
    }

    public final List<String> getUserIds() {
        List<String> ids = null;
        if (null != userIds && !userIds.isEmpty() || !TextUtils.isEmpty(userIdsJson)) {
            if (null == userIds) {
                userIds = new ArrayList<String>();
            }
            if (null != userIds && userIds.size() > 0) {
                ids = userIds;
            } else {
                // Fills userIds lazily from userIdsJson in the same way as getPraiseUserNames.
                ids = this.userIds;
                try {
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(userIdsJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String object = jsonArray.optString(i);
                        ids.add(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return ids;
    }

    public final List<String> getUserNames() {
        List<String> names = null;
        if (null != userNames && !userNames.isEmpty() || !TextUtils.isEmpty(userNamesJson)) {
            if (null == userNames) {
                userNames = new ArrayList<String>();
            }
            if (null != userNames && userNames.size() > 0) {
                names = userNames;
            } else {
                // Fills userNames lazily from userNamesJson in the same way.
                names = this.userNames;
                try {
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(userNamesJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String object = jsonArray.optString(i);
                        names.add(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return names;
    }

    /**
     * 添加一条点赞用户信息
     * 
     * @param userId
     * @param praiseName
     *            点赞用户姓名
     * @param name
     */
    public final void addUserInfo(String userId, String praiseName, String name) {
        if (null == this.userIds) {
            this.userIds = new ArrayList<String>();
        }

        if (null == this.praiseUserNames) {
            this.praiseUserNames = new ArrayList<String>();
        }
        if (null == this.userNames) {
            this.userNames = new ArrayList<String>();
        }

        // Adds one entry to each list, so index i names the same praise user in all three; the
        // JSON string fields are not updated.
        this.userIds.add(userId);
        this.praiseUserNames.add(praiseName);

        this.userNames.add(name);
    }

    public final String getUserNamesJson() {

        // Builds the text only while userNamesJson is null and userNames has entries, then caches
        // it, so later changes to userNames do not show in the result.
        if (null == userNamesJson && null != userNames && userNames.size() > 0) {
            JSONArray jsonArray = new JSONArray(userNames);
            userNamesJson = !(jsonArray instanceof JSONArray) ? jsonArray.toString() : NBSJSONArrayInstrumentation.toString((JSONArray)jsonArray);
        }
        return userNamesJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format the Parcel constructor reads back; subclasses call this
        // first and then write their own fields.
        dest.writeString(this.feedUuid);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.nickName);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.content);

        dest.writeString(this.location);
        dest.writeInt(this.shareType);
        dest.writeInt(this.praiseCount);
        dest.writeInt(this.status);
        dest.writeLong(this.createTime);
        dest.writeString(this.imageUrls);
        dest.writeString(this.videoUrl);
        dest.writeParcelable(this.topics, flags);

        dest.writeInt(this.commentCount);
        dest.writeInt(this.replyCount);
        dest.writeTypedList(comments);
        dest.writeTypedList(hotComments);

        dest.writeInt(this.liked ? 1 : 0);
        dest.writeInt(this.praised ? 1 : 0);

        dest.writeInt(this.sortWeight);
        dest.writeString(this.praiseUserIdsJson);
        dest.writeString(this.userIdsJson);
        dest.writeString(this.extra);
        dest.writeString(this.userNamesJson);

        dest.writeStringList(this.userIds);
        dest.writeStringList(this.userNames);
        dest.writeStringList(this.praiseUserNames);
    }

    /**
     * Does nothing here; each share subclass overrides it to parse its own payload.
     */
    public void fromJson(String json) {

    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        return jsonObject;
    }

    public final String getShowName(String showName) {
        // Passes nickName, userName and the caller's showName to Utils.getUserShowName in that
        // order.
        return Utils.getUserShowName(new String[]{nickName, userName, showName});
    }

    /**
     * 清除用户信息列表
     */
    public final void clearUserInfo() {
        // Clears all three parallel lists together so their indices stay aligned; the JSON fields
        // are left unchanged.
        if (null != this.userIds) {
            this.userIds.clear();
        }

        if (null != this.praiseUserNames) {
            this.praiseUserNames.clear();
        }

        if (null != this.userNames) {
            this.userNames.clear();
        }
    }
}
