/*
 * Holds one launch-screen advert: whether it is hidden, whether its jump control shows, the action
 * to run, title and subtitle, an int lastTime, the resource to show now and the resources to fetch
 * ahead. It travels as a Parcelable, nesting ActionElement and AdvertResourceInfo, which write and
 * read themselves in turn.
 */
package com.galrarel.qianbao.im.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.model.action.ActionElement;

import java.util.List;

/**
 * 启动页广告
 */

public class LaunchAdvertInfo implements Parcelable {
    //无效广告
    private boolean hide;
    // 非0显示跳转/0不显示
    private int jumpFlag;
    private ActionElement actionElement;
    private String title;
    private String subTitle;
    private int lastTime;
    private AdvertResourceInfo currentRes;
    private List<AdvertResourceInfo> preloadResources;

    /**
     * Setting jumpFlag to 1 makes the jump control show by default for instances built this way
     * unless something overwrites the flag.
     */
    public LaunchAdvertInfo() {
        jumpFlag = 1; // 有效广告跳转按钮默认显示
    }

    /**
     * Field order must match writeToParcel exactly; hide reads as true for any nonzero int, and a
     * null preloadResources written out comes back null.
     */
    protected LaunchAdvertInfo(Parcel in) {
        hide = in.readInt() != 0;
        // Passing each nested class's own loader lets Android find its CREATOR while unparceling.
        actionElement = in.readParcelable(ActionElement.class.getClassLoader());
        title = in.readString();
        subTitle = in.readString();
        lastTime = in.readInt();
        jumpFlag = in.readInt();
        currentRes = in.readParcelable(AdvertResourceInfo.class.getClassLoader());
        preloadResources = in.createTypedArrayList(AdvertResourceInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hide ? 1 : 0);
        dest.writeParcelable(actionElement, flags);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeInt(lastTime);
        dest.writeInt(jumpFlag);
        dest.writeParcelable(currentRes, flags);
        dest.writeTypedList(preloadResources);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LaunchAdvertInfo> CREATOR = new Creator<LaunchAdvertInfo>() {
        @Override
        public LaunchAdvertInfo createFromParcel(Parcel in) {
            return new LaunchAdvertInfo(in);
        }

        @Override
        public LaunchAdvertInfo[] newArray(int size) {
            return new LaunchAdvertInfo[size];
        }
    };

    public ActionElement getActionElement() {
        return actionElement;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getLastTime() {
        return lastTime;
    }

    public AdvertResourceInfo getCurrentRes() {
        return currentRes;
    }

    public List<AdvertResourceInfo> getPreloadResources() {
        return preloadResources;
    }

    /**
     * Any nonzero flag shows the control, so 1, 2 or -1 all return true and only 0 hides it.
     */
    public boolean isShowClickableLayout() {
        return jumpFlag != 0;
    }

    public boolean isHide() {
        return hide;
    }
}
