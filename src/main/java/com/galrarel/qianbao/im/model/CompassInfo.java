/*
 * Holds one compass task entry for display: a name, an image resource ID, an explanation and an
 * action text, each behind a getter and setter.
 */
package com.galrarel.qianbao.im.model;

/**
 * 圈宝罗盘信息
 */
public class CompassInfo {

    private String name; // 任务名称

    private int resoureId; // 图片资源ID

    private String des; // 任务说明

    private String doing;// 我要做

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessors keep the field's spelling resoureId, so renaming them changes the public
     * method names.
     */
    public int getResoureId() {
        return resoureId;
    }

    public void setResoureId(int resoureId) {
        this.resoureId = resoureId;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDoing() {
        return doing;
    }

    public void setDoing(String doing) {
        this.doing = doing;
    }
}
