package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * A photo category tab; key empty for "all".
 */
public class PhotoMenuInfo implements java.io.Serializable {
    private String key;
    private String name;
    private boolean check;

    public PhotoMenuInfo() {
    }

    public PhotoMenuInfo(String name) {
        this.name = name;
        this.key = "";
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
