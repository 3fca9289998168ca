/*
 * Groups two lists for a banner area, one of Banner and one of Recommend entries, with list
 * getters that never return null. The two nested classes declare the same eleven string fields and
 * the same null-to-empty getters but share no supertype, so code handling both must treat them
 * separately, and a field added to one is not present in the other.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.util.ArrayList;
import java.util.List;

public class DistributionBannerInfo {

    /**
     * Both lists are stored as passed in, so the setter's caller and this object share the same
     * list instance.
     */
    private List<Banner> bannerList;
    private List<Recommend> recommendTaskList;

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<Banner> getBannerList() {
        // A null list gives a new empty ArrayList on each call that is not kept, so items added to
        // that result are dropped; setBannerList must be called to keep a list.
        return bannerList == null ? new ArrayList<Banner>() : bannerList;
    }

    public void setRecommendTaskList(List<Recommend> recommendTaskList) {
        this.recommendTaskList = recommendTaskList;
    }

    public List<Recommend> getRecommendTaskList() {
        // Same fallback as getBannerList, applied to the recommend list.
        return recommendTaskList == null ? new ArrayList<Recommend>() : recommendTaskList;
    }

    /**
     * All fields are strings, including times and positions, so sorting by positions or comparing
     * createTime means the caller parses them, with "" standing for absent values.
     */
    public static class Banner {

        private String colour;
        private String createTime;
        private String id;
        private String imgUrl;
        private String modifyTime;
        private String name;
        /**
         * pointUrl and taskId are independent strings; either, both or neither may be empty, and
         * nothing here picks between them.
         */
        private String pointUrl;
        private String positions;
        private String taskId;
        private String templet;
        private String type;

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getColour() {
            return colour == null ? "" : colour;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl() {
            return imgUrl == null ? "" : imgUrl;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifyTime() {
            return modifyTime == null ? "" : modifyTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setPointUrl(String pointUrl) {
            this.pointUrl = pointUrl;
        }

        public String getPointUrl() {
            return pointUrl == null ? "" : pointUrl;
        }

        public void setPositions(String positions) {
            this.positions = positions;
        }

        /**
         * positions is a String rather than a number, so an absent value reads as "" and not 0.
         */
        public String getPositions() {
            return positions == null ? "" : positions;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskId() {
            return taskId == null ? "" : taskId;
        }

        public void setTemplet(String templet) {
            this.templet = templet;
        }

        public String getTemplet() {
            return templet == null ? "" : templet;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type == null ? "" : type;
        }

    }

    /**
     * Field-for-field the same shape as Banner; a change to one class's fields has to be repeated
     * in the other to keep them matching.
     */
    public static class Recommend {

        private String colour;
        private String createTime;
        private String id;
        private String imgUrl;
        private String modifyTime;
        private String name;
        private String pointUrl;
        private String positions;
        private String taskId;
        private String templet;
        /**
         * type is a String, so comparisons against expected values use equals; an absent type
         * compares as "".
         */
        private String type;

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getColour() {
            return colour == null ? "" : colour;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl() {
            return imgUrl == null ? "" : imgUrl;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifyTime() {
            return modifyTime == null ? "" : modifyTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setPointUrl(String pointUrl) {
            this.pointUrl = pointUrl;
        }

        public String getPointUrl() {
            return pointUrl == null ? "" : pointUrl;
        }

        public void setPositions(String positions) {
            this.positions = positions;
        }

        public String getPositions() {
            return positions == null ? "" : positions;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskId() {
            return taskId == null ? "" : taskId;
        }

        public void setTemplet(String templet) {
            this.templet = templet;
        }

        public String getTemplet() {
            return templet == null ? "" : templet;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type == null ? "" : type;
        }

    }
}
