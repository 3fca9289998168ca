/*
 * Checks that a product's label leads to the market listing for that label. The flow signs in,
 * opens a product from the home tab, and waits for its detail to load. It then taps the label, and
 * in the market grid taps the same product, which must open the shopping-cart screen.
 */
package com.galrarel.qianbao.im.ui.market;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.goods.GoodsDetailActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshGridView;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Products under a label: a product page's label opens the market of that label. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void aProductsLabelListsTheProductsUnderIt() throws Exception {
        Activity main = AppFlow.signedIn("13912000008");
        AppFlow.tab(main, 0);
        // The pull-to-refresh wrapper holds the RecyclerView; the clicks go to its inner view.
        RecyclerView home = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
        AppFlow.clickText(home, "好物");
        GoodsDetailActivity goods = (GoodsDetailActivity) AppFlow.follow(main);
        // The product detail loads asynchronously, so the label is tapped only once the name 帆布包
        // has appeared.
        AppFlow.waitFor(() -> "帆布包".equals(((TextView) goods.findViewById(R.id.goods_name_tv)).getText().toString()));

        // Searching only inside tag_container makes sure the tap hits the label, not other text
        // that reads the same.
        AppFlow.clickText(goods.findViewById(R.id.tag_container), "包袋");
        Activity market = AppFlow.follow(goods);
        assertEquals(MarKetDetailActivity.class, market.getClass());
        GridView grid = ((PullToRefreshGridView) market.findViewById(R.id.gv_market_detail)).getRefreshableView();
        // The market grid fills from the server, so the test waits for the product's text before
        // looking up its row.
        AppFlow.waitForText(grid, "帆布包");
        AppFlow.tapRow(grid, AppFlow.rowWith(grid, "帆布包"));
        assertEquals(ShoppingCartSupportActivity.class, AppFlow.follow(market).getClass());
    }
}
