/*
 * Holds one picked picture as three strings and carries it between screens, either by Java
 * serialization or as a Parcelable rebuilt through CREATOR. Identity rests on path alone, so list
 * operations such as remove or contains match items by path.
 */
package com.galrarel.qianbao.im.ui.community.imagePicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 选中的一张图片。可序列化，也可作为 Parcelable 在页面间传递（预览页返回的列表）。
 */
public class ImageItem implements Serializable, Parcelable {

    /** 图片文件的路径（取不到文件路径时为图片的 Uri） */
    public String path;
    /** 图片名 */
    public String name;
    /** 图片类型，例如 image/jpeg */
    public String mimeType;

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; reordering either side puts
     * values into the wrong fields.
     */
    protected ImageItem(Parcel in) {
        path = in.readString();
        name = in.readString();
        mimeType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Same picture when the paths match. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        String p = ((ImageItem) o).path;
        // Name and mimeType are ignored, so the same path with different names still matches, and
        // two items with null paths count as equal.
        return path == null ? p == null : path.equals(p);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which agrees with equals treating two null paths as the same
        // item.
        return path == null ? 0 : path.hashCode();
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
