package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.im.model.friends.UserHomePageInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * Holds the seller of a goods item once its home page has been loaded for the given screen.
 */
final class GoodsDetailLoader {

    final BaseActivity activity;
    UserHomePageInfo sellerInfo;

    GoodsDetailLoader(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The seller is known (and saved to the local contacts): the screen's menu can now offer it.
     */
    static void onSellerLoaded(GoodsDetailLoader loader) {
        loader.activity.supportInvalidateOptionsMenu();
    }
}
