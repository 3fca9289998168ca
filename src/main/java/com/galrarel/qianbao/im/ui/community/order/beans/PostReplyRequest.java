/*
 * Reply or comment request that turns its fields into a parameter map through getParams and can
 * also be passed between Android components as a Parcelable. The parcel round trip covers all
 * eight fields, while getParams sends only the text fields, so showImage never reaches the
 * parameter map.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PostReplyRequest extends BaseRequest implements Parcelable {
    public String topicId;//帖子ID
    public String replyUserId;//当前用户ID
    public String replyType;//回复类型
    public String replyToUserId;//被回复用户的ID
    public String replyBody;//评论内容
    public String parent;//评论ID（若为回复评论，则有值，反之则为空）
    public String pictureUrl;//帖子图片
    public boolean showImage;//用于标识图片是否需要显示

    @Override
    public Map<String, String> getParams() {
        // Concatenating with an empty string turns a null field into the text "null", so the five
        // required keys are present in every map this returns.
        Map<String, String> stringStringMap = new HashMap<String, String>();
        stringStringMap.put("topicId", "" + topicId);
        stringStringMap.put("replyUserId", "" + replyUserId);
        stringStringMap.put("replyType", "" + replyType);
        stringStringMap.put("replyToUserId", "" + replyToUserId);
        stringStringMap.put("replyBody", "" + replyBody);
        // parent and pictureUrl are added only when non-empty, so a top-level comment or a reply
        // without an image leaves these keys out entirely.
        if (!TextUtils.isEmpty(parent)) {
            stringStringMap.put("parent", "" + parent);
        }
        if (!TextUtils.isEmpty(pictureUrl)) {
            stringStringMap.put("pictureUrl", "" + pictureUrl);
        }
        return stringStringMap;
    }


    public PostReplyRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly; showImage is stored as one
        // byte, 1 or 0.
        dest.writeString(this.topicId);
        dest.writeString(this.replyUserId);
        dest.writeString(this.replyType);
        dest.writeString(this.replyToUserId);
        dest.writeString(this.replyBody);
        dest.writeString(this.parent);
        dest.writeString(this.pictureUrl);
        dest.writeByte(showImage ? (byte) 1 : (byte) 0);
    }

    protected PostReplyRequest(Parcel in) {
        this.topicId = in.readString();
        this.replyUserId = in.readString();
        this.replyType = in.readString();
        this.replyToUserId = in.readString();
        this.replyBody = in.readString();
        this.parent = in.readString();
        this.pictureUrl = in.readString();
        this.showImage = in.readByte() != 0;
    }

    public static final Creator<PostReplyRequest> CREATOR = new Creator<PostReplyRequest>() {
        @Override
        public final PostReplyRequest createFromParcel(Parcel source) {
            return new PostReplyRequest(source);
        }

        @Override
        public final PostReplyRequest[] newArray(int size) {
            return new PostReplyRequest[size];
        }
    };
}
