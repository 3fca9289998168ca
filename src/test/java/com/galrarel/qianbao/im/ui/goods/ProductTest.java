/*
 * A signed-in buyer opens the 帆布包 from the home tab and checks that the price, the model row and
 * the buy row are on screen. Picking 红色 in the model dialog shows its price and label, and tapping
 * it again restores the price read first. The collect menu item toggles the product in and out of
 * the account's collected set on the server. The share menu item opens the share screen, and a
 * report is checked empty and then sent. The seller's goods list, of exactly two, opens the
 * notebook's detail page.
 */
package com.galrarel.qianbao.im.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;
import com.galrarel.qianbao.im.views.FlowLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;
import standin.server.ShopRoutes;

/** A product: price by model, share, collect and uncollect, report it; the seller's goods. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void modelsShareCollectReportAndTheSellersGoods() throws Exception {
        String phone = "13917000401";
        Activity main = AppFlow.signedIn(phone);
        GoodsDetailActivity goods = BuyNowTest.openProduct(main);
        AppServer server = AppFlow.server();
        ShopRoutes shop = ShopRoutes.of(server);
        AppServer.Account account = server.accounts.get(phone);
        TextView price = goods.findViewById(R.id.goods_price_tv);
        // The price is read before any model is chosen, so deselecting can later be compared
        // against it.
        String basePrice = price.getText().toString();
        // The page shows the price, the model row and the buy row, on the screen.
        for (int id : new int[] {R.id.goods_price_tv, R.id.selectModel, R.id.text3}) {
            // getGlobalVisibleRect returns false when no part of the view is on screen; the view's
            // resource name labels the failure.
            assertTrue(goods.getResources().getResourceEntryName(id), goods.findViewById(id).getGlobalVisibleRect(new android.graphics.Rect()));
        }

        // A model's price shows on the page once it is chosen.
        AppFlow.tap(goods.findViewById(R.id.text3));
        Dialog models = ShadowDialog.getLatestDialog();
        FlowLayout flow = models.findViewById(R.id.layout1);
        AppFlow.tap(flow.getChildAt(1));
        assertEquals("已选择:\"红色\"", ((TextView) goods.findViewById(R.id.selectModel)).getText().toString());
        // Only a contains check, since the price text carries more around the figure.
        assertTrue(price.getText().toString(), price.getText().toString().contains("15,000"));
        // Tapping the chosen model again deselects it, and the page falls back to the price read
        // before any choice.
        AppFlow.tap(flow.getChildAt(1));
        assertEquals(basePrice, price.getText().toString());
        // The dialog is dismissed directly rather than through its 关闭 button.
        models.dismiss();

        shadowOf(goods).clickMenuItem(R.id.collect_menu);
        AppFlow.waitFor(() -> "收藏成功".equals(AppFlow.toast()));
        assertTrue(shop.collected(account).contains("27001"));
        // The second tap uncollects; no toast is checked, so the wait polls the server's collected
        // set until 27001 leaves it.
        shadowOf(goods).clickMenuItem(R.id.collect_menu);
        AppFlow.waitFor(() -> !shop.collected(account).contains("27001"));

        shadowOf(goods).clickMenuItem(R.id.share_menu);
        QianbaoShareActivity share = (QianbaoShareActivity) AppFlow.follow(goods);
        GridView channels = share.findViewById(R.id.gv_share);
        // The share grid must offer at least one channel.
        assertTrue(channels.getAdapter().getCount() > 0);
        AppFlow.back(goods);

        shadowOf(goods).clickMenuItem(R.id.jubao_menu);
        ReportGoodsActivity report = (ReportGoodsActivity) AppFlow.follow(goods);
        // Menu item 1 submits; with no content it stops at the prompt toast.
        shadowOf(report).clickMenuItem(1);
        assertEquals("请填写举报内容", AppFlow.toast());
        ((EditText) report.findViewById(R.id.report_content_edit)).setText("图片与实物不符");
        shadowOf(report).clickMenuItem(1);
        AppFlow.waitFor(report::isFinishing);
        // The report just sent is the last one in the server's list.
        assertEquals("图片与实物不符", shop.reports.get(shop.reports.size() - 1).getString("content"));

        // The seller's goods on sale, and one of them opened.
        AppFlow.tap(goods.findViewById(R.id.persion_layout));
        MySellGoodActivity sellerGoods = (MySellGoodActivity) AppFlow.follow(goods);
        ListView list = ((PullToRefreshListView) sellerGoods.findViewById(R.id.express_list)).getRefreshableView();
        // The adapter's count includes the pull-to-refresh list's header and footer views, so both
        // are taken off before requiring exactly two goods.
        AppFlow.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        assertTrue(AppFlow.texts(list).contains("笔记本"));
        // The second good past the headers is opened, the one that must be the notebook.
        int row = list.getHeaderViewsCount() + 1;
        AppFlow.tapRow(list, row);
        GoodsDetailActivity other = (GoodsDetailActivity) AppFlow.follow(sellerGoods);
        TextView name = other.findViewById(R.id.goods_name_tv);
        AppFlow.waitFor(() -> "笔记本".equals(name.getText().toString()));
        // The detail page is still open once it shows the notebook.
        assertFalse(other.isFinishing());
    }
}
