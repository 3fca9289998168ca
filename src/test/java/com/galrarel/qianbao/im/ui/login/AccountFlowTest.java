package com.galrarel.qianbao.im.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.StandIn;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;

/** Register, sign in, a refused sign-in, sign out: from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountFlowTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.server();
    }

    /** Signs out, so the next run starts with nobody signed in (the app's flags outlive a test). */
    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    private Activity main;

    private LoginActivity openLogin() throws Exception {
        main = AppFlow.start();
        return AppFlow.openLogin(main);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void registerThenSignInKeepsTheSession() throws Exception {
        // A phone nobody holds yet (a rerun in the same stand-in registers the next one).
        long free = 13800000001L;
        while (server.accounts.containsKey(String.valueOf(free))) {
            free += 100;
        }
        String phone = String.valueOf(free);
        LoginActivity login = openLogin();
        AppFlow.tap(login.findViewById(R.id.register_bt));
        Activity step1 = AppFlow.follow(login);
        // its agreement opens the site's page
        AppFlow.clickText(step1.getWindow().getDecorView(), "《钱宝用户协议》");
        assertTrue(AppFlow.html(AppFlow.loadedUrl(AppFlow.follow(step1))).contains("<h1>用户协议</h1>"));
        AppFlow.back(step1);
        // the phone field is typed into where a user sees it (not under the bar)
        AppFlow.tap(step1.findViewById(R.id.name_ed));
        ((EditText) step1.findViewById(R.id.name_ed)).setText(phone);
        AppFlow.tap(step1.findViewById(R.id.next_bt));
        StandIn.waitFor(() -> server.smsCodes.containsKey(phone));
        Activity step2 = AppFlow.follow(step1);
        firstEditText(step2.findViewById(R.id.pswView)).setText(server.smsCodes.get(phone));
        Activity step3 = AppFlow.follow(step2);
        ((EditText) step3.findViewById(R.id.psw_ed)).setText("abc12345");
        AppFlow.tap(step3.findViewById(R.id.reg_bt));
        StandIn.waitFor(() -> server.accounts.containsKey(phone));

        // registration signs the new account in by itself (the sign-in page takes its RegisterEvent): a second
        // sign-in typed over it raced the first, and the session's cookie was lost
        AppFlow.follow(step3);
        StandIn.waitFor(() -> QianbaoApplication.isLoggedIn);
        // The sign-in page that registration opened closed the registration's steps (CLEAR_TOP), then itself once signed in.
        assertEquals(null, StandIn.above(main));
        // Signed in, the "me" tab opens straight away and loads the user's data.
        AppFlow.tab(main, 4);
        // The session cookie that sign-in set goes with the later requests.
        StandIn.waitFor(() -> server.http.requests().stream()
                .anyMatch(r -> r.contains("getHomeUserInfo") && r.contains("SESSION")));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        AppFlow.signIn(login, "13800000002", "");
        assertEquals(login.getString(R.string.password_miss_str), ShadowToast.getTextOfLatestToast());

        AppFlow.signIn(login, "13800000002", "wrong-password");
        StandIn.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(QianbaoApplication.isLoggedIn);
    }

    /** Signed in, the app holds its IM connection; a message from a second account is stored. */
    @Test
    public void imConnectionDeliversAMessageFromASecondAccount() throws Exception {
        AppServer.Account me = server.register("13800000003", "abc12345");
        AppServer.Account friend = server.register("13800000004", "abc12345");
        AppFlow.signIn(openLogin(), me.username, "abc12345");
        StandIn.waitFor(() -> server.imConnected(me.userId));

        assertTrue(server.sendText(friend.userId, me.userId, "你好，在吗"));
        StandIn.waitFor(() -> stored(DbContract.MessageColumns.CONTENT_URI, "你好，在吗"));
    }

    /** Signed out in the settings (from the me page's grid), the account is picked again from the sign-in page's saved list. */
    @Test
    public void signOutThenSignInAgainFromTheSavedAccountList() throws Exception {
        AppServer.Account account = server.register("13800000005", "abc12345");
        AppFlow.signIn(openLogin(), account.username, "abc12345");
        StandIn.waitFor(() -> QianbaoApplication.isLoggedIn);
        AppFlow.tab(main, 4);
        StandIn.waitFor(() -> ((MainTabActivity) main).getCurrentFragment() instanceof MePageActivity);

        // The me page's server grid names the settings (an intent the manifest declares).
        Activity home = AppFlow.signOutInSettings(main);
        assertFalse(QianbaoApplication.isLoggedIn);

        AppFlow.tab(home, 4);
        LoginActivity login = (LoginActivity) AppFlow.follow(home);
        ((EditText) login.findViewById(R.id.name_ed)).setText("");
        AppFlow.tap(login.findViewById(R.id.moreUser));
        Gallery saved = login.findViewById(R.id.loginedUsers);
        assertEquals(View.VISIBLE, saved.getVisibility());
        int position = 0;
        while (!account.username.equals(((UserItem) saved.getAdapter().getItem(position)).getName())) {
            position++;
        }
        saved.performItemClick(AppFlow.shownRow(saved, position), position, position);
        assertEquals(account.username, ((EditText) login.findViewById(R.id.name_ed)).getText().toString());
        // Signing out cleared the saved password, so it is typed again.
        ((EditText) login.findViewById(R.id.password_ed)).setText("abc12345");
        AppFlow.tap(login.findViewById(R.id.login_bt));
        StandIn.waitFor(() -> QianbaoApplication.isLoggedIn);
        // the second sign-in's IM connection comes up by itself
        StandIn.waitFor(() -> server.imConnected(account.userId));
    }

    /** Whether a row of the provider's table holds the text in one of its columns. */
    static boolean stored(Uri uri, String text) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING && cursor.getString(i).contains(text)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
