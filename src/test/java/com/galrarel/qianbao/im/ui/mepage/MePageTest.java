package com.galrarel.qianbao.im.ui.mepage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The me tab: the server's blocks, banners and grid, each entry opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void mePageShowsItsBlocksAndAGridEntryOpensItsScreen() throws Exception {
        Activity main = AppFlow.signedIn("13912000001");
        AppFlow.tab(main, 4);
        View list = main.findViewById(R.id.me_recycler_view);
        AppFlow.waitFor(() -> AppFlow.findText(list, "我的服务") != null || scroll(list));
        // The server's banner (me.banner) shows above the blocks.
        AppFlow.waitFor(() -> main.findViewById(R.id.me_banner_one_sv) != null);

        AppFlow.clickText(list, "帮助中心");
        Activity page = AppFlow.follow(main);
        assertEquals(BaseHtmlActivity.class, page.getClass());
        assertEquals("https://m.platform.example/help/index.html", page.getIntent().getStringExtra("url"));
    }

    private static boolean scroll(View list) {
        list.scrollBy(0, 200);
        return false;
    }
}
