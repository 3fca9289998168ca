package com.galrarel.qianbao.im.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;
import com.galrarel.qianbao.im.ui.order.ConfirmOrderActivity;
import com.galrarel.qianbao.im.ui.order.MyOrders;
import com.galrarel.qianbao.im.ui.order.OrderDetailActivity;
import com.galrarel.qianbao.im.ui.set.SecurityPrivacyActivity;
import com.galrarel.qianbao.im.ui.set.SettingsTest;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.AppServer;
import standin.server.ShopRoutes;

/** Buy now: a product opened from the home tab's navigation, a model chosen, the order confirmed, created and paid. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // grounds drawn as shown: the model picker's
@RunWith(RobolectricTestRunner.class)
public class BuyNowTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The product page, opened from the home tab's navigation item that shop.json serves ("waysIn"). */
    static GoodsDetailActivity openProduct(Activity main) throws Exception {
        AppFlow.tab(main, 0);
        RecyclerView home = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
        AppFlow.clickText(home, "好物");
        GoodsDetailActivity goods = (GoodsDetailActivity) AppFlow.follow(main);
        TextView name = goods.findViewById(R.id.goods_name_tv);
        AppFlow.waitFor(() -> "帆布包".equals(name.getText().toString()));
        return goods;
    }

    @Test
    public void chooseAModelConfirmTheOrderCreateItAndPay() throws Exception {
        Activity main = AppFlow.signedIn("13917000301");
        payAnOrder(main, "13917000301");
        // 我的订单 → 待发货: the paid order's row reads what was paid (实付), as the seeded paid order's does
        android.view.View orders = MyOrders.open(main, R.id.my_order_wait_send_rl).getWindow().getDecorView();
        AppFlow.waitFor(() -> AppFlow.findText(orders, "帆布包") != null);
        java.util.List<String> row = AppFlow.texts(WalletFlow.row(AppFlow.findText(orders, "帆布包")));
        assertTrue(row.toString(), row.contains("共2个商品  实付："));
        AppFlow.back(main);

        // The order's total (300.00) left the balance: the wallet shows 1,694.56 less it.
        assertEquals("1,394.56", WalletFlow.personalFigure(WalletFlow.openWallet(main)));
    }

    /**
     * The signed-in account sets its trade password, buys two of the product's 红色 (an order 171001 of 300.00) and pays
     * it with that password; the order's detail shows 待发货, and the user goes back from it and the product to the main screen.
     */
    public static void payAnOrder(Activity main, String phone) throws Exception {
        AppServer server = AppFlow.server();
        // the trade password, set as a user does (我 -> 设置 -> 安全中心 -> 支付密码)
        SecurityPrivacyActivity security = SettingsTest.openSecurity(SettingsTest.openSettings(main));
        AppFlow.tap(security.findViewById(R.id.rl_paypassword_set));
        Activity set = AppFlow.follow(security);
        ((EditText) set.findViewById(R.id.pay_password_edit)).setText("246810");
        ((EditText) set.findViewById(R.id.pay_password_confirm_edit)).setText("246810");
        AppFlow.tap(set.findViewById(R.id.pay_password_submit));
        AppFlow.waitFor(set::isFinishing);
        AppFlow.back(main);
        GoodsDetailActivity goods = openProduct(main);

        // 立即购买's model picker: the product's models in sight as it opens, on a ground of its own; 关闭 closes it
        AppFlow.tap(goods.findViewById(R.id.text3));
        Dialog models = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(); // laid out as it opens
        assertTrue("蓝色 in sight", AppFlow.inSight(models.getWindow().getDecorView(), "蓝色") != null);
        AppFlow.readable((TextView) models.findViewById(R.id.stockNum));
        // the price in sight with them; the sold-out 绿色 readable, on a ground other than the models to be had
        assertTrue("the price in sight", AppFlow.inSight(models.findViewById(R.id.sku_price_tv)));
        TextView blue = (TextView) AppFlow.findText(models.findViewById(R.id.layout1), "蓝色");
        TextView soldOut = (TextView) AppFlow.findText(models.findViewById(R.id.layout1), "绿色");
        AppFlow.readable(soldOut);
        // (grounds of shapes are drawn only in native graphics, which AccountSwitchTest's pass through here does not use)
        boolean drawn = org.robolectric.config.ConfigurationRegistry.get(org.robolectric.annotation.GraphicsMode.Mode.class)
                == org.robolectric.annotation.GraphicsMode.Mode.NATIVE;
        assertTrue("the sold-out model's ground", !drawn || AppFlow.ground(blue) != AppFlow.ground(soldOut));
        AppFlow.clickText(models.getWindow().getDecorView(), "关闭");
        assertFalse(models.isShowing());
        AppFlow.tap(goods.findViewById(R.id.text3));
        models = ShadowDialog.getLatestDialog();
        AppFlow.clickText(models.findViewById(R.id.layout1), "红色");
        // the picked model marked: readable, on a ground of its own
        ShadowLooper.idleMainLooper();
        TextView red = (TextView) AppFlow.findText(models.findViewById(R.id.layout1), "红色");
        AppFlow.readable(red);
        assertTrue("the picked model's ground", !drawn || AppFlow.ground(AppFlow.findText(models.findViewById(R.id.layout1), "蓝色")) != AppFlow.ground(red));
        assertEquals("库存3件", ((TextView) models.findViewById(R.id.stockNum)).getText().toString());
        AppFlow.tap(models.findViewById(R.id.createOrder));

        ConfirmOrderActivity confirm = (ConfirmOrderActivity) AppFlow.follow(goods);
        TextView address = confirm.findViewById(R.id.tv_address);
        AppFlow.waitFor(() -> address.getText().toString().contains("北京市海淀区二号"));
        EditText count = confirm.findViewById(R.id.et_buy_count);
        count.setText("");
        AppFlow.tap(confirm.findViewById(R.id.tv_confirm_order));
        assertEquals("请输入购买数量", AppFlow.toast());
        count.setText("2");
        ((EditText) confirm.findViewById(R.id.et_remark)).setText("周末送");
        AppFlow.tap(confirm.findViewById(R.id.tv_confirm_order));

        OrderDetailActivity detail = (OrderDetailActivity) AppFlow.follow(confirm);
        TextView status = detail.findViewById(R.id.order_status);
        AppFlow.waitFor(() -> "待付款".equals(status.getText().toString()));
        JSONObject order = ShopRoutes.of(server).order(server.accounts.get(phone), "171001");
        assertEquals("2", order.getString("productNum"));
        assertEquals("30000", order.getString("totalAmount"));
        assertEquals("周末送", order.getString("buyerRemark"));
        assertEquals("1", ShopRoutes.of(server).product("27001").getJSONArray("skus").getJSONObject(1).getString("stockNum"));

        AppFlow.tap(detail.findViewById(R.id.order_primary_btn));
        Dialog pay = ShadowDialog.getLatestDialog();
        EditText password = pay.findViewById(R.id.trade_password_edit);
        // a password field, hinted like the app's other trade-password fields
        assertEquals("请输入支付密码", String.valueOf(password.getHint()));
        password.setText("246810");
        assertTrue("the trade password shows as typed", password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        // its 确定 and 取消 under the password field, and its words on a ground of its own
        ShadowLooper.idleMainLooper();
        assertEquals("取消", ((TextView) pay.findViewById(R.id.btn_cancel)).getText().toString());
        AppFlow.inAColumn(pay.getWindow().getDecorView(), R.id.trade_password_edit, R.id.btn_cancel);
        AppFlow.readable((TextView) pay.findViewById(R.id.title));
        AppFlow.clickText(pay.getWindow().getDecorView(), "确定");
        AppFlow.waitFor(() -> "待发货".equals(status.getText().toString()));
        assertEquals(200, order.getInt("status"));
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).contains("申请退款"));
        AppFlow.back(main);
    }
}
