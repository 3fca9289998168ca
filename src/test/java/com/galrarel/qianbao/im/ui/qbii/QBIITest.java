/*
 * Opens the wealth web screen from the image in the me tab's header, checks the page it loads,
 * then checks that Back hands control to the page instead of closing the screen. Back loads a
 * script that calls QBIIClose on a window object; the test reads that object's name from the
 * script, finds the JavaScript interface registered under it, and calls QBIIClose by reflection as
 * the page would, which must finish the screen.
 */
package com.galrarel.qianbao.im.ui.qbii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The wealth-management web app from the me tab's header. */
@RunWith(RobolectricTestRunner.class)
public class QBIITest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The page opens; Back asks the page, and the page's close reaches the bridge the screen registered. */
    @Test
    public void openTheWealthPageAndCloseItFromThePage() throws Exception {
        Activity main = WalletFlow.meTab("13919000501");
        AppFlow.tap(main.findViewById(R.id.me_qbii_iv));
        QBIIActivity qbii = (QBIIActivity) AppFlow.follow(main);
        ShadowWebView web = shadowOf((WebView) qbii.findViewById(R.id.webview));
        assertEquals("https://invest.portal.example/api/static/index.html", web.getLastLoadedUrl());

        AppFlow.backKey(qbii);
        String script = web.getLastLoadedUrl();
        // For a script holding window.X.QBIIClose, adding 7 skips "window." and the slice gives X.
        String bridge = script.substring(script.indexOf("window.") + 7, script.indexOf(".QBIIClose"));
        assertEquals(BaseHtmlActivity.JS_INTERFACE_NAME, bridge);
        Object page = web.getJavascriptInterface(bridge);
        java.lang.reflect.Method close = page.getClass().getMethod("QBIIClose");
        // setAccessible lets the call go through even when the interface's class is not public.
        close.setAccessible(true);
        close.invoke(page);
        assertTrue(qbii.isFinishing());
    }
}
