/*
 * Holds one label's id, name, image path and subscription state, filled from JSON through Gson
 * field names and passed between Android components as a Parcel. Writing and reading the Parcel
 * use the same field order, and equality and hashing rest on the label id alone.
 */
package com.galrarel.qianbao.im.model.label;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Label implements Parcelable,Cloneable {

    /** 未订阅状态 */
    public static final int NOT_SUBSCRIBE = 0;

    /** 已订阅状态 */
    public static final int HAS_SUBSCRIBE = 1;

    /**热门标签*/
    public static final int HOT = 3;
    
    public static final int HISTORY = 4;
    
    public static final int SYS_CUSTOM = 5;

    @SerializedName("id")
    String labelId;

    @SerializedName("labelName")
    String labelName;

    @SerializedName("imagePath")
    String labelPic;

    /**
     * Not annotated, so Gson maps it from a key of the same name. Only HAS_SUBSCRIBE (1) counts as
     * subscribed in isSubscribe; any other value reads as not subscribed.
     */
    int isSubscribe;

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelPic() {
        return labelPic;
    }

    public boolean isSubscribe() {
        return isSubscribe == 1 ? true : false;
    }
    
    public int getSubscribeStatus(){
        return isSubscribe;
    }
    public void setLabelId(String labelId) {
		this.labelId = labelId;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	public void setLabelPic(String labelPic) {
		this.labelPic = labelPic;
	}

	public void setSubscribe(int isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {
		// 返回一个Label类的数组
		public Label[] newArray(int size) {
			return new Label[size];
		}

		// 返回一个Label实例
		public Label createFromParcel(Parcel in) {
			Label label = new Label();
			// Reads in the exact order writeToParcel writes: id, name, image path, then the int
			// status. Changing one side without the other shifts every field.
			label.labelId = in.readString();
			label.labelName = in.readString();
			label.labelPic = in.readString();
			label.isSubscribe = in.readInt();
			return label;
		}
	};

    public int describeContents() {
		return 0;
	}

	// 将Label类的数据写入外部提供的Parcel中.
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(labelId);
		dest.writeString(labelName);
		dest.writeString(labelPic);
		dest.writeInt(isSubscribe);
	}
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		boolean flag = false;
		if (obj instanceof Label){
			// Two labels with the same id are equal whatever their name or status; otherwise the
			// fallback below is plain identity.
			if(labelId.equals(((Label)obj).getLabelId())){
				flag = true;
				return flag;
			}
		}
		return super.equals(obj);
	}
	
	@Override
	public int hashCode() {
		// Hashes by id to agree with equals, and falls back to the identity hash when the id is
		// null.
		return labelId == null ? super.hashCode() : labelId.hashCode();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		
		// Cloneable is implemented, so Object.clone returns a shallow field-by-field copy.
		return super.clone();
	}

}
