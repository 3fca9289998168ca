/*
 * Holds one shared list of recommended products and loads it from the server with a fixed page
 * size. loadProducts queues a JSON request whose success and error listeners write back into
 * products and expandedState. Both listeners key their result by the current page field, so
 * setPage should be called before loading. buildItemList wraps the loaded products between a
 * header marker and a footer marker. Any login after the first one triggers a reload, with
 * HomepageManager as the completion callback.
 */
package com.galrarel.qianbao.im.logic.homepage;

import android.util.SparseBooleanArray;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsHeaderFooter;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsRecommandResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 商品推荐块管理器
 */
public final class GoodsRecommendManager
        implements
        LoginResponseReceiver.LoginListener {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static GoodsRecommendManager instance;

    /**
     * Page key that the listeners use when they record a load result in expandedState. It is not
     * sent as a request parameter.
     */
    int page;
    /**
     * 每页的加载结果
     */
    SparseBooleanArray expandedState = new SparseBooleanArray();
    /**
     * 商品推荐货品列表
     */
    List<ProductItem>  products;

    public static GoodsRecommendManager getInstance() {
        if (instance == null) {
            instance = new GoodsRecommendManager();
        }
        return instance;
    }

    /**
     * Reports only whether products is non-null. It becomes null again after clearProducts, and it
     * also stays null when a stored response had null data.
     */
    public final boolean hasProducts() {
        return products != null;
    }

    public final SparseBooleanArray getExpandedState() {
        return expandedState;
    }

    /**
     * 构造列表的产品项
     */
    public final List<Object> buildItemList() {
        // Returns null, not an empty list, when nothing is loaded. For example, three products
        // give a five-item list: the header, the three products, then the footer.
        List<Object> itemsList = null;
        if (products != null) {
            itemsList = new LinkedList<>();
            itemsList.add(GoodsHeaderFooter.HEADER);
            itemsList.addAll(products);
            itemsList.add(GoodsHeaderFooter.FOOTER);
        }
        return itemsList;
    }

    public final GoodsRecommendManager setPage(int page) {
        this.page = page;
        return this;
    }

    public final int getPage() {
        return page;
    }

    public final void loadProducts(final ProductsLoadedCallback callback2, final HomepageCallback callback) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageSize", "30");
        parameters.put("deviceType", "wap");
        QBaoJsonRequest request =
                new QBaoJsonRequest<>(
                        0, ServerUrl.URL_GOODS_RECOMMAND_LIST,
                        GoodsRecommandResponse.class,
                        new GoodsRecommendSuccessListener(this, callback, callback2),
                        new GoodsRecommendErrorListener(this, callback)
                );
        request.addParams(parameters);
        request.setDeliverOnUIThread(false);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    public final void onLoginSuccess(boolean isFirstLogin) {
        // A first login skips the reload. Later logins refresh the products and notify
        // HomepageManager, but pass no homepage callback, so finish and errors go unreported.
        if (!isFirstLogin) {
            loadProducts(HomepageManager.getInstance(), null);
        }
    }

    @Override
    public final void onLoginFailed() {

    }

    @Override
    public final void onLoggedOut() {

    }

    /**
     * 清空推荐商品
     */
    public final void clearProducts() {
        // Only the list is dropped; expandedState keeps its per-page results.
        products = null;
    }
}
