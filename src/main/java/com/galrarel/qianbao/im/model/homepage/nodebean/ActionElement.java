/*
 * Describes one action: a type code, package name, jump URL, class path, exposure parameter and
 * mini-module version. Fields are set only by the full constructor, or left at 0 and null by the
 * no-argument one. No setter or check follows, so values stay as constructed.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

public class ActionElement {
    private int actionType;
    private String packageName;
    private String jumpUrl;
    private String classPath;
    private String exposureParam;
    private int miniModuleVersion;

    public ActionElement() {}

    public ActionElement(int actionType, String packageName, String jumpUrl, String classPath, String exposureParam, int miniModuleVersion) {
        this.actionType = actionType;
        this.packageName = packageName;
        this.jumpUrl = jumpUrl;
        this.classPath = classPath;
        this.exposureParam = exposureParam;
        this.miniModuleVersion = miniModuleVersion;
    }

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

    public String getExposureParam() {
        return exposureParam;
    }

    public int getMiniModuleVersion() {
        return miniModuleVersion;
    }
}
