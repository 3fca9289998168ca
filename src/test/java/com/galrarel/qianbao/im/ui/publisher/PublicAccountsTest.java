/*
 * Exercises the 公众号 screens from the contacts of a signed-in user with two friends, checking each
 * step both on screen and in PublicRoutes, the server's record of follows and message switches.
 * myAccounts opens the followed list, discover opens the featured list from its menu, shows polls
 * a list for a row text while idling the main looper, and search types a keyword and fires the
 * keyboard's search action. The tests chain these helpers: following from discover and finding the
 * account in the list opened again, following and unfollowing on an account's page along with its
 * switch, fans and history, and a search with a blank keyword.
 */
package com.galrarel.qianbao.im.ui.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.friends.FriendsActivity;
import com.galrarel.qianbao.im.ui.groups.GroupsTest;
import com.galrarel.qianbao.im.ui.message.ChatTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.PublicRoutes;

/** 公众号: the accounts I follow (from the contacts), discover and search, an account's page. */
@RunWith(RobolectricTestRunner.class)
public class PublicAccountsTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Signed in as phone: the contacts' 公众号 entry, once the list shows the account I follow at first. */
    static PublisherActivity myAccounts(String phone, String first, String second) throws Exception {
        // Signs the user in with two friends through GroupsTest.contacts, then goes on from the
        // contacts screen it returns.
        return myAccounts(GroupsTest.contacts(phone, ChatTest.account(first), ChatTest.account(second)));
    }

    static PublisherActivity myAccounts(FriendsActivity contacts) throws Exception {
        AppFlow.tap(contacts.findViewById(R.id.publishers));
        PublisherActivity mine = (PublisherActivity) AppFlow.follow(contacts);
        // Waiting for the account followed from the start ensures the list has loaded before a
        // caller reads or taps its rows.
        shows(mine.findViewById(R.id.publisher_list), "钱宝服务号");
        return mine;
    }

    /** The discover screen (the list's 添加), once the featured accounts show. */
    static SelectedPublisherActivity discover(PublisherActivity mine) throws Exception {
        // Menu item 1 is the list's 添加; the cast below fails the test if another screen opens.
        shadowOf(mine).clickMenuItem(1);
        SelectedPublisherActivity discover = (SelectedPublisherActivity) AppFlow.follow(mine);
        // Waiting for a featured account ensures the list is filled before rows are looked up by
        // position.
        shows(discover.listView, "城市美食");
        return discover;
    }

    /** Waits until a row of the list shows this text. */
    static void shows(ListView list, String text) throws Exception {
        AppFlow.waitFor(() -> {
            // Idling the main looper on each try runs work posted to the main thread, so rows
            // bound after a server answer can show before rowOf looks.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // rowOf gives -1 when no row holds the text, so the wait ends only once some row does.
            return GroupsTest.rowOf(list, text) >= 0;
        });
    }

    /**
     * Sets the text and then fires IME_ACTION_SEARCH as the keyboard's search key would; nothing
     * is awaited here, so callers wait for the result themselves.
     */
    static void search(SelectedPublisherActivity discover, String keyword) {
        ((EditText) discover.findViewById(R.id.keyword)).setText(keyword);
        ((EditText) discover.findViewById(R.id.keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void followAnAccountFromDiscoverAndFindItInMyList() throws Exception {
        String phone = "13922500001";
        // The user's id is what the server's records of follows and switches are keyed by.
        long me = ChatTest.account(phone).userId;
        PublicRoutes accounts = PublicRoutes.of(AppFlow.server());
        FriendsActivity contacts = GroupsTest.contacts(phone, ChatTest.account("13922500002"), ChatTest.account("13922500003"));
        SelectedPublisherActivity discover = discover(myAccounts(contacts));
        ListView list = discover.listView;
        int row = GroupsTest.rowOf(list, "健康生活");
        // getChildAt counts only the views on screen, so the adapter position is shifted by the
        // first visible one; the subscribe button in that row is tapped, not the row itself.
        AppFlow.tap(list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.tv_subscribe));
        AppFlow.waitFor(() -> "关注成功".equals(AppFlow.toast()));
        // Besides the toast, the server must now list the tapped account among this user's
        // follows.
        assertTrue(accounts.followed(me).contains("9100002"));

        // A keyword finds the accounts whose name or description holds it.
        search(discover, "美食");
        shows(list, "城市美食");
        // The same ListView now holds only the matches, so the account followed above is no longer
        // in it.
        assertEquals(-1, GroupsTest.rowOf(list, "健康生活"));

        // The contacts' list, opened again, shows the account followed.
        AppFlow.back(contacts);
        // Opening 公众号 again from the contacts loads the followed list anew, which must now include
        // the account followed from discover.
        PublisherActivity again = myAccounts(contacts);
        shows(again.findViewById(R.id.publisher_list), "健康生活");
    }

    @Test
    public void anAccountsPageFollowsSwitchesShowsFansAndUnfollows() throws Exception {
        String phone = "13922500011";
        long me = ChatTest.account(phone).userId;
        PublicRoutes accounts = PublicRoutes.of(AppFlow.server());
        SelectedPublisherActivity discover = discover(myAccounts(phone, "13922500012", "13922500013"));
        ListView list = discover.listView;
        int row = GroupsTest.rowOf(list, "城市美食");
        AppFlow.tapRow(list, row);
        PublisherDetailActivity page = (PublisherDetailActivity) AppFlow.follow(discover);
        View root = page.getWindow().getDecorView();
        // The account line is awaited first, since it shows only once the page's details have
        // arrived.
        AppFlow.waitForText(root, "公众号账号：cityfood");
        assertTrue(AppFlow.texts(root).contains("身边的好吃好玩"));

        AppFlow.clickText(root, "关注");
        // After 关注 succeeds the button reads 进入公众号, and the server records the follow.
        AppFlow.waitForText(root, "进入公众号");
        assertTrue(accounts.followed(me).contains("9100003"));

        // 接收消息: the switch turns off on the server, and shows off.
        AppFlow.tap(page.findViewById(R.id.new_msg_switch));
        // The switch shows its state through isSelected, read from the page on each try.
        AppFlow.waitFor(() -> !page.findViewById(R.id.new_msg_switch).isSelected());
        // switchedOff holds a user and an account as one string joined by a space.
        assertTrue(accounts.switchedOff.contains(me + " 9100003"));

        // Its fans: this account.
        AppFlow.tap(page.findViewById(R.id.fansMore));
        Activity fans = AppFlow.follow(page);
        // The fans list shows this user's id, since the user has just followed the account.
        AppFlow.waitForText(fans.getWindow().getDecorView(), String.valueOf(me));

        // 历史消息: the account's history page.
        AppFlow.back(page);
        AppFlow.tap(page.findViewById(R.id.viewHistoryWraper));
        Activity history = AppFlow.follow(page);
        // Only the loaded URL of the history screen is checked, and it must carry the account's id
        // as pubid.
        assertTrue(AppFlow.loadedUrl(history).contains("gethistorymessages?pubid=9100003"));

        // 取消关注 from the menu, confirmed.
        shadowOf(page).clickMenuItem(1);
        // Unfollowing asks for confirmation first; the confirm button of the most recent dialog is
        // tapped.
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // The button reads 关注 again, and the server no longer lists the follow.
        AppFlow.waitForText(root, "关注");
        assertFalse(accounts.followed(me).contains("9100003"));
    }

    @Test
    public void searchingWithoutAKeywordAsksForOne() throws Exception {
        SelectedPublisherActivity discover = discover(myAccounts("13922500021", "13922500022", "13922500023"));
        // A keyword of a single space counts as empty, so the screen answers with a toast instead
        // of searching.
        search(discover, " ");
        assertEquals(discover.getString(R.string.please_enter_the_input), AppFlow.toast());
    }
}
