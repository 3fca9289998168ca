/*
 * Marks the server's shared user-info content as a stock holder, signs in, and checks that the me
 * tab shows the equity icon and that tapping it opens the web page activity with the equity-assets
 * address. The flag is put on the server's live JSON object, so tearDown removes it again to keep
 * later tests from seeing a stock holder.
 */
package com.galrarel.qianbao.im.ui.task.guquan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.HomeRoutes;

/** The me tab's equity icon, shown to a stock holder, opens the equity-assets page. */
@RunWith(RobolectricTestRunner.class)
public class EquityTest {

    /**
     * Holds the server's own user-info object, so changes to it change what the server answers.
     */
    private JSONObject userInfo;

    @After
    public void tearDown() {
        // Removing the key undoes the put made in the test.
        userInfo.remove("isStockUser");
        AppFlow.signOut();
    }

    @Test
    public void aStockHolderOpensTheEquityPageFromTheMeTab() throws Exception {
        userInfo = HomeRoutes.of(AppFlow.server()).content().getJSONObject("userInfo");
        // Set before signing in, so the account's info already carries the flag when the app asks
        // for it.
        userInfo.put("isStockUser", true);
        Activity main = AppFlow.signedIn("13916000021");
        AppFlow.tab(main, 4);
        // The view is checked for null first, since the me tab's views may not exist yet while the
        // tab loads.
        AppFlow.waitFor(() -> main.findViewById(R.id.img_equity_assets) != null
                && main.findViewById(R.id.img_equity_assets).getVisibility() == View.VISIBLE);
        AppFlow.tap(main.findViewById(R.id.img_equity_assets));
        Activity page = AppFlow.follow(main);
        assertEquals(GuquanHtmlActivity.class, page.getClass());
        assertEquals("https://magent.app.example/fxShare/equity-assets.html", page.getIntent().getStringExtra("url"));
    }
}
