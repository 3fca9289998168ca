package com.galrarel.qianbao.im.ui.message;

import static com.galrarel.qianbao.im.ui.message.MessageTabTest.arrives;
import static com.galrarel.qianbao.im.ui.message.MessageTabTest.conversations;
import static com.galrarel.qianbao.im.ui.message.MessageTabTest.rowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.goods.BuyNowTest;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;
import standin.server.HomeRoutes;

/**
 * The 消息 tab and 我 after one account signed out and another signed in, in one process (a class of its own: the process
 * singletons that this test's two sign-ins leave behind would meet the next test's).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /**
     * After an account pays an order with its trade password and signs out in the settings, the next one (the shop's seller)
     * signs in from 我 without a restart: its IM connection, its conversations (not the last one's) and its me page (its
     * name and 活跃值) are its own.
     */
    @Test
    public void theNextAccountSeesOnlyItsOwnConversations() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account friend = ChatTest.account("13914000007");
        long first = ChatTest.account("13914000006").userId;
        Activity main = AppFlow.signedIn("13914000006");
        arrives(conversations(main), "给上一个账号", () -> server.push(first, friend.userId, 4, ChatTest.thread(first, friend.userId), 1, 1, "给上一个账号"));
        // it sets its trade password, buys an order and pays it, and leaves the order's page
        BuyNowTest.payAnOrder(main, "13914000006");
        Activity home = AppFlow.signOutInSettings(main);
        AppFlow.waitFor(() -> !server.imConnected(first));

        // the next account is the shop's seller
        long next = ChatTest.account("13917000001").userId;
        Activity again = AppFlow.signedIn(home, "13917000001");
        // back from the sign-in that 我 asked for, the main screen shows 我 with the seller's name and 活跃值
        assertTrue("我 after the sign-in from 我", ((MainTabActivity) again).getCurrentFragment() instanceof MePageActivity);
        String active = again.getString(R.string.active_value, HomeRoutes.of(server).userInfo(ChatTest.account("13917000001")).optString("activityAmount"));
        AppFlow.waitFor(() -> "13917000001".equals(((TextView) again.findViewById(R.id.nickname)).getText().toString())
                && active.equals(((TextView) again.findViewById(R.id.active_value)).getText().toString())
                && AppStart.seen(again.findViewById(R.id.active_value)));
        AppFlow.imConnected(again, next);
        ListView list = conversations(again);
        arrives(list, "给这个账号", () -> server.push(next, friend.userId, 4, ChatTest.thread(next, friend.userId), 1, 1, "给这个账号"));
        assertTrue(rowOf(list, "给上一个账号") < 0);
    }
}
