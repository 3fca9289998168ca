/*
 * Models one product for editing and display: its text fields, audit and publish state, labels,
 * images, freight templates and SKUs, plus a nested instance in data. Helpers derive views of
 * these fields, such as the preview image, the default freight template, a stored SKU matched by
 * id, a normalised sales count and three flags read from userServiceStr. It crosses component
 * boundaries as a Parcelable, where writeToParcel and CREATOR must keep one field order. equals
 * compares editable content rather than ids, treating null and empty strings and lists alike, and
 * hasNoData reports whether anything editable is filled in.
 */
package com.galrarel.qianbao.im.model.goods;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galrarel.qianbao.im.model.label.Label;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.UserServiceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfo extends QBDataModel implements Parcelable, Cloneable {
    public static final int AUTHENTICATION_NO = 0;
    public final static  int AUTHENTICATION_YES = 1;
    /**
     * Possible finalAuditState values; the int field carries them as plain numbers.
     */
    public static int FINALAUDITSTATECHECKING = 1;
    public static int FINALAUDITSTATECHECKED = 2;
    public static int FINALAUDITSTATECHECKFAIL = 3;
    /**
     * Codes compared as strings against publishState.
     */
    public static String PUBLISHSTATEUP = "1";
    public static String PUBLISHSTATEDOWN = "2";
    public static String PUBLISHSTATEDELETE = "3";

    /**
     * Nested instance of the same type; writeToParcel does not include it, so a parceled copy
     * comes back with data null.
     */
    private GoodsInfo data;
    
    String userId;
    
    String productId;//商品ID
    
    String productName;//商品名称
    
    String productPrice;//商品价格
    
    String stockNum;//商品库存总数
    
    String productDesc;//商品描述
    
    String detailDescUrl;
    
    String publishState;//上下架状态 1上架 2下架 3删除
    
    int finalAuditState;//最终审核状态
    
    List<Label> labels;//标签
    
    /**
     * Gson fills this field from the JSON key postageTemplates; renaming the field does not change
     * that key.
     */
    @SerializedName("postageTemplates")
    List<FreightTemplate> freightsList;//运费模板
    
    List<GoodsPic> dataList;//商品图片列表
    
    List<GoodsModel> skus;//商品所有型号
    
    String goodsThumbTotal;

    /**
     * Returns false as soon as a stored sku has the same skuId and the same price string, and true
     * otherwise. Prices compare as text: a stored "10" and a new "10.00" count as modified.
     */
    public boolean isSKUModify(GoodsModel newModel){
        // Needs skus and the new model's skuId to be non-null, since neither is checked here.
        for (GoodsModel m : skus) {
            if(newModel.getSkuId().equals(m.getSkuId())
                        && newModel.getSkuPrice().equals(m.getSkuPrice()))//判断skuId是否存在或者price是否被改过
                return false;
        }
        return true;
    }
    
    /**
     * Finds the stored sku whose skuId equals the new model's, ignoring price; null when skus is
     * null or empty, newModel is null, or no id matches.
     */
    public GoodsModel getLastestSKU(GoodsModel newModel){
        if(this.skus == null || this.skus.isEmpty() || newModel == null)
            return null;
        for (GoodsModel m : skus) {
            if(newModel.getSkuId().equals(m.getSkuId()))
                return m;
        }
        return null;
    }

    /**
     * More than one sku always counts as having models; a single sku counts only if its
     * specification is non-empty. An empty list counts as having no models.
     */
    public boolean hasModel(){
        if(skus == null){
            return false;
        }else if(skus.size() > 1){//多个sku
            return true;
        }else if(skus.size() == 1){//一个sku，看是否有无型号
            String spec = skus.get(0).getSpecification();
            return !TextUtils.isEmpty(spec);
        }
        return false;
    }

    /**
     * The first template in the list is treated as the default; an empty or null list gives null.
     */
    public FreightTemplate getDefFreightTemplate(){
        return freightsList == null || freightsList.size() <= 0 ? null : freightsList.get(0);
    }

    /**
     * Compared in equals and parceled as a single byte.
     */
    private boolean collectStatus;// 收藏状态
    
    /**
     * Kept as received; getSalesNum normalises it on read.
     */
    private String salesNum;

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<GoodsModel> getSkus() {
        return skus;
    }

    public void setSkus(List<GoodsModel> skus) {
        this.skus = skus;
    }
    
    /**
     * Source string for the three flag getters below, which pass it to UserServiceUtils.getFlag
     * with 0, 1 and 2 respectively.
     */
    String userServiceStr;

    public int getAuthenticationFlag(){
        return UserServiceUtils.getFlag(userServiceStr, 0);
    }

    public int getAuthentication() {
        return UserServiceUtils.getFlag(userServiceStr, 1);
    }

    public int isJia1Fa10(){
        return UserServiceUtils.getFlag(userServiceStr, 2);
    }

    /**
     * Never returns null: gives the first image whose imageType is "1", or a new empty GoodsPic
     * when dataList is null or has no such image.
     */
    public GoodsPic getGoodsPic() {
        GoodsPic targetGoodsPic = new GoodsPic();
        if (dataList != null) {
            for (GoodsPic goodsPic : dataList) { // 只展示预览图（imageType=1）的图片
                if ("1".equals(goodsPic.getImageType())) {
                    targetGoodsPic = goodsPic;
                    break;
                }
            }
        }
        return targetGoodsPic;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }
    
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public int getFinalAuditState() {
        return finalAuditState;
    }

    public void setFinalAuditState(int finalAuditState) {
        this.finalAuditState = finalAuditState;
    }
    
    public GoodsInfo getData() {
        return data;
    }

    public void setData(GoodsInfo data) {
        this.data = data;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
    
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }
    
    
    /**
     * Parses salesNum as a number and prints it back, so "007" becomes "7"; null or non-numeric
     * text makes the constructor throw and "0" is returned.
     */
    public String getSalesNum() {
    	BigDecimal d = BigDecimal.ZERO;
    	try {
			d = new BigDecimal(salesNum);
		} catch (Exception e) {
			//ignore
		}
        return d.toString();
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * A null labels yields a fresh empty list that is not stored, so adding to it leaves this
     * object unchanged.
     */
    public List<Label> getLabels() {
        return labels == null ? new ArrayList<Label>() : labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }
    
    public List<FreightTemplate> getFreightsList() {
        return freightsList;
    }

    public void setFreightsList(List<FreightTemplate> freightsList) {
        this.freightsList = freightsList;
    }
    
    public List<GoodsPic> getDataList() {
        return dataList;
    }

    public void setDataList(List<GoodsPic> dataList) {
        this.dataList = dataList;
    }

    public String getDetailDescUrl() {
        return detailDescUrl;
    }

    public void setDetailDescUrl(String detailDescUrl) {
        this.detailDescUrl = detailDescUrl;
    }
    
    public String getPublishStatus() {
        return publishState;
    }

    public void setPublishStatus(String publishState) {
        this.publishState = publishState;
    }
    
    public String getGoodsThumbTotal() {
        return goodsThumbTotal;
    }

    public void setGoodsThumbTotal(String goodsThumbTotal) {
        this.goodsThumbTotal = goodsThumbTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(userId);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(productPrice);
        dest.writeString(stockNum);
        dest.writeString(productDesc);
        dest.writeString(detailDescUrl);
        dest.writeString(publishState);
        dest.writeInt(finalAuditState);
        dest.writeList(labels);
        dest.writeList(dataList);
        dest.writeList(freightsList);
        dest.writeList(skus);
        dest.writeString(userServiceStr);
        dest.writeString(goodsThumbTotal);
        // The boolean goes out as 1 or 0; any non-zero byte reads back as true.
        dest.writeByte((byte) (collectStatus ? 1 : 0));
        dest.writeString(salesNum);
        dest.writeString(shareUrl);
    }
    
    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        
        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
        
        @Override
        public GoodsInfo createFromParcel(Parcel source) {
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.userId = source.readString();
            goodsInfo.productId = source.readString();
            goodsInfo.productName = source.readString();
            goodsInfo.productPrice = source.readString();
            goodsInfo.stockNum = source.readString();
            goodsInfo.productDesc = source.readString();
            goodsInfo.detailDescUrl = source.readString();
            goodsInfo.publishState = source.readString();
            goodsInfo.finalAuditState = source.readInt();
            // Each list is read into a fresh ArrayList, so a list that was null when written
            // arrives empty, not null; the class loaders let readList rebuild the element types.
            List<Label> labelList = new ArrayList<Label>();
            source.readList(labelList, Label.class.getClassLoader());
            goodsInfo.labels = labelList;
            List<GoodsPic> goodsPicList = new ArrayList<GoodsPic>();
            source.readList(goodsPicList, GoodsPic.class.getClassLoader());
            goodsInfo.dataList = goodsPicList;
            List<FreightTemplate> freightsList = new ArrayList<FreightTemplate>();
            source.readList(freightsList, FreightTemplate.class.getClassLoader());
            goodsInfo.freightsList = freightsList;
            List<GoodsModel> skuList = new ArrayList<GoodsModel>();
            source.readList(skuList, GoodsModel.class.getClassLoader());
            goodsInfo.skus = skuList;
            goodsInfo.userServiceStr = source.readString();
            goodsInfo.goodsThumbTotal = source.readString();
            goodsInfo.collectStatus = source.readByte() != 0;
            goodsInfo.salesNum = source.readString();
            goodsInfo.shareUrl = source.readString();
            return goodsInfo;
        }
    };
    /**
     * 克隆功能（浅拷贝）
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    /**
     * Compares productName, productDesc and publishState with null equal to empty, requires the
     * same collectStatus, then checks labels, images, freight templates and skus in turn;
     * productId, price and stock are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof GoodsInfo){
            GoodsInfo goodsInfo = (GoodsInfo)o;
            // The last two terms reject true against false and false against true, so both collect
            // flags must match.
            Boolean b = compareProperty(productName, goodsInfo.productName)
                    && compareProperty(productDesc, goodsInfo.productDesc)
                    && compareProperty(publishState, goodsInfo.publishState)
                    && !(collectStatus && !goodsInfo.collectStatus) 
                    && !(!collectStatus && goodsInfo.collectStatus);
            if(!b){
                return false;
            }
            // Replaces a null list on the other object with an empty one before comparing, so
            // equals changes its argument; a null list on this side is compared as empty without
            // being changed.
            if(goodsInfo.labels == null){
                goodsInfo.labels = new ArrayList<Label>();
            }
            if(goodsInfo.labels.equals(labels == null ? new ArrayList<Label>() : labels)){
                if(goodsInfo.dataList == null){
                    goodsInfo.dataList = new ArrayList<GoodsPic>();
                }
                if(goodsInfo.dataList.equals(dataList == null ? new ArrayList<GoodsPic>() : dataList)){
                    if(goodsInfo.freightsList == null){
                        goodsInfo.freightsList = new ArrayList<FreightTemplate>();
                    }
                    if(goodsInfo.freightsList.equals(freightsList == null ? new ArrayList<FreightTemplate>() : freightsList)){
                        // When both sku lists are non-null and the same size, empty lists or equal
                        // lists give true; both null also gives true, while null against an empty
                        // list gives false.
                        if(goodsInfo.skus != null
                                && skus != null
                                && goodsInfo.skus.size() == skus.size()){
                            if(goodsInfo.skus.size() == 0){
                                return true;
                            }else if(goodsInfo.skus.equals(skus)){
                                return true;
                            }
                        }else{
                            if(goodsInfo.skus == null && skus == null){
                                return true;
                            }else{
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Treats null and "" as the same value: (null, "") is true, (null, "a") is false, and two
     * non-empty strings use equals.
     */
    private boolean compareProperty(String first, String second){
        //为达到 null ‘’一样处理
        if((first == null || first.equals("")) 
                && (second == null || second.equals("")))
            return true;
        else
            if(first != null && second != null)
                return first.equals(second);
            else
                return false;
    }
    
    @SuppressWarnings("unused")
    private boolean compareMoney(String first, String second){
        if(TextUtils.isEmpty(first) && TextUtils.isEmpty(second))
            return true;
        if(!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)){
            return new BigDecimal(first).compareTo(new BigDecimal(second)) == 0;
        }else{
            return false;
        }
    }
    
    /**
     * True only when every user-editable field is empty. A null skus counts as empty.
     */
    public boolean hasNoData(){
        if(!TextUtils.isEmpty(productName)){
            return false;
        }
        if(!TextUtils.isEmpty(productDesc)){
            return false;
        }
        if(!TextUtils.isEmpty(stockNum)){
            return false;
        }
        // These lists count as data as soon as they hold any element, whatever the elements
        // contain.
        if(labels != null && labels.size() > 0)
            return false;
        if(dataList != null && dataList.size() > 0)
            return false;
        if(!TextUtils.isEmpty(productPrice)){
            return false;
        }
        if(freightsList != null && freightsList.size() > 0){
            return false;
        }
        // A sku list with entries still counts as no data if every sku has an empty price,
        // specification and stock.
        if(skus != null && skus.size() > 0){
            for (GoodsModel goodsModel : skus) {
                if(!TextUtils.isEmpty(goodsModel.getSkuPrice())){
                    return false;
                }
                if(!TextUtils.isEmpty(goodsModel.getSpecification())){
                    return false;
                }
                if(!TextUtils.isEmpty(goodsModel.getStockNum())){
                    return false;
                }
            }
        }
        return true;
    }
    
}
