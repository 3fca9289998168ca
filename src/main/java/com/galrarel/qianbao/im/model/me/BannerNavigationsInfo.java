/*
 * A data holder for one banner slot: an image URL, a jump URL, ids tying it to a parent, action
 * element and template, and its module and floor positions. It has no logic beyond accessors.
 * MeAdBannerInfo keeps a list of these as its holes.
 */
package com.galrarel.qianbao.im.model.me;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class BannerNavigationsInfo {
    private String imgUrl;
    private String jumpUrl;
    private int parentId;
    /**
     * Holds only an id. Nothing in this class keeps it in step with the actionElement object, so
     * the two can disagree.
     */
    private int actionElementId;
    private int templateId;
    private int moudleIndex;
    private ActionElement actionElement;
    private int floorIndex;

    /**
     * The string leaves out floorIndex, so two banners that differ only by floor print the same.
     */
    @Override
    public String toString() {
        return "BannerNavigationsInfo{" +
                "imgUrl='" + imgUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", parentId=" + parentId +
                ", actionElementId=" + actionElementId +
                ", templateId=" + templateId +
                ", moudleIndex=" + moudleIndex +
                ", actionElement=" + actionElement +
                '}';
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public int getMoudleIndex() {
        return moudleIndex;
    }

    public void setMoudleIndex(int moudleIndex) {
        this.moudleIndex = moudleIndex;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }


    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getActionElementId() {
        return actionElementId;
    }

    public void setActionElementId(int actionElementId) {
        this.actionElementId = actionElementId;
    }

    public ActionElement getActionElement() {
        return actionElement;
    }

    public void setActionElement(ActionElement actionElement) {
        this.actionElement = actionElement;
    }
}
