/*
 * Describes one navigation entry: its label, icon and jump URLs, position and update-badge values,
 * a parent id, an excluded-versions string and an attached action element with its id. It is
 * Android Parcelable, so it can pass between components. writeToParcel flattens the fields in a
 * fixed order, and CREATOR rebuilds an instance through the protected constructor, which reads
 * them back in that same order. Plain accessors read or change the fields between those steps.
 */
package com.galrarel.qianbao.im.model.me;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class NavigationsInfo implements Parcelable{
    private String name;
    private String iconUrl;
    private String jumpUrl;
    private int location;
    private int showUpdateFlag;
    private long parentId;
    /**
     * Kept as one raw string. Nothing in this class parses it or compares it with the running app
     * version.
     */
    private String androidExcludeVers;
    private long actionElementId;
    private ActionElement actionElement;
    private int moduleIndex;
    private int floorIndex;

    /**
     * floorIndex is missing from this output, so entries that differ only by floor log
     * identically.
     */
    @Override
    public String toString() {
        return "NavigationsInfo{" +
                "name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", location=" + location +
                ", showUpdateFlag=" + showUpdateFlag +
                ", parentId=" + parentId +
                ", androidExcludeVers='" + androidExcludeVers + '\'' +
                ", actionElementId=" + actionElementId +
                ", actionElement=" + actionElement +
                ", moduleIndex=" + moduleIndex +
                '}';
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    public String getAndroidExcludeVers() {
        return androidExcludeVers;
    }

    public void setAndroidExcludeVers(String androidExcludeVers) {
        this.androidExcludeVers = androidExcludeVers;
    }

    public long getActionElementId() {
        return actionElementId;
    }

    public void setActionElementId(long actionElementId) {
        this.actionElementId = actionElementId;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getShowUpdateFlag() {
        return showUpdateFlag;
    }

    public void setShowUpdateFlag(int showUpdateFlag) {
        this.showUpdateFlag = showUpdateFlag;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public ActionElement getActionElement() {
        return actionElement;
    }

    public void setActionElement(ActionElement actionElement) {
        this.actionElement = actionElement;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the wire format. Each value must be read back by the constructor
     * below at the same position and with the same type, or every later field gets shifted bytes.
     * A field added here must be added there in the same slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        // writeString accepts null, so null URLs survive the round trip as null.
        dest.writeString(this.jumpUrl);
        dest.writeInt(this.location);
        dest.writeInt(this.showUpdateFlag);
        // Both ids are longs and must be read with readLong. Reading them as ints would misalign
        // every field that follows.
        dest.writeLong(this.parentId);
        dest.writeString(this.androidExcludeVers);
        dest.writeLong(this.actionElementId);
        // writeParcelable records the concrete class name and accepts null, so a missing action
        // element comes back as null. Passing flags on keeps any write options the caller set.
        dest.writeParcelable(this.actionElement, flags);
        dest.writeInt(this.moduleIndex);
        dest.writeInt(this.floorIndex);
    }

    /**
     * This is the only constructor declared here, so no implicit no-arg constructor exists. Code
     * outside the package and subclasses gets instances through CREATOR.
     */
    protected NavigationsInfo(Parcel in) {
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.jumpUrl = in.readString();
        this.location = in.readInt();
        this.showUpdateFlag = in.readInt();
        this.parentId = in.readLong();
        this.androidExcludeVers = in.readString();
        this.actionElementId = in.readLong();
        // The class loader of ActionElement is passed so that the concrete class named in the
        // parcel can be found. Without it, unmarshalling can fail to locate the class.
        this.actionElement = in.readParcelable(ActionElement.class.getClassLoader());
        this.moduleIndex = in.readInt();
        this.floorIndex = in.readInt();
    }

    /**
     * Android looks up this public static field by name when unmarshalling a NavigationsInfo.
     * Renaming it or making it non-public breaks reading from a Parcel.
     */
    public static final Parcelable.Creator<NavigationsInfo> CREATOR = new Parcelable.Creator<NavigationsInfo>() {
        @Override
        public NavigationsInfo createFromParcel(Parcel source) {
            return new NavigationsInfo(source);
        }

        @Override
        public NavigationsInfo[] newArray(int size) {
            return new NavigationsInfo[size];
        }
    };
}
