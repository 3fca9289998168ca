/*
 * Handles the recommended-goods reply by appending its products to the fragment's shared item
 * list, wrapped in a header marker before and a footer marker after, and then redrawing the whole
 * adapter.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsHeaderFooter;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsRecommandResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;

import java.util.List;

final class GoodsRecommandResponseListener implements Response.Listener<GoodsRecommandResponse> {
    final MicroBusinessGoodsFragment fragment;

    GoodsRecommandResponseListener(MicroBusinessGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Request<?> request, GoodsRecommandResponse response) {
        // A null response or a null list leaves the items unchanged. An empty list still adds the
        // header and footer with nothing between them, so the adapter gets two more rows.
        if (response != null) {
            List<ProductItem> dataItems = response.getData();
            if (dataItems != null) {
                fragment.items.add(GoodsHeaderFooter.HEADER);
                fragment.items.addAll(dataItems);
                fragment.items.add(GoodsHeaderFooter.FOOTER);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
