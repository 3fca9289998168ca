/*
 * Reply model for an order detail, wrapped in a single data object. Data holds the order's status,
 * times as strings, product names, int amounts, one receipt with delivery details and a list of
 * persons. Only PersonListBean implements Parcelable, so of all these types it alone can go into
 * an Intent or Bundle.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

public class GeneDetailModel extends QBDataModel {

    /**
     * The whole detail sits under this one field, so it is null when the reply has no data object.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The order itself; it extends QBDataModel like the wrapper.
     */
    public static class Data extends QBDataModel {

        private String id;
        private int status;
        /**
         * The only long field here; no unit or use of it is shown.
         */
        private long diffSecs;
        private String statusName;
        private String displayOrderNo;
        /**
         * The four time fields are plain Strings and are never parsed here, so their format is
         * whatever was set.
         */
        private String createTime;
        private String payTradeTime;
        private String confirmTime;
        private String refundTradeTime;
        private String imgUrl;
        /**
         * These three names are Strings kept side by side and never combined here.
         */
        private String spuName;
        private String specDimName;
        private String skuName;
        /**
         * Every amount and count from here to bqAmount is an int and defaults to 0; no unit is set
         * here, and nothing checks the fields against each other.
         */
        private int promotionPrice;
        private int origPrice;
        private int salePrice;
        private int quantity;
        private int discount;
        private int totalAmount;
        private int rmbAmount;
        private int bqAmount;
        /**
         * Null when the reply has no receipt object.
         */
        private OrderReceiptBean orderReceipt;
        /**
         * Returns the stored list itself, or null when none was set.
         */
        private List<PersonListBean> personList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getDiffSecs() {
            return diffSecs;
        }

        public void setDiffSecs(long diffSecs) {
            this.diffSecs = diffSecs;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getDisplayOrderNo() {
            return displayOrderNo;
        }

        public void setDisplayOrderNo(String displayOrderNo) {
            this.displayOrderNo = displayOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTradeTime() {
            return payTradeTime;
        }

        public void setPayTradeTime(String payTradeTime) {
            this.payTradeTime = payTradeTime;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(String confirmTime) {
            this.confirmTime = confirmTime;
        }

        public String getRefundTradeTime() {
            return refundTradeTime;
        }

        public void setRefundTradeTime(String refundTradeTime) {
            this.refundTradeTime = refundTradeTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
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

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(int promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public int getOrigPrice() {
            return origPrice;
        }

        public void setOrigPrice(int origPrice) {
            this.origPrice = origPrice;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(int salePrice) {
            this.salePrice = salePrice;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getRmbAmount() {
            return rmbAmount;
        }

        public void setRmbAmount(int rmbAmount) {
            this.rmbAmount = rmbAmount;
        }

        public int getBqAmount() {
            return bqAmount;
        }

        public void setBqAmount(int bqAmount) {
            this.bqAmount = bqAmount;
        }

        public OrderReceiptBean getOrderReceipt() {
            return orderReceipt;
        }

        public void setOrderReceipt(OrderReceiptBean orderReceipt) {
            this.orderReceipt = orderReceipt;
        }

        public List<PersonListBean> getPersonList() {
            return personList;
        }

        public void setPersonList(List<PersonListBean> personList) {
            this.personList = personList;
        }

        /**
         * Delivery details for the order: express company, number and time, plus name, mobile and
         * full address, all as Strings.
         */
        public static class OrderReceiptBean extends QBDataModel {

            private String expressCompany;
            private String expressNo;
            private String expressTime;
            private String name;
            private String mobile;
            private String allAddress;

            public String getExpressCompany() {
                return expressCompany;
            }

            public void setExpressCompany(String expressCompany) {
                this.expressCompany = expressCompany;
            }

            public String getExpressNo() {
                return expressNo;
            }

            public void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public String getExpressTime() {
                return expressTime;
            }

            public void setExpressTime(String expressTime) {
                this.expressTime = expressTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAllAddress() {
                return allAddress;
            }

            public void setAllAddress(String allAddress) {
                this.allAddress = allAddress;
            }

        }

        /**
         * A person attached to the order. Unlike the other nested types, it implements Parcelable
         * and does not extend QBDataModel.
         */
        public static class PersonListBean implements Parcelable {

            private String name;
            private int sex;
            private String birthDate;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getBirthDate() {
                return birthDate;
            }

            public void setBirthDate(String birthDate) {
                this.birthDate = birthDate;
            }

            /**
             * Empty constructor for creating an instance by hand; the Parcel constructor below is
             * used only through CREATOR.
             */
            public PersonListBean() {
            }

            /**
             * Reads name, sex and birthDate in that order; the order must match writeToParcel, or
             * the values come back shifted or mixed up.
             */
            protected PersonListBean(Parcel in) {
                name = in.readString();
                sex = in.readInt();
                birthDate = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes in the order the Parcel constructor reads, so adding a field means
                // changing both places in the same position.
                dest.writeString(name);
                dest.writeInt(sex);
                dest.writeString(birthDate);
            }

            @Override
            public int describeContents() {
                // 0, because no file descriptors are written.
                return 0;
            }

            /**
             * Android finds this static CREATOR field by name when it rebuilds the object from a
             * Parcel, so it must stay public, static and final.
             */
            public static final Creator<PersonListBean> CREATOR = new Creator<PersonListBean>() {
                @Override
                public PersonListBean createFromParcel(Parcel in) {
                    return new PersonListBean(in);
                }

                @Override
                public PersonListBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size for Parcel to fill.
                    return new PersonListBean[size];
                }
            };

        }

    }

}
