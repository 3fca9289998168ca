/*
 * Holds one comment on a friends-circle post, with display data for its author and for its target
 * user, and passes it between components as a Parcelable. parseJson fills it from a JSON object
 * with short keys, and writeToParcel writes a fixed subset of the fields. equals and hashCode use
 * only userId, which lets FriendsCircle.insertHotComment refuse a second comment with the same
 * userId.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.utils.Utils;

import org.json.JSONObject;

public class FriendsCircleComment implements Parcelable {

    public static final Parcelable.Creator<FriendsCircleComment> CREATOR = new FriendsCircleCommentCreator();
    public String feedUuid;
    public String userId;
    public String userName;
    public String targetId;
    public String content;
    public int type = 0;
    public int pictureType;
    public long createTime;

    public int replyType = 0;
    public int friendship = 0; // 友谊程度

    public String nickName;
    public String displayName;
    public String avatarPic;
    public String targetNickName;
    public String targetDisplayName;
    public String targetAvatarPic;
    /** Names and avatar filled in from the local user cache for display; not stored. */
    public String userRemarkName;
    public String userShowName;
    public String targetName;
    public String targetAvatarUrl;

    public boolean deleted = false;

    /** 本地库中的行id */
    public int id;
    /** 评论自身的uuid */
    public String commentUuid;
    /** 是否是点赞 */
    public boolean isLike = false;
    /** 1: 新的(未读)评论 */
    public int read;

    public FriendsCircleComment() {
    }

    public FriendsCircleComment(final String commentFeedUuid, final String commentUserId,
            final String commentUserName, final String targetUserId, final String comment, final long time) {
        super();
        this.feedUuid = commentFeedUuid;
        this.userId = commentUserId;
        this.userName = commentUserName;
        this.targetId = targetUserId;
        this.content = comment;
        this.pictureType = 0;
        this.createTime = time;
        this.replyType = 0;
    }

    public final String getShowName(String nullName) {
        // Passes displayName, nickName and the caller's fallback to Utils.getUserShowName in that
        // order.
        return Utils.getUserShowName(new String[]{displayName, nickName, nullName});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A reader must take these values back in this same order. type, commentUuid, isLike,
        // read, deleted, id and the show-name fields are not written.
        dest.writeString(this.feedUuid);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.targetId);
        dest.writeString(this.content);
        dest.writeInt(this.pictureType);
        dest.writeLong(this.createTime);
        dest.writeInt(this.replyType);

        dest.writeInt(this.friendship);
        dest.writeString(this.nickName);
        dest.writeString(this.displayName);
        dest.writeString(this.avatarPic);
        dest.writeString(this.targetNickName);
        dest.writeString(this.targetDisplayName);
        dest.writeString(this.targetAvatarPic);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only userId, 0 when it is null, so it agrees with equals.
        result = prime * result + ((userId == null) ? 0 : userId.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        FriendsCircleComment other = (FriendsCircleComment)obj;

        // Two comments are equal when their userId values match, and two nulls also match. Content
        // and time are ignored, so List.contains treats such comments as one.
        if (userId == null) {
            if (other.userId != null) {
                return false;
            }
        } else if (!userId.equals(other.userId)) {
            return false;
        }

        return true;
    }

    public final void parseJson(final String jsonString) {
        try {
            // optString gives an empty string and optInt gives 0 for a missing key, so fields
            // absent from the JSON are overwritten with those values; only feedUuid keeps its old
            // value when FEED_UUID is empty. Any exception is printed and keeps the fields set so
            // far.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
            String feedId = jsonObject.optString("FEED_UUID");
            if (!TextUtils.isEmpty(feedId)) {
                this.feedUuid = feedId;
            }
            this.userId = jsonObject.optString("U");
            // "U" is the comment's own uuid, which deleting and reporting a comment send.
            this.commentUuid = this.userId;
            this.userName = jsonObject.optString("userID");
            this.targetId = jsonObject.optString("TARGET");
            this.content = jsonObject.optString("P");
            this.pictureType = jsonObject.optInt("PT");
            // CT is a number of seconds scaled to milliseconds: 1.5 becomes 1500. A missing CT
            // gives NaN, which the cast turns into 0.
            this.createTime = (long)(jsonObject.optDouble("CT") * 1000.0);

            this.friendship = jsonObject.optInt("friendship");
            this.nickName = jsonObject.optString("nickName");
            this.avatarPic = jsonObject.optString("avatarPic");

            this.targetNickName = jsonObject.optString("targetNickName");
            this.targetAvatarPic = jsonObject.optString("targetAvatarPic");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
