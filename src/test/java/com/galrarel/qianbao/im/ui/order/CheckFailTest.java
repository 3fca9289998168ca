/*
 * One Robolectric test, drawn with native graphics, for a seller's trade notice about a product
 * that failed review. It signs in the seller and waits until the server sees its IM connection,
 * because push returns whether it was delivered and the test asserts true. It then pushes a type
 * 1001 notice and opens the chat whose row shows the product title. Tapping the commodity-state
 * card must open the failed-review page with the reason, the title and the product id.
 */
package com.galrarel.qianbao.im.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityStateMsg;
import com.galrarel.qianbao.im.ui.goods.GoodsDetailCheckFailActivity;
import com.galrarel.qianbao.im.ui.message.TradeChatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

/** A product that failed review: the trade notice in the 消息 tab opens why (drawn as a phone draws, NATIVE: the bar's ground). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CheckFailTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void theTradeNoticeOfAProductThatFailedReviewOpensItsReason() throws Exception {
        AppServer server = AppFlow.server();
        Activity main = AppFlow.signedIn("13917000901");
        AppServer.Account seller = server.accounts.get("13917000901");
        // Pushing before the connection is up would make push return false and fail the assertion
        // below.
        AppFlow.waitFor(() -> server.imConnected(seller.userId));
        AppFlow.tab(main, 1);
        JSONObject notice = new JSONObject().put("type", 1001).put("data", new JSONObject().put("goodsId", "27003")
                .put("title", "笔记本").put("price", "50.00").put("state", 2).put("checkFailReason", "图片与描述不符"));
        assertTrue(server.push(seller.userId, 8001, 9, "9:8001:0", 6, 801, notice));

        // openChat first goes back to the main screen and waits for a conversation row holding the
        // title.
        Activity trade = ChatCards.openChat(main, "笔记本");
        assertEquals(TradeChatActivity.class, trade.getClass());
        // The predicate selects the first ChatCommodityStateMsg in the adapter. ChatCards.tap then
        // climbs from the title text to the nearest view with a click listener.
        ChatCards.tap(trade, item -> item instanceof ChatCommodityStateMsg, "笔记本");
        GoodsDetailCheckFailActivity failed = (GoodsDetailCheckFailActivity) AppFlow.follow(trade);
        // the reason lies below the half transparent bar, whose title reads on it
        assertTrue(AppFlow.texts(failed.getWindow().getDecorView()).contains("图片与描述不符"));
        AppFlow.titleReads(failed, "商品审核不通过");
        // The notice's goodsId arrives as the page's productId extra.
        assertEquals("27003", failed.getIntent().getStringExtra("productId"));
    }
}
