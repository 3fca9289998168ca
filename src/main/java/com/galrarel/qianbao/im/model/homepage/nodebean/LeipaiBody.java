/*
 * Body of the auction section: a list of auction entries (field luckAuctionInfos4App, read by
 * getLuckyAuctionInfos) and a list of advert elements. Both are returned as the stored lists and
 * are null when absent.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import java.util.ArrayList;
import java.util.List;

/**
 * @de 首页幸运拍Body
 */
public class LeipaiBody {
    private ArrayList<LuckyAuctionInfo> luckAuctionInfos4App;
    private ArrayList<LeipaiAdvertElement> advertAuctions;

    public List<LuckyAuctionInfo> getLuckyAuctionInfos(){
        return luckAuctionInfos4App;
    }

    public List<LeipaiAdvertElement> getAdvertAuctions() {
        return advertAuctions;
    }
}
