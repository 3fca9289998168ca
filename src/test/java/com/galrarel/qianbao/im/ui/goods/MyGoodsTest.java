package com.galrarel.qianbao.im.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.merchant.MerchantActivity;
import com.galrarel.qianbao.im.ui.order.merchant.SellerSalesTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My goods, from the seller home's 商品 (我 -> 我是卖家, a server-sent grid entry). */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The list of a tab of my goods, once it shows rows. */
    private static GoodsListFragment tab(GoodsFragmentActivity goods, int status) throws Exception {
        GoodsListFragment[] found = new GoodsListFragment[1];
        AppFlow.waitFor(() -> {
            for (Fragment f : goods.getSupportFragmentManager().getFragments()) {
                if (f instanceof GoodsListFragment && f.getArguments().getInt("goods_status") == status
                        && !((GoodsListFragment) f).goods.isEmpty()) {
                    found[0] = (GoodsListFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void myGoodsOnSaleOpenOneAndAddingAsksForThePc() throws Exception {
        // the seller of the shop the stand-in holds
        MerchantActivity home = SellerSalesTest.sellerHome();
        AppFlow.tap(home.findViewById(R.id.commodity_manager));
        GoodsFragmentActivity goods = (GoodsFragmentActivity) AppFlow.follow(home);

        GoodsListFragment onSale = tab(goods, 1);
        ListView list = onSale.refreshListView.getRefreshableView();
        assertEquals(2, onSale.goods.size());
        int row = list.getHeaderViewsCount() + 1;
        assertTrue(AppFlow.texts(AppFlow.shownRow(list, row)).contains("笔记本"));
        AppFlow.tapRow(list, row);
        GoodsDetailActivity detail = (GoodsDetailActivity) AppFlow.follow(goods);
        TextView shown = detail.findViewById(R.id.goods_name_tv);
        AppFlow.waitFor(() -> "笔记本".equals(shown.getText().toString()));
        detail.finish();

        shadowOf(goods).clickMenuItem(1);
        AppFlow.waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请至电脑端发布商品");
    }
}
