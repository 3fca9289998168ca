/*
 * Two Robolectric tests that drive the app through AppFlow as a user would. One starts the app
 * without signing in and opens the shop block that appears in tab 3 once the server has named it.
 * The other signs in a merchant, gives its server account a trade password, and goes from the
 * merchant home through the pay manager's code page, an order query and a refund confirmed over
 * three dialog fragments. The `dialog` helper finds each of those dialogs by polling the support
 * fragment manager.
 */
package com.galrarel.qianbao.im.ui.o2o;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A nearby shop's page, opened by the discovery block that the server names; the merchant's 准点付 manager,
 * from the money home that the app site's merchant page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyStoreTest {

    @After
    public void tearDown() {
        // AppFlow.signOut runs after each test, so a test does not inherit the previous one's
        // session.
        AppFlow.signOut();
    }

    @Test
    public void theDiscoveryBlockOpensANearbyShopsPage() throws Exception {
        Activity main = AppFlow.start();
        AppFlow.tab(main, 3);
        View blocks = main.findViewById(R.id.root_view);
        // The block's name comes from the server, so the test polls until its text is laid out
        // before tapping it.
        AppFlow.waitFor(() -> AppFlow.findText(blocks, "好邻居便利店") != null);
        AppFlow.clickText(blocks, "好邻居便利店");
        O2OStoreDetailHtmlActivity shop = (O2OStoreDetailHtmlActivity) AppFlow.follow(main);
        assertEquals("https://shop.wallet.example/near-store/shopDetail.html?storeId=12", AppFlow.loadedUrl(shop));
    }

    /** The shown dialog fragment of this type, once it is there. */
    private static android.app.Dialog dialog(android.support.v4.app.FragmentActivity activity, Class<?> type) throws Exception {
        // A one-element array lets the lambda keep the fragment it found, since a lambda cannot
        // assign a local variable.
        android.support.v4.app.DialogFragment[] shown = new android.support.v4.app.DialogFragment[1];
        // The dialog must be added under its class's simple name as tag. getDialog stays null
        // until the fragment has built its dialog, so both conditions are awaited.
        AppFlow.waitFor(() -> (shown[0] = (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(type.getSimpleName())) != null && shown[0].getDialog() != null);
        return shown[0].getDialog();
    }

    @Test
    public void theMerchantsPayManagerShowsItsCodeAndRefundsAnOrder() throws Exception {
        Activity main = AppFlow.signedIn("13922000201");
        // The password is stored in the server account in the form Utils.getEncryptValue gives for
        // this phone. The 135790 typed later in the confirm dialog must match it.
        AppFlow.server().accounts.get("13922000201").tradePassword = Utils.getEncryptValue("135790", "13922000201");
        com.galrarel.qianbao.im.ui.fortune.MerchantActivity home = (com.galrarel.qianbao.im.ui.fortune.MerchantActivity)
                com.galrarel.qianbao.im.ui.distribution.AgentFlow.meGridPage(main, "商家");
        View payManager = home.findViewById(R.id.aspectant_pay_manager);
        // The pay manager entry becomes visible only after the merchant home has loaded, so it is
        // waited for before the tap.
        AppFlow.waitFor(() -> payManager.getVisibility() == View.VISIBLE);
        AppFlow.tap(payManager);
        Activity manager = AppFlow.follow(home);
        assertEquals(AspectantPayManagerActivity.class, manager.getClass());

        // my 准点付 code
        AppFlow.clickText(manager.getWindow().getDecorView(), "我的收款码");
        Activity code = AppFlow.follow(manager);
        // The code image is set some time after the page opens, so the test waits until the
        // ImageView has a drawable.
        AppFlow.waitFor(() -> ((android.widget.ImageView) code.findViewById(R.id.img_encode)).getDrawable() != null);

        // find an order: the buyer's user name first, then the order
        AppFlow.back(manager);
        AppFlow.clickText(manager.getWindow().getDecorView(), "当面付退款");
        AspectantOrderQueryActivity query = (AspectantOrderQueryActivity) AppFlow.follow(manager);
        AppFlow.tap(query.findViewById(R.id.query_btn));
        // A query with both fields empty only toasts a request for the buyer's user name and opens
        // nothing.
        assertEquals("请输入买家用户名", AppFlow.toast());
        ((android.widget.EditText) query.findViewById(R.id.customer_id)).setText("lisi2026");
        ((android.widget.EditText) query.findViewById(R.id.order_id)).setText("2026121400000001");
        AppFlow.tap(query.findViewById(R.id.query_btn));
        AspectantRefundActivity refund = (AspectantRefundActivity) AppFlow.follow(query);
        // The buyer's shown name fills in once the refund page has loaded the order.
        AppFlow.waitForText(refund.findViewById(R.id.customer_username), "李四");

        // refund it: more than was paid is refused, then all of it with the trade password
        AppFlow.tap(refund.findViewById(R.id.refund_btn));
        android.app.Dialog amount = dialog(refund, com.galrarel.qianbao.im.ui.baoquan.RefundAmountDialog.class);
        ((android.widget.EditText) amount.findViewById(R.id.refund_et)).setText("60");
        AppFlow.tap(amount.findViewById(R.id.btn_confirm));
        // Sixty is more than the order allows. The toast starts with 最多可退 and the amount dialog
        // stays open for a second try.
        assertEquals(true, AppFlow.toast().startsWith("最多可退"));
        ((android.widget.EditText) amount.findViewById(R.id.refund_et)).setText("50");
        AppFlow.tap(amount.findViewById(R.id.btn_confirm));
        // An accepted amount leads to the trade password dialog.
        android.app.Dialog password = dialog(refund, com.galrarel.qianbao.im.ui.baoquan.RefundConfirmDialog.class);
        ((android.widget.EditText) password.findViewById(R.id.trade_password)).setText("135790");
        AppFlow.tap(password.findViewById(R.id.btn_confirm));
        android.app.Dialog done = dialog(refund, com.galrarel.qianbao.im.ui.baoquan.RefundSuccessDialog.class);
        String baoquan = ((android.widget.TextView) done.findViewById(R.id.baoquan_amount)).getText().toString();
        // The pattern accepts 1000 with or without a thousands separator. The first argument
        // prints the shown text if the match fails.
        assertEquals(baoquan, true, baoquan.matches("1,?000宝券"));

        // the server holds it as refunded: the same order is no longer found for a refund
        AppFlow.back(query);
        // The query page still holds the same buyer and order, so the second query asks about the
        // refunded order.
        AppFlow.tap(query.findViewById(R.id.query_btn));
        AppFlow.waitFor(() -> "该订单已退款".equals(AppFlow.toast()));
    }
}
