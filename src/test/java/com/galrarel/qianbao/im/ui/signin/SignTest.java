package com.galrarel.qianbao.im.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The me page's 签到 (compass page, after the sign site's sign-on) and the daily sign page, which signs through its link. */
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

    /** 我 -> 每日签到: the web container hands the sign host's address to the daily sign page. */
    private static SignActivity signPage(Activity main) throws Exception {
        AppFlow.clickText(main.findViewById(R.id.me_recycler_view), "每日签到");
        Activity sign = AppFlow.follow(AppFlow.follow(main));
        assertEquals(SignActivity.class, sign.getClass());
        assertEquals("https://sign.app.example/index.html", sign.getIntent().getStringExtra("url"));
        return (SignActivity) sign;
    }

    @Test
    public void theDailySignPageSignsTodayThroughItsLinkOnce() throws Exception {
        Activity main = AppFlow.signedIn("13912000005");
        AppFlow.tab(main, 4);
        AppFlow.waitForText(main.findViewById(R.id.me_recycler_view), "签到");
        assertTrue("no 签到 dot before signing", AppFlow.inSight(main.findViewById(R.id.sign_tips)));
        SignActivity sign = signPage(main);
        // the page: not signed today, and its 签到 link, which the web view follows (the page's client lets it load)
        String address = AppFlow.loadedUrl(sign), page = AppFlow.html(address);
        assertTrue(page, page.contains("今天还没签到"));
        String link = java.net.URI.create(address).resolve(page.replaceFirst("(?s).*<a href=\"([^\"]*)\">签到</a>.*", "$1")).toString();
        assertFalse(shadowOf(sign.webView).getWebViewClient().shouldOverrideUrlLoading(sign.webView, link));
        sign.webView.loadUrl(link);
        page = AppFlow.html(AppFlow.loadedUrl(sign));
        assertTrue(page, page.contains("签到成功") && page.contains("今天已签到"));
        // once a day: again, already signed
        page = AppFlow.html(link);
        assertTrue(page, page.contains("今天已经签过到了") && !page.contains("签到成功"));
        // back in 我, the 签到 dot is gone
        AppFlow.back(main);
        AppFlow.scrollTo(main.findViewById(R.id.me_recycler_view), "签到");
        AppFlow.waitFor(() -> !main.findViewById(R.id.sign_tips).isShown());
        // opened again, the page reads the server's state: signed, which the details' refresh after it keeps
        // (counted from before the page opens, as its refresh may answer while it opens)
        int[] refreshed = AppFlow.detailsAnswered(main);
        sign = signPage(main);
        AppFlow.waitFor(() -> HomeUserInfo.getInstance().isSignInState());
        AppFlow.waitFor(() -> refreshed[0] > 0);
        assertTrue("signed today, yet the details' answer says not", HomeUserInfo.getInstance().isSignInState());

        // a day later (its sign kept as yesterday's): the page reads not signed, 我 shows the dot again, and the link signs
        standin.server.HomeRoutes.of(AppFlow.server()).signedOn.put(AppFlow.server().accounts.get("13912000005").userId,
                java.time.LocalDate.now().minusDays(1).toString());
        page = AppFlow.html(address);
        assertTrue(page, page.contains("今天还没签到"));
        AppFlow.back(main);
        AppFlow.scrollTo(main.findViewById(R.id.me_recycler_view), "签到");
        AppFlow.waitFor(() -> main.findViewById(R.id.sign_tips).isShown());
        page = AppFlow.html(link);
        assertTrue(page, page.contains("签到成功"));
    }
}
