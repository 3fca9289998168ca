package com.galrarel.qianbao.im.ui.order.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;
import com.galrarel.qianbao.im.ui.fortune.SellerAgreementActivity;
import com.galrarel.qianbao.im.ui.merchant.MerchantActivity;
import com.galrarel.qianbao.im.ui.order.MerchantOrderDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.function.Supplier;
import java.util.function.ToLongFunction;

import standin.server.AppServer;
import standin.server.ShopRoutes;

/** The seller's sales, from the seller home (我 -> 我是卖家, a server-sent grid entry). */
@RunWith(RobolectricTestRunner.class)
public class SellerSalesTest {

    /** The shop's seller: an account of the stand-in (shop.json). */
    public static final String SELLER = "13917000001";
    public static final String BUYER = "13917000802";

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /**
     * The shop's seller, signed in from the start: its seller home (我 -> 我是卖家), the seller agreement signed
     * there when the home asks for it (until the seller has signed it once).
     */
    public static MerchantActivity sellerHome() throws Exception {
        AppServer server = AppFlow.server();
        MerchantActivity home = sellerHome(AppFlow.signedIn(SELLER));
        AppFlow.waitFor(() -> "小铺".equals(((TextView) home.findViewById(R.id.merchant_name)).getText().toString()));
        Intent asked = Shadows.shadowOf(home.getApplication()).peekNextStartedActivity();
        if (asked != null && SellerAgreementActivity.class.getName().equals(asked.getComponent().getClassName())) {
            SellerAgreementActivity agreement = (SellerAgreementActivity) AppFlow.follow(home);
            android.view.View text = agreement.findViewById(R.id.scroll_view); // read to its end, which enables 同意
            AppFlow.drag(text, text.getHeight() - 10, -3 * text.getHeight());
            AppFlow.tap(agreement.findViewById(R.id.agreement_btn));
            AppFlow.waitFor(agreement::isFinishing);
        }
        assertTrue(server.accounts.get(SELLER).security.optBoolean("agreementSigned"));
        return home;
    }

    /**
     * 我 -> 我是卖家 of the signed-in account, once the me page shows the account's details (getHomeUserInfo: its
     * 活跃值), as a user sees them before tapping: the seller home reads the account's type from them.
     */
    public static MerchantActivity sellerHome(Activity main) throws Exception {
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> {
            TextView value = main.findViewById(R.id.active_value);
            return value != null && value.length() > 0 && AppStart.seen(value);
        });
        return (MerchantActivity) AgentFlow.meGrid(main, "我是卖家");
    }

    /** Waits until the list's adapter (once there) holds a row of this buyer (buyerOf reads a row's); its position. */
    public static int buyersRow(Supplier<Adapter> adapter, ToLongFunction<Object> buyerOf, String buyerPhone) throws Exception {
        long buyer = AppFlow.server().accounts.get(buyerPhone).userId;
        int[] row = {-1};
        AppFlow.waitFor(() -> {
            for (int i = 0; adapter.get() != null && i < adapter.get().getCount(); i++) {
                row[0] = buyerOf.applyAsLong(adapter.get().getItem(i)) == buyer ? i : row[0];
            }
            return row[0] >= 0;
        });
        return row[0];
    }

    public static void tapRow(ListView list, int position) {
        AppFlow.tapRow(list, list.getHeaderViewsCount() + position);
    }

    @Test
    public void mySalesByStateSearchAndOpenOne() throws Exception {
        AppFlow.server().register(BUYER, AppFlow.PASSWORD); // a buyer of the shop, with the orders it starts with
        MerchantActivity home = sellerHome();
        TextView toShipCount = home.findViewById(R.id.my_order_wait_send_count_tv);
        AppFlow.waitFor(() -> toShipCount.getVisibility() == View.VISIBLE);
        AppFlow.tap(home.findViewById(R.id.my_order_wait_send_rl));
        TradeManagerActivity sales = (TradeManagerActivity) AppFlow.follow(home);
        // the buyer's order to ship among the shop's sales to ship
        int row = buyersRow(() -> sales.tabFragments.get(2).orderAdapter, item -> Long.parseLong(((OrderDetail) item).getBuyerId()), BUYER);
        ListView toShip = sales.tabFragments.get(2).listView;
        // the home's 待发货 count is the shop's sales to ship
        assertEquals(String.valueOf(sales.tabFragments.get(2).orderAdapter.getCount()), toShipCount.getText().toString());
        assertTrue(AppFlow.texts(AppFlow.shownRow(toShip, toShip.getHeaderViewsCount() + row)).contains("陶瓷杯"));
        tapRow(toShip, row);
        MerchantOrderDetailActivity detail = (MerchantOrderDetailActivity) AppFlow.follow(sales);
        TextView status = detail.findViewById(R.id.order_status);
        AppFlow.waitFor(() -> "待发货".equals(status.getText().toString()));
        AppFlow.back(sales);

        Shadows.shadowOf(sales).clickMenuItem(1);
        SearchOrderActivity search = (SearchOrderActivity) AppFlow.follow(sales);
        EditText input = search.findViewById(R.id.search_edittext);
        input.setText(BUYER);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppFlow.waitFor(() -> search.adapter.getCount() == 4);
        input.setText("没有的东西");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppFlow.waitFor(() -> AppFlow.texts(search.getWindow().getDecorView()).contains("没有找到与“没有的东西”相关的结果"));
    }

    /** A sale of twenty products (a buyer's order to ship, its goods twenty times over) among the sales to ship, scrolled past. */
    @Test
    public void aSaleOfTwentyProducts() throws Exception {
        AppServer server = AppFlow.server();
        String buyer = "13917000805";
        JSONArray goods = ShopRoutes.of(server).orders(server.register(buyer, AppFlow.PASSWORD)).getJSONObject(1).getJSONArray("productList");
        for (int i = 1; i < 20; i++) {
            goods.put(new JSONObject(goods.getJSONObject(0).toString()));
        }
        MerchantActivity home = sellerHome();
        AppFlow.tap(home.findViewById(R.id.my_order_wait_send_rl));
        TradeManagerActivity sales = (TradeManagerActivity) AppFlow.follow(home);
        OrderListFragment toShip = sales.tabFragments.get(2);
        int row = buyersRow(() -> toShip.orderAdapter, item -> Long.parseLong(((OrderDetail) item).getBuyerId()), buyer);
        assertTrue(AppFlow.texts(AppFlow.shownRow(toShip.listView, toShip.listView.getHeaderViewsCount() + row)).contains("陶瓷杯"));
        // scrolled back up to the first sale to ship
        assertTrue(AppFlow.texts(AppFlow.shownRow(toShip.listView, toShip.listView.getHeaderViewsCount())).contains("陶瓷杯"));
    }
}
