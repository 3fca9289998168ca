/*
 * Carries one sent or received gift record: giver and receiver names and avatars, a note, a time,
 * a nested GiftItemWraper, and a local selection flag. It is passed through Android Parcels.
 * writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same order, because
 * a Parcel has no field names. getNoteContent returns a fixed default note when none is set.
 */
package com.galrarel.qianbao.im.model.near;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class GiftItem extends QBDataModel implements Parcelable {

    /**
     * Returned by getNoteContent whenever noteContent is null or empty.
     */
    private static final String DEFAULT_NOTE = "众里寻TA千百度，蓦然回首，那人却在灯火阑珊处。";

    String name;
    String createTime;
    String id;
    GiftItemWraper giftJsonStr;
    String noteContent;

    String qbGiverUserId;
    String qbUserId;
    String recieveNickName;
    String recieverImageUrl;
    String senderNickName;
    String senderImageUrl;

    /**
     * Local UI state, not read from a response, but it still travels in the parcel.
     */
    boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public static final Parcelable.Creator<GiftItem> CREATOR = new Parcelable.Creator<GiftItem>() {

        @Override
        public GiftItem[] newArray(int size) {
            return new GiftItem[size];
        }

        @Override
        public GiftItem createFromParcel(Parcel source) {
            // The fields are package-private, so the creator assigns them directly on a new
            // instance instead of calling setters.
            GiftItem item = new GiftItem();
            item.name = source.readString();
            // writeToParcel writes this as the text "true" or "false". parseBoolean turns any
            // other text, including null, into false.
            item.isSelected = Boolean.parseBoolean(source.readString());
            item.createTime = source.readString();
            item.id = source.readString();
            // The wrapper's own class loader is passed so its creator can be found when the nested
            // Parcelable is read.
            item.giftJsonStr = source.readParcelable(GiftItemWraper.class.getClassLoader());
            item.noteContent = source.readString();

            item.qbGiverUserId = source.readString();
            item.qbUserId = source.readString();
            item.recieveNickName = source.readString();
            item.recieverImageUrl = source.readString();
            item.senderNickName = source.readString();
            item.senderImageUrl = source.readString();
            return item;

        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Written as a string, so the read side must read a string here, not a boolean or an int.
        // Changing only one side shifts every later field.
        dest.writeString(Boolean.toString(isSelected));
        dest.writeString(createTime);
        dest.writeString(id);
        dest.writeParcelable(giftJsonStr, flags);
        dest.writeString(noteContent);

        dest.writeString(qbGiverUserId);
        dest.writeString(qbUserId);
        dest.writeString(recieveNickName);
        dest.writeString(recieverImageUrl);
        dest.writeString(senderNickName);
        dest.writeString(senderImageUrl);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GiftItemWraper getGiftJsonStr() {
        return giftJsonStr;
    }

    public void setGiftJsonStr(GiftItemWraper giftJsonStr) {
        this.giftJsonStr = giftJsonStr;
    }

    public String getNoteContent() {
        // For example, a null or "" note returns DEFAULT_NOTE, while "hi" returns "hi".
        return TextUtils.isEmpty(noteContent) ? DEFAULT_NOTE : noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getQbGiverUserId() {
        return qbGiverUserId;
    }

    public void setQbGiverUserId(String qbGiverUserId) {
        this.qbGiverUserId = qbGiverUserId;
    }

    public String getQbUserId() {
        return qbUserId;
    }

    public void setQbUserId(String qbUserId) {
        this.qbUserId = qbUserId;
    }

    public String getRecieveNickName() {
        return recieveNickName;
    }

    public void setRecieveNickName(String recieveNickName) {
        this.recieveNickName = recieveNickName;
    }

    public String getRecieverImageUrl() {
        return recieverImageUrl;
    }

    public void setRecieverImageUrl(String recieverImageUrl) {
        this.recieverImageUrl = recieverImageUrl;
    }

    public String getSenderImageUrl() {
        return senderImageUrl;
    }

    public void setSenderImageUrl(String senderImageUrl) {
        this.senderImageUrl = senderImageUrl;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

}
