package com.galrarel.qianbao.im.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;
import standin.server.HomeRoutes;

/** The me page's 签到 (compass page, after the sign site's sign-on) and the daily sign page. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void signEntrySignsOnToTheSignSiteThenOpensTheCompassPage() throws Exception {
        Activity main = AppFlow.signedIn("13912000004");
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> main.findViewById(R.id.compass_view) != null);
        shadowOf(main.getApplication()).clearNextStartedActivities();
        AppFlow.tap(main.findViewById(R.id.compass_view));
        Intent[] next = new Intent[1];
        AppFlow.waitFor(() -> (next[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null);
        assertEquals(CompassHtmlActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(AppFlow.server().http.requests().stream().anyMatch(r -> r.contains("sign.example/")));
    }

    @Test
    public void dailySignPageFromTheMeGridShowsTheServersSignState() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account account = server.accounts.containsKey("13912000005") ? server.accounts.get("13912000005")
                : server.register("13912000005", AppFlow.PASSWORD);
        HomeRoutes.of(server).signedToday.add(account.userId);
        Activity main = AppFlow.signedIn("13912000005");
        HomeUserInfo.getInstance().setSignInState(false);
        AppFlow.tab(main, 4);
        AppFlow.clickText(main.findViewById(R.id.me_recycler_view), "每日签到");
        Activity web = AppFlow.follow(main);
        Activity sign = AppFlow.follow(web);
        assertEquals(SignActivity.class, sign.getClass());
        assertEquals("https://sign.app.example/index.html", sign.getIntent().getStringExtra("url"));
        AppFlow.waitFor(() -> HomeUserInfo.getInstance().isSignInState());
        // the page then asks the account's details again: their answer keeps the state the server holds
        int[] refreshed = AppFlow.detailsAnswered(sign);
        AppFlow.waitFor(() -> refreshed[0] > 0);
        assertTrue("signed today, yet the details' answer says not", HomeUserInfo.getInstance().isSignInState());
    }
}
