/*
 * One content block inside a floor: a template ID plus three lists of subjects, products and
 * pictures, any of which may be null. It also records two positions for the block, both set only
 * through their setters.
 */
package com.galrarel.qianbao.im.model.homepage.homefloorbean;

import java.io.Serializable;
import java.util.List;

/**
 * @de 楼层数据Content部分
 */
public class HomeFloorContentInfo implements Serializable {

    private int templateId; // 模板ID,
    private List<HomeSubjectContentInfo> subjects;
    private List<HomeProductContentInfo> products;
    private List<HomeAdContentInfo> pics;

    private int index; // 在该tab的index位置
    private int floorIndex; //在该楼层的index 位置

    /**
     * index and floorIndex are left out of this text, so two blocks that differ only in position
     * print the same.
     */
    @Override
    public String toString() {
        return "HomeFloorContentInfo{" +
                "templateId=" + templateId +
                ", subjects=" + subjects +
                ", products=" + products +
                ", pics=" + pics +
                '}';
    }

    public List<HomeAdContentInfo> getPics() {
        return pics;
    }

    public void setPics(List<HomeAdContentInfo> pics) {
        this.pics = pics;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public List<HomeSubjectContentInfo> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<HomeSubjectContentInfo> subjects) {
        this.subjects = subjects;
    }

    public List<HomeProductContentInfo> getProducts() {
        return products;
    }

    public void setProducts(List<HomeProductContentInfo> products) {
        this.products = products;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }
}
