/*
 * Drives three user flows through real screens under Robolectric, with the app's server reached
 * through AppFlow. The first redeems a bonus code from the me page's grid. The other two pick a
 * delivery address from the address list, once for an order's confirm page and once for a web
 * page's script bridge. Each test signs in with its own phone number, follows each started screen
 * with AppFlow.follow, and waits for server answers with AppFlow.waitFor.
 */
package com.galrarel.qianbao.im.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.action.ActionNavigator;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;
import com.galrarel.qianbao.im.utils.Utils;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.AppServer;

/** A bonus code redeemed from the me page's server grid; a delivery address picked for an order and for a web page. */
@RunWith(RobolectricTestRunner.class)
public class RedeemAndAddressTest {

    @After
    public void tearDown() {
        // Signing out after each test keeps one test's session out of the next test's start.
        AppFlow.signOut();
    }

    @Test
    public void redeemABonusCodeFromTheMeGrid() throws Exception {
        Activity main = AppFlow.signedIn("13913000021");
        AppFlow.tab(main, 4);
        // Switching to tab 4 is not immediate, so the test waits until the me page fragment is
        // current before using its grid.
        AppFlow.waitFor(() -> ((MainTabActivity) main).getCurrentFragment() instanceof MePageActivity);
        Activity redeem = AgentFlow.meGrid(main, "兑换奖金");
        assertEquals(CheckMoneyActivity.class, redeem.getClass());
        AppFlow.tap(redeem.findViewById(R.id.tv_check_money));
        // With the input still empty, the check gives its toast at once, with no server call.
        assertEquals("请输入兑换码", AppFlow.toast());
        ((TextView) redeem.findViewById(R.id.tv_check_money_input)).setText("QB0000");
        AppFlow.tap(redeem.findViewById(R.id.tv_check_money));
        // A wrong code is refused by the server, so the toast comes later and is waited for.
        AppFlow.waitFor(() -> "兑换码无效".equals(AppFlow.toast()));
        ((TextView) redeem.findViewById(R.id.tv_check_money_input)).setText("QB8888");
        AppFlow.tap(redeem.findViewById(R.id.tv_check_money));
        // A valid code opens a result screen, which shows the amount 8.88元 for QB8888.
        Activity done = AppFlow.follow(redeem);
        assertEquals("8.88元", ((TextView) done.findViewById(R.id.tv_check_money_scuess)).getText().toString());
    }

    /** The order's confirm page (reached as the home navigation's goods entry opens it) takes the address picked. */
    @Test
    public void pickADeliveryAddressForAnOrder() throws Exception {
        // The trade password is stored as Utils.getEncryptValue of the plain value and the phone,
        // and is set before sign-in.
        AppFlow.server().register("13913000022", AppFlow.PASSWORD).tradePassword = Utils.getEncryptValue("246810", "13913000022");
        Activity main = AppFlow.signedIn("13913000022");
        JSONObject way = AppServer.waysIn("home.navigation").stream()
                .filter(entry -> "好物".equals(entry.optString("title"))).findFirst().get();
        // The entry's actionElement JSON is turned into an ActionElement with Gson and run through
        // ActionNavigator, as a tap on that entry would do.
        new ActionNavigator((BaseActivity) main, new Gson().fromJson(way.getJSONObject("actionElement").toString(),
                ActionElement.class)).navigate();
        Activity goods = AppFlow.follow(main);
        AppFlow.tap(goods.findViewById(R.id.text3));
        android.app.Dialog models = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The second child of layout1 in the model dialog is picked before createOrder is tapped.
        AppFlow.tap(((android.view.ViewGroup) models.findViewById(R.id.layout1)).getChildAt(1));
        AppFlow.tap(models.findViewById(R.id.createOrder));
        Activity confirm = AppFlow.follow(goods);
        TextView address = confirm.findViewById(R.id.tv_address);
        // The default address arrives from the server, so the test waits for its text.
        AppFlow.waitFor(() -> address.getText().toString().contains("北京市海淀区二号"));

        AppFlow.tap(address);
        Activity manager = AppFlow.follow(confirm);
        ListView list = manager.findViewById(R.id.address_list);
        AppFlow.waitFor(() -> list.getAdapter().getCount() == 2);
        // The row at index 1 is laid out so that its texts can be read.
        android.view.View second = AppFlow.shownRow(list, 1);
        assertTrue(AppFlow.texts(second).toString(), AppFlow.texts(second).toString().contains("杭州市西湖区三号"));
        AppFlow.tapRow(list, 1);
        assertTrue(manager.isFinishing());
        // Robolectric does not pass the manager's result back by itself, so it is handed to the
        // confirm page with the manager's result code and intent.
        shadowOf(confirm).receiveResult(new Intent(confirm, DeliveryAddressManagerActivity.class),
                shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertTrue(address.getText().toString().contains("杭州市西湖区三号"));
    }

    /**
     * A web page (a home navigation entry) whose script asks the "qbao" bridge for an address: the list opens for
     * request 3000 and hands the pick back; the web container takes nothing under 3000 (README, "No way in").
     */
    @Test
    public void pickADeliveryAddressForAWebPage() throws Exception {
        Activity main = AppFlow.signedIn("13913000031");
        AppFlow.tab(main, 0);
        AppFlow.clickText(((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView(), "生活缴费");
        BaseHtmlActivity page = (BaseHtmlActivity) AppFlow.follow(main);
        ((WapJsBridge) shadowOf(page.webView).getJavascriptInterface(BaseHtmlActivity.JS_INTERFACE_NAME)).gotoAddress();
        ShadowLooper.idleMainLooper();
        assertEquals(3000, shadowOf(page).peekNextStartedActivityForResult().requestCode);
        Activity manager = AppFlow.follow(page);
        ListView list = manager.findViewById(R.id.address_list);
        AppFlow.waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(AppFlow.texts(list).toString().contains("北京市海淀区二号"));
        android.view.View second = AppFlow.shownRow(list, 1);
        assertTrue(AppFlow.texts(second).toString(), AppFlow.texts(second).toString().contains("杭州市西湖区三号"));
        AppFlow.tapRow(list, 1);
        assertTrue(manager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        // The pick comes back as the serializable extra "address".
        assertTrue(shadowOf(manager).getResultIntent().getSerializableExtra("address").toString().contains("杭州市西湖区三号"));
        AppFlow.deliverResult(page, manager);
        // After taking the result, the page stays open.
        assertTrue(!page.isFinishing());
    }
}
