/*
 * Holds the description of one action target and moves it between components as a Parcelable.
 * Instances come from the public constructor, from the package-private constructor filled in field
 * by field by EncryptedActionElement, or from CREATOR rebuilding them out of a Parcel that
 * writeToParcel wrote.
 */
package com.galrarel.qianbao.im.model.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActionElement implements Parcelable {
    int actionType;
    String packageName;
    String jumpUrl;
    String classPath;
    String androidAction;
    String androidCategory;
    List<ExtendedParam> exposureParam;
    int miniModuleVersion;
    /**
     * Marked transient, so Java serialization and Gson's default settings skip it, but
     * writeToParcel still writes it; it survives a parcel round trip but not JSON.
     */
    private transient String compatExposureParam;

    /**
     * Package-private and empty so code in this package, such as EncryptedActionElement, can
     * create a blank instance and assign the fields directly.
     */
    ActionElement() {
    }

    /**
     * androidAction, androidCategory and compatExposureParam are not parameters here and stay null
     * until set some other way.
     */
    public ActionElement(int actionType, String packageName, String jumpUrl, String classPath,
                         List<ExtendedParam> exposureParam, int miniModuleVersion) {
        this.actionType = actionType;
        this.packageName = packageName;
        this.jumpUrl = jumpUrl;
        this.classPath = classPath;
        this.exposureParam = exposureParam;
        this.miniModuleVersion = miniModuleVersion;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side but not the other shifts every later read.
     */
    protected ActionElement(Parcel in) {
        actionType = in.readInt();
        packageName = in.readString();
        jumpUrl = in.readString();
        classPath = in.readString();
        androidAction = in.readString();
        androidCategory = in.readString();
        // Pairs with writeTypedList, so a null list written out comes back as null rather than as
        // an empty list.
        exposureParam = in.createTypedArrayList(ExtendedParam.CREATOR);
        miniModuleVersion = in.readInt();
        compatExposureParam = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionType);
        dest.writeString(packageName);
        dest.writeString(jumpUrl);
        dest.writeString(classPath);
        dest.writeString(androidAction);
        dest.writeString(androidCategory);
        dest.writeTypedList(exposureParam);
        dest.writeInt(miniModuleVersion);
        dest.writeString(compatExposureParam);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActionElement> CREATOR = new Creator<ActionElement>() {
        @Override
        public ActionElement createFromParcel(Parcel in) {
            return new ActionElement(in);
        }

        @Override
        public ActionElement[] newArray(int size) {
            return new ActionElement[size];
        }
    };

    public int getActionType() {
        return actionType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getClassPath() {
        return classPath;
    }

    public String getAndroidAction() {
        return androidAction;
    }

    public String getAndroidCategory() {
        return androidCategory;
    }

    public List<ExtendedParam> getExposureParam() {
        return exposureParam;
    }

    public int getMiniModuleVersion() {
        return miniModuleVersion;
    }

    public String getCompatExposureParam() {
        return compatExposureParam;
    }

    public void setCompatExposureParam(String compatExposureParam) {
        this.compatExposureParam = compatExposureParam;
    }
}
