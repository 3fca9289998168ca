/*
 * A floor item that adds subject details (name, promotion text, main image and price) on top of
 * the index, action ID, type and action it inherits from HomeCommonFloorItemInfo. The details live
 * in the inner class Content. Content is non-static, so each instance is bound to an enclosing
 * HomeSubjectContentInfo. It can be written to and read from a Parcel with its four strings in one
 * fixed order.
 */
package com.galrarel.qianbao.im.model.homepage.homefloorbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主题content
 */
public class HomeSubjectContentInfo extends HomeCommonFloorItemInfo {

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Prints only the Content part; the inherited index, action ID, type and action do not appear.
     */
    @Override
    public String toString() {
        return "HomeSubjectContentInfo{" +
                "content=" + content +
                '}';
    }

    /**
     * Being an inner non-static class, Content can only be created with an enclosing instance, for
     * example outer.new Content().
     */
    public class Content implements Parcelable {

        private String subjectName;
        private String promotionDesc;
        private String mainImg;
        /**
         * The price is held as text, so no number parsing, formatting or arithmetic happens here.
         */
        private String goodsPrice;

        /**
         * createFromParcel delegates to the Parcel constructor below; newArray allocates an array
         * of nulls.
         */
        public final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };

        @Override
        public String toString() {
            return "Content{" +
                    "subjectName='" + subjectName + '\'' +
                    ", promotionDesc='" + promotionDesc + '\'' +
                    ", mainImg='" + mainImg + '\'' +
                    ", goodsPrice='" + goodsPrice + '\'' +
                    '}';
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order subjectName, promotionDesc, mainImg, goodsPrice must match the reads in
            // the Parcel constructor one for one.
            dest.writeString(subjectName);
            dest.writeString(promotionDesc);
            dest.writeString(mainImg);
            dest.writeString(goodsPrice);
        }

        public Content() {}

        protected Content(Parcel in) {
            subjectName = in.readString();
            promotionDesc = in.readString();
            mainImg = in.readString();
            goodsPrice = in.readString();
        }

    }

}
