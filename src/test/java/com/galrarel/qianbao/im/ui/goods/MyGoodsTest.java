/*
 * A buyer orders the 帆布包's last three 红色 and leaves the order unpaid, then signs out. The seller's
 * home then opens the goods screen. tab polls the fragment manager for the list fragment of a
 * given status that already holds goods, so each check reads loaded rows. The on-sale tab's rows
 * are then checked for the count, the bag's yuan price and the stock the order left. The second
 * row opens its own detail page, and the add action is shown to redirect to the PC.
 */
package com.galrarel.qianbao.im.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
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
        // A one-element array carries the match out of the lambda, since a captured local must be
        // effectively final.
        GoodsListFragment[] found = new GoodsListFragment[1];
        AppFlow.waitFor(() -> {
            for (Fragment f : goods.getSupportFragmentManager().getFragments()) {
                // Tabs are told apart only by their goods_status argument, and a fragment with an
                // empty goods list does not count, so the wait ends once rows have loaded; if
                // several match, the last one in the manager's list is kept.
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
        // a buyer orders 3 of the 帆布包's 红色 (its last 3)
        android.app.Activity main = AppFlow.signedIn("13917000411");
        GoodsDetailActivity product = BuyNowTest.openProduct(main);
        AppFlow.tap(product.findViewById(R.id.text3));
        // Child 1 of the model flow layout is the 红色 model, the same child ProductTest taps and
        // reads back as 已选择:"红色".
        AppFlow.tap(((com.galrarel.qianbao.im.views.FlowLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout1)).getChildAt(1));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.createOrder));
        com.galrarel.qianbao.im.ui.order.ConfirmOrderActivity confirm = (com.galrarel.qianbao.im.ui.order.ConfirmOrderActivity) AppFlow.follow(product);
        AppFlow.waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_address)).getText().toString().contains("北京市海淀区二号"));
        ((android.widget.EditText) confirm.findViewById(R.id.et_buy_count)).setText("3");
        AppFlow.tap(confirm.findViewById(R.id.tv_confirm_order));
        // The order detail shows 待付款 once the order is created; nothing pays it, so the stock is
        // taken by the unpaid order.
        TextView status = AppFlow.follow(confirm).findViewById(R.id.order_status);
        AppFlow.waitFor(() -> "待付款".equals(status.getText().toString()));
        AppFlow.back(main);
        // The buyer signs out through the settings before the seller's home is opened.
        AppFlow.signOutInSettings(main);

        // the seller of the shop the stand-in holds
        MerchantActivity home = SellerSalesTest.sellerHome();
        AppFlow.tap(home.findViewById(R.id.commodity_manager));
        GoodsFragmentActivity goods = (GoodsFragmentActivity) AppFlow.follow(home);

        // Status 1 is the on-sale tab, which holds the bag and the notebook.
        GoodsListFragment onSale = tab(goods, 1);
        ListView list = onSale.refreshListView.getRefreshableView();
        assertEquals(2, onSale.goods.size());
        // the goods picture clear of the left edge
        assertTrue(AppFlow.shownRow(list, list.getHeaderViewsCount()).findViewById(R.id.goods_img).getLeft() > 0);
        // the 帆布包 at its price in yuan, with the stock its sales left
        View first = AppFlow.shownRow(list, list.getHeaderViewsCount());
        assertEquals("¥120.00", ((TextView) first.findViewById(R.id.goods_price_tv)).getText().toString());
        // The stock shown is what remains after the buyer's order above.
        assertEquals("库存5件", ((TextView) first.findViewById(R.id.goods_repertory_tv)).getText().toString());
        // Row positions count the list's header views first, so +1 past them is the second good.
        int row = list.getHeaderViewsCount() + 1;
        assertTrue(AppFlow.texts(AppFlow.shownRow(list, row)).contains("笔记本"));
        AppFlow.tapRow(list, row);
        GoodsDetailActivity detail = (GoodsDetailActivity) AppFlow.follow(goods);
        TextView shown = detail.findViewById(R.id.goods_name_tv);
        AppFlow.waitFor(() -> "笔记本".equals(shown.getText().toString()));
        AppFlow.back(goods);

        // Menu item 1 is the add action; instead of an editor it shows a dialog pointing to the
        // PC.
        shadowOf(goods).clickMenuItem(1);
        AppFlow.waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请至电脑端发布商品");
    }
}
