/*
 * Wraps a list of records, each with names, prices, amounts, a status, an id and an image URL, so
 * the list can travel inside an Android Parcel. The outer model writes its list as a typed list.
 * It rebuilds the list through the nested record's creator. That record writes and reads its
 * eighteen fields one by one in a fixed order. The outer writeToParcel writes only the list and
 * nothing from QBDataModel.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class GeneItemModel extends QBDataModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an element count, then each element through its own writeToParcel. A null list is
        // written as a null marker, and the reading constructor then yields a null list.
        dest.writeTypedList(this.data);
    }

    /**
     * Leaves the list null until setData is called.
     */
    public GeneItemModel() {
    }

    protected GeneItemModel(Parcel in) {
        // Must mirror writeToParcel by reading the typed list first through Data.CREATOR. Reading
        // anything else before it would misalign the stream.
        this.data = in.createTypedArrayList(Data.CREATOR);
    }

    /**
     * Used by the framework to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Parcelable.Creator<GeneItemModel> CREATOR = new Parcelable.Creator<GeneItemModel>() {
        @Override
        public final GeneItemModel createFromParcel(Parcel source) {
            return new GeneItemModel(source);
        }

        @Override
        public final GeneItemModel[] newArray(int size) {
            return new GeneItemModel[size];
        }
    };

    /**
     * One record of the list, filled through setters or by the parcel constructor. The field order
     * in writeToParcel and Data(Parcel) defines the parcel layout.
     */
    public static class Data implements Parcelable {
        private  String orderParams;
        private String promotionSpuName;
        private int channelType;
        private int rmbAmount;
        private int status;
        private String statusName;
        private String skuName;
        private int origPrice;
        private String displayOrderNo;
        private int promotionPrice;
        /**
         * Stored as long and parceled with writeLong, unlike the int fields. Changing its type
         * means changing both parcel methods to match.
         */
        private long id;
        private String imgUrl;
        private int bqAmount;
        private int totalAmount;
        private int quantity;
        private int salePrice;
        private String spuName;
        private String specDimName;

        public String getOrderParams() {
            return orderParams;
        }

        public void setOrderParams(String orderParams) {
            this.orderParams = orderParams;
        }

        public String getPromotionSpuName() {
            return promotionSpuName;
        }

        public void setPromotionSpuName(String promotionSpuName) {
            this.promotionSpuName = promotionSpuName;
        }

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public int getRmbAmount() {
            return rmbAmount;
        }

        public void setRmbAmount(int rmbAmount) {
            this.rmbAmount = rmbAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getOrigPrice() {
            return origPrice;
        }

        public void setOrigPrice(int origPrice) {
            this.origPrice = origPrice;
        }

        public String getDisplayOrderNo() {
            return displayOrderNo;
        }

        public void setDisplayOrderNo(String displayOrderNo) {
            this.displayOrderNo = displayOrderNo;
        }

        public int getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(int promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getBqAmount() {
            return bqAmount;
        }

        public void setBqAmount(int bqAmount) {
            this.bqAmount = bqAmount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(int salePrice) {
            this.salePrice = salePrice;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public String getSpecDimName() {
            return specDimName;
        }

        public void setSpecDimName(String specDimName) {
            this.specDimName = specDimName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderParams);
            dest.writeString(this.promotionSpuName);
            dest.writeInt(this.channelType);
            dest.writeInt(this.rmbAmount);
            dest.writeInt(this.status);
            dest.writeString(this.statusName);
            dest.writeString(this.skuName);
            dest.writeInt(this.origPrice);
            dest.writeString(this.displayOrderNo);
            dest.writeInt(this.promotionPrice);
            dest.writeLong(this.id);
            dest.writeString(this.imgUrl);
            dest.writeInt(this.bqAmount);
            dest.writeInt(this.totalAmount);
            dest.writeInt(this.quantity);
            dest.writeInt(this.salePrice);
            dest.writeString(this.spuName);
            dest.writeString(this.specDimName);
        }

        /**
         * Leaves every string null and every number zero until set.
         */
        public Data() {
        }

        /**
         * Reads in exactly the writeToParcel order. Swapping two adjacent int reads would silently
         * swap their values rather than fail.
         */
        protected Data(Parcel in) {
            this.orderParams = in.readString();
            this.promotionSpuName = in.readString();
            this.channelType = in.readInt();
            this.rmbAmount = in.readInt();
            this.status = in.readInt();
            this.statusName = in.readString();
            this.skuName = in.readString();
            this.origPrice = in.readInt();
            this.displayOrderNo = in.readString();
            this.promotionPrice = in.readInt();
            this.id = in.readLong();
            this.imgUrl = in.readString();
            this.bqAmount = in.readInt();
            this.totalAmount = in.readInt();
            this.quantity = in.readInt();
            this.salePrice = in.readInt();
            this.spuName = in.readString();
            this.specDimName = in.readString();
        }

        /**
         * Referenced by the outer constructor's createTypedArrayList to build each list element.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public final Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public final Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    /**
     * Stays null until setData is called or a parcel is read. getData returns this same list
     * instance, so callers that change it change this model.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

}
