/*
 * Nests itself through data, so one class describes both the wrapper and the share content inside
 * it. Which level carries the share fields depends on the JSON, and each getter returns its field
 * as parsed.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 * 分销分享任务的分享内容及其商品
 */
public class DistributionShareItem implements Serializable {

    public DistributionShareItem data;
    public String shareTitle;
    public String shareContent;
    public String shareLinkUrl;
    public String shareLogo;
    public ArrayList<DistributionDetailGoodsInfo> goodsInfos;

    public DistributionShareItem getData() {
        return data;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    /**
     * Unlike some list getters elsewhere, this returns null when the JSON has no goods list.
     */
    public ArrayList<DistributionDetailGoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }
}
