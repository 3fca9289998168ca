/*
 * Represents a product as a row in a goods list, with id, name, price, stock, main image, audit
 * state, audit note and share link; the same type also carries a nested item in data, a row list
 * in dataList and totalCount. getGoodsItem builds a row from a GoodsInfo detail. equals and
 * hashCode both follow the product id, so rows with one id match in collections. As a ShareObject
 * it supplies the title, description, picture URL and intent type used for sharing.
 */
package com.galrarel.qianbao.im.model.goods;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.share.QianbaoShare;
import com.galrarel.qianbao.im.utils.share.ShareObject;

import java.util.ArrayList;
import java.util.List;

public class GoodsItem extends QBDataModel implements ShareObject{

	private GoodsItem data;
	
	private String productId;//商品ID
	
	private String productName;//商品名称
	
	private String productPrice;//商品价格
	
	private String stockNum;//商品库存总数
	
	private String mainImg;//商品主图片地址
	
	private String pageCondition;
	
	private String shareUrl;
	
	/**
	 * finalAuditState values; 1 to 3 use the same numbers as GoodsInfo's FINALAUDITSTATE
	 * constants.
	 */
	public static final int finalAuditState_1 = 1;//审核中 
	public static final int finalAuditState_2 = 2;//审核通过 
	public static final int finalAuditState_3 = 3;//审核未通过 
	public static final int finalAuditState_4 = 4;//草稿

	
	
	private String auditDesc = "";	// 审核备注

    public String getAuditDesc() {
        return auditDesc;
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }
    
	/**
     * 由商品详情生成列表项
     * @param goodsInfo
     * @return
     */
    public static GoodsItem getGoodsItem(GoodsInfo goodsInfo){
        // Always creates an item; a null goodsInfo returns one with every field at its default.
        GoodsItem goodsItem = goodsInfo != null ? new GoodsItem() : new GoodsItem();
        if(goodsInfo != null){
            // First guess at the main image: the preview image's path, or the path of an empty
            // GoodsPic when there is none.
            goodsItem.setMainImg(goodsInfo.getGoodsPic().getFilePath());//用户最新修改的主图
            goodsItem.setProductId(goodsInfo.getProductId());//商品id
            goodsItem.setProductName(goodsInfo.getProductName());//商品名称
            goodsItem.setProductPrice(goodsInfo.getProductPrice());//商品价格
            goodsItem.setStockNum(goodsInfo.getStockNum());//商品库存
            goodsItem.setShareUrl(goodsInfo.getShareUrl());//商品分享链接
            goodsItem.setFinalAuditState(goodsInfo.getFinalAuditState());// 商品审核状态
            
            // 为防止用户改主图后，返回商品列表页显示原商品主图，对主图做处理
            List<GoodsPic> sycnDataList = goodsInfo.getDataList();
            // Needs a non-null image list; repeats the imageType "1" match against the same list.
            for (GoodsPic goodsPic : sycnDataList) {
                if("1".equals(goodsPic.getImageType())){
                    goodsItem.setMainImg(goodsPic.getFilePath());//用户最新修改的主图
                    break;
                }
            }
            // Fallback example: images of types "2" (path A) and "3" (path B), with no preview and
            // an empty path so far, give A, the first image.
            if(TextUtils.isEmpty(goodsItem.getMainImg()) && sycnDataList.size() > 0){
                goodsItem.setMainImg(sycnDataList.get(0).getFilePath()); //用户没有修改的主图
            }
        }else{
            goodsItem = new GoodsItem();
        }
        return goodsItem;
    }
    
    private int finalAuditState;//最终审核状态
    
    
    /**
     * Defaults to 0 until setTotalCount is called.
     */
    private int totalCount = 0;//总条数
    
    /**
     * Starts empty, so getDataList returns null only after setDataList is passed null.
     */
    private ArrayList<GoodsItem> dataList = new ArrayList<GoodsItem>();
	
    
	@Override
	public String getShareUrl(int type) {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public int getFinalAuditState() {
		return finalAuditState;
	}

	public void setFinalAuditState(int finalAuditState) {
		this.finalAuditState = finalAuditState;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getStockNum() {
		return stockNum;
	}

	public void setStockNum(String stockNum) {
		this.stockNum = stockNum;
	}

	public String getPageCondition() {
		return pageCondition;
	}

	public void setPageCondition(String pageCondition) {
		this.pageCondition = pageCondition;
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

	public String getMainImg() {
		return mainImg;
	}

	public void setMainImg(String mainImg) {
		this.mainImg = mainImg;
	}

	public GoodsItem getData() {
		return data;
	}

	public void setData(GoodsItem data) {
		this.data = data;
	}

	public ArrayList<GoodsItem> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<GoodsItem> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Equal when it is the same item, or when both product ids are non-empty and the same; items
	 * without an id equal only themselves. hashCode follows the product id.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == this)
			return true;
		if(o != null){
			if(o instanceof GoodsItem){
				GoodsItem gi = (GoodsItem)o;
				String pId = gi.getProductId();
				if(!TextUtils.isEmpty(pId) && !TextUtils.isEmpty(productId)){
					if(pId.equals(productId))
						return true;
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, as does an empty one; items equal by id always share a hash.
		return productId == null ? 0 : productId.hashCode();
	}

    @Override
    public int getShareType() {
        return 2;
    }

    @Override
    public String getSharePageTitle(int target) {
        // Fixed page title; target is ignored.
        return "商品分享";
    }

    @Override
    public String getShareTitle() {
        return QianbaoShare.getProductShare();
    }

    @Override
    public String getShareDesc(int target) {
        // The product name serves as the description for every target.
        return productName;
    }

    @Override
    public String getPictureUrl() {
        String mainImg = this.getMainImg();
        // Appends "/60" to the main image path, so "p" becomes "p/60"; an empty or null path gives
        // null.
        return TextUtils.isEmpty(mainImg) ? null : mainImg + "/60";
    }

    @Override
    public Bitmap getPictureBitmap() {
        // No bitmap is supplied; the picture is offered only as the URL from getPictureUrl.
        return null;
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public String getShareIntentType() {
        // Fixed intent type string returned for every product share.
        return "com.galrarel.qianbao.extra.TEXT_COMMODITY";
    }

}
