package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.toolbox.MultipartRequest;

/**
 * One picture of a feed or wall post being published: its local file, its name, the remote url
 * once uploaded, and the upload state.
 */
public class SharePicEntry implements Parcelable {

    /** 本地文件路径 */
    public String filePath;
    /** 上传后的网络地址 */
    public String url;
    /** 文件名 */
    public String picName;
    /** 已被用户删除，不再上传 */
    public boolean deleted = false;
    /** 上传已结束（成功时url不为空） */
    public boolean uploadDone = false;
    /** Position of the picture in the grid that shows it (not parcelled). */
    public int index;
    /** 上传进度监听，可为空 */
    public MultipartRequest.ProgressListener uploadOptions;

    public SharePicEntry(String filePath, String url, String picName) {
        this.filePath = filePath;
        this.url = url;
        this.picName = picName;
    }

    /** Reads in the order writeToParcel writes; the listener is not parcelled. */
    public SharePicEntry(Parcel in) {
        filePath = in.readString();
        url = in.readString();
        picName = in.readString();
        deleted = in.readInt() == 1;
        uploadDone = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(url);
        dest.writeString(picName);
        dest.writeInt(deleted ? 1 : 0);
        dest.writeInt(uploadDone ? 1 : 0);
    }

    public static final Parcelable.Creator<SharePicEntry> CREATOR = new SharePicEntryCreator();
}
