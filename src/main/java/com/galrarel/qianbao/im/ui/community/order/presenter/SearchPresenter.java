/*
 * Runs three kinds of search against one search endpoint; they differ only in the type value, the
 * model class and the callback. Each search builds pageNumber, type and keyword into a UTF-8
 * encoded query string placed after the '?'. It sends that with a GET and reports to the
 * SearchResultView through the matching callback.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.SearchCommunityItem;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchGoodItem;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchTopicItem;
import com.galrarel.qianbao.im.ui.community.order.view.SearchResultView;

import java.util.HashMap;
import java.util.Map;

public final class SearchPresenter extends BasePresenter<SearchResultView> {

    /**
     * 搜索社区
     */
    public final void searchCommunity(int pageNum, String keyword) {
        String url = "https://m.shop.example/mobile/hotSearch/searchQuery.jhtml?";
        // pageNum is sent unchanged, and a null keyword is dropped from the query by the encoder.
        // For example, page 2 with the keyword "a b" gives pageNumber=2, type=community and
        // keyword=a+b, joined in HashMap order.
        url += encodeParamsUtf8(buildSearchParams(pageNum, keyword, "community"));
        request(url, SearchCommunityItem.class, new SearchCommunityCallback(this));
    }

    /**
     * 搜索话题
     */
    public final void searchTopic(int pageNum, String keyword) {
        String url = "https://m.shop.example/mobile/hotSearch/searchQuery.jhtml?";
        url += encodeParamsUtf8(buildSearchParams(pageNum, keyword, "topic"));
        request(url, SearchTopicItem.class, new SearchTopicCallback(this));
    }

    /**
     * 搜索商品
     */
    public final void searchGoods(int pageNum, String keyword) {
        String url = "https://m.shop.example/mobile/hotSearch/searchQuery.jhtml?";
        url += encodeParamsUtf8(buildSearchParams(pageNum, keyword, "sunsingle"));
        request(url, SearchGoodItem.class, new SearchGoodCallback(this));
    }

    /**
     * 构造搜索的请求参数
     *
     * @param type    包括sunsingle,topic,community
     */
    private static Map<String, String> buildSearchParams(int pageNum, String keyword, String type) {
        // A HashMap gives no fixed order, so the query's parameter order may vary.
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", String.valueOf(pageNum));
        params.put("type", type);
        params.put("keyword", keyword);
        return params;
    }
}
