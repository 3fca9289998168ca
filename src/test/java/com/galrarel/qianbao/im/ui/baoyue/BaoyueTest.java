package com.galrarel.qianbao.im.ui.baoyue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 宝约 web app, opened by the me page's server-sent grid entry; its page asks for the share menu. */
@RunWith(RobolectricTestRunner.class)
public class BaoyueTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void theMeGridEntryOpensTheBaoyuePageWithItsShareMenu() throws Exception {
        Activity main = AppFlow.signedIn("13922000501");
        Activity page = AgentFlow.meGrid(main, "宝约");
        assertEquals(BaoyueMainAvtivity.class, page.getClass());
        assertEquals("https://baoyue.platform.example/h5/index.html?share=1", AppFlow.loadedUrl(page));
        // share=1: the page's menu offers 分享, which offers the page's address to the apps that send text
        shadowOf(page).clickMenuItem(R.id.more);
        android.content.Intent chooser = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT))
                .getStringExtra(android.content.Intent.EXTRA_TEXT);
        org.junit.Assert.assertTrue(text, text.endsWith("https://baoyue.platform.example/h5/index.html?share=1"));
    }
}
