/*
 * Base record for an item in a home-page floor: a position index, an action ID, a type string and
 * the ActionElement to run. It is Parcelable, with writeToParcel and the protected Parcel
 * constructor handling the four fields in one fixed order. HomeSubjectContentInfo extends it.
 */
package com.galrarel.qianbao.im.model.homepage.homefloorbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class HomeCommonFloorItemInfo implements Parcelable {

    private int index;
    private int actionElementId;
    private String type;
    private ActionElement actionElement;

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<HomeCommonFloorItemInfo> CREATOR = new Creator<HomeCommonFloorItemInfo>()
            {
        @Override
        public HomeCommonFloorItemInfo createFromParcel(Parcel in) {
            return new HomeCommonFloorItemInfo(in);
        }

        @Override
        public HomeCommonFloorItemInfo[] newArray(int size) {
            return new HomeCommonFloorItemInfo[size];
        }
    };

    public ActionElement getActionElement() {
        return actionElement;
    }

    public void setActionElement(ActionElement actionElement) {
        this.actionElement = actionElement;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getActionElementId() {
        return actionElementId;
    }

    public void setActionElementId(int actionElementId) {
        this.actionElementId = actionElementId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (index, actionElementId, type, actionElement) is the parcel layout, so the
        // Parcel constructor must read in exactly the same sequence.
        dest.writeInt(index);
        dest.writeInt(actionElementId);
        dest.writeString(type);
        dest.writeParcelable(actionElement, flags);
    }

    /**
     * Leaves index and actionElementId at 0 and type and actionElement null until the setters fill
     * them.
     */
    public HomeCommonFloorItemInfo() {}

    /**
     * Because it is protected, subclass constructors can reach it as well as CREATOR.
     */
    protected HomeCommonFloorItemInfo(Parcel in) {
        index = in.readInt();
        actionElementId = in.readInt();
        type = in.readString();
        actionElement = in.readParcelable(ActionElement.class.getClassLoader());
    }
    
}
