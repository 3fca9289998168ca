/*
 * Opens a writer's page from the avatar on a feed and works its parts. The tests check the posts,
 * the header with profile, games and goods, the photo wall, chatting, the shop, and deleting and
 * re-adding a friend. Each test starts on the feed tab, taps a row's avatar and follows the
 * started SnsUserActivity. The last test sets up its own friendship and feed so the delete touches
 * no other test's friend.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.friends.AddFriendActivity;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.AppServer;
import standin.server.FeedRoutes;
import standin.server.ImRoutes;

/** A user's page from the avatar on a feed: the user's posts, photo wall, games and goods; chat, delete and add the friend. */
@RunWith(RobolectricTestRunner.class)
public class SnsUserTest extends FeedFlow {

    @Test
    public void theAvatarOnAFeedOpensItsWritersPage() throws Exception {
        Activity main = feedTab("13915000009");
        waitForRow(main, "今天的早餐是豆浆油条");
        // The avatar on a row opens its writer's SnsUserActivity.
        AppFlow.tap(row(main, "今天的早餐是豆浆油条").findViewById(R.id.common_avatar));
        Activity user = AppFlow.follow(main);
        assertEquals(SnsUserActivity.class, user.getClass());
        ListView posts = ((PullToRefreshListView) user.findViewById(R.id.sns_user_pull_refresh_list)).getRefreshableView();
        // The posts arrive through posted work, so each poll idles the main looper first.
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return rows(posts).contains("家常豆浆的做法");
        });
        assertTrue(rows(posts).contains("黄豆提前泡一晚"));
    }

    /** A friend's page: the profile, the games and goods; the photo wall; 发消息 opens the chat, the goods the shop. */
    @Test
    public void aFriendsPageShowsTheWallGamesAndGoodsAndOpensTheChat() throws Exception {
        Activity main = feedTab("13915000023");
        waitForRow(main, "今天的早餐是豆浆油条");
        AppFlow.tap(row(main, "今天的早餐是豆浆油条").findViewById(R.id.common_avatar));
        SnsUserActivity user = (SnsUserActivity) AppFlow.follow(main);
        // the page's header, over the list of posts
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return textsOf(user.headerContainer.getRootView()).contains("开心消消乐");
        });
        String header = textsOf(user.headerContainer.getRootView());
        // The goods line is the product's name, two spaces, then the price with two decimals.
        assertTrue(header, header.contains("林小雨") && header.contains("早睡早起") && header.contains("手工豆浆机  199.00"));
        AppFlow.waitForText(user.getWindow().getDecorView(), user.getString(R.string.sns_user_send_message));
        AppFlow.waitFor(() -> user.photoMessages.size() == 2);

        // the header opens the photo wall
        AppFlow.tap(user.headerContainer);
        // The wall starts after posted work, so the looper is idled in 100 ms steps until a
        // started activity is queued for follow to take.
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(user).peekNextStartedActivity() != null;
        });
        Activity wall = AppFlow.follow(user);
        assertEquals(SnsPhotoWallPreviewActivity.class, wall.getClass());
        assertEquals(2, ((java.util.List<?>) wall.getIntent().getSerializableExtra("datas")).size());

        // Each check returns to the user page first, so the next tap lands on it.
        AppFlow.back(user);
        AppFlow.tap(user.findViewById(R.id.sns_user_chat));
        assertEquals(SingleChatActivity.class, AppFlow.follow(user).getClass());
        // the goods on sale open the user's shop
        AppFlow.back(user);
        AppFlow.tap(user.onSaleProductContainer);
        Activity shop = AppFlow.follow(user);
        assertEquals(ShoppingCartSupportActivity.class, shop.getClass());
        // The shop's url ends with the page owner's id as shopUserId.
        assertTrue(shop.getIntent().getStringExtra("url").endsWith("shopUserId=" + FRIEND));
    }

    /** The menu's 删除好友, confirmed: no longer friends on the server; the page's button then asks the friend again. */
    @Test
    public void aFriendIsDeletedFromTheirPage() throws Exception {
        AppServer server = AppFlow.server();
        String phone = "13915000024";
        // Accounts are reused if the server already has them, so registering twice is avoided.
        AppServer.Account friend = server.accounts.containsKey("13915000025") ? server.accounts.get("13915000025")
                : server.register("13915000025", AppFlow.PASSWORD);
        AppServer.Account me = server.accounts.containsKey(phone) ? server.accounts.get(phone) : server.register(phone, AppFlow.PASSWORD);
        // The friendship and the friend's feed are set up on the server before the app opens, so
        // the tab shows the feed.
        ImRoutes.of(server).befriend(me.userId, friend.userId);
        FeedRoutes.of(server).addFeed(String.valueOf(friend.userId), "周末一起去打球");
        Activity main = feedTab(phone);
        waitForRow(main, "周末一起去打球");
        AppFlow.tap(row(main, "周末一起去打球").findViewById(R.id.common_avatar));
        SnsUserActivity user = (SnsUserActivity) AppFlow.follow(main);
        AppFlow.waitForText(user.getWindow().getDecorView(), user.getString(R.string.sns_user_send_message));

        // Menu item 1 is 删除好友; clickMenuItem returns true when the item was handled.
        assertTrue(shadowOf(user).clickMenuItem(1));
        confirm();
        // Deletion is confirmed on the server: the friend is gone from my friend list.
        AppFlow.waitFor(() -> !ImRoutes.of(server).friendsOf(me.userId).contains(friend.userId));
        AppFlow.waitForText(user.getWindow().getDecorView(), user.getString(R.string.sns_user_add_friend));
        // The same button now reads 加好友 and opens AddFriendActivity instead of the chat.
        AppFlow.tap(user.findViewById(R.id.sns_user_chat));
        Activity add = AppFlow.follow(user);
        assertEquals(AddFriendActivity.class, add.getClass());
        // 发送 asks the friend again
        assertTrue(shadowOf(add).clickMenuItem(1));
        // Sending adds a request from me to the friend on the server.
        AppFlow.waitFor(() -> ImRoutes.of(server).requestsTo(friend.userId).contains(me.userId));
    }
}
