package com.galrarel.qianbao.im.ui.xiaozhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 小智, opened from the discovery tab's block that the server names: its menu grid, the web assistant, the service list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFrameAlignedAudioRecord.class)
public class AssistantTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    private static AshActivity openAssistant() throws Exception {
        Activity main = AppFlow.start();
        AppFlow.tab(main, 3);
        View list = main.findViewById(R.id.root_view);
        AppFlow.waitFor(() -> AppFlow.findText(list, "小智") != null);
        AppFlow.clickText(list, "小智");
        return (AshActivity) AppFlow.follow(main);
    }

    /** The page a web page screen loaded, asked as its web view asks it (the address's other letters percent-encoded). */
    private static String shownPage(Activity page) throws Exception {
        return AppFlow.html(java.net.URI.create(AppFlow.loadedUrl(page)).toASCIIString());
    }

    @Test
    public void theMenuGridOpensItsPagesAndTheServiceList() throws Exception {
        AshActivity assistant = openAssistant();
        View screen = assistant.getWindow().getDecorView();
        AppFlow.waitFor(() -> AppFlow.texts(screen).contains("人工客服"));
        assertTrue(AppFlow.texts(screen).containsAll(java.util.Arrays.asList("附近美食", "天气查询")));
        // each entry's name shows whole in its square cell, under its picture
        for (String name : java.util.Arrays.asList("附近美食", "天气查询", "人工客服")) {
            android.widget.TextView label = (android.widget.TextView) AppFlow.findText(screen, name);
            assertTrue(name, label.getHeight() >= label.getPaddingTop() + label.getLineHeight() + label.getPaddingBottom());
        }

        AppFlow.clickText(screen, "附近美食");
        Activity page = AppFlow.follow(assistant);
        assertEquals(AshHtmlActivity.class, page.getClass());
        assertTrue(page.getIntent().getStringExtra("url").startsWith(
                "https://api.assistant.example/page/food.html?pageId=1&menuId=11&title=" + android.net.Uri.encode("附近美食") + "&lat="));
        // the page that its web view loads is there
        assertTrue(shownPage(page).contains("<h1>附近美食</h1>"));

        AppFlow.back(assistant);
        AppFlow.clickText(screen, "和小智对话");
        page = AppFlow.follow(assistant);
        assertEquals(AshHtmlActivity.class, page.getClass());
        assertTrue(page.getIntent().getStringExtra("url").startsWith("https://api.assistant.example?pageId=0&menuId=0&name=小智"));
        assertTrue(shownPage(page).contains("<h1>小智</h1>"));
        // the bare root and the menu's pages of another host are not 小智's
        for (String path : new String[] {"", "page/food.html", "page/weather.html"}) {
            assertEquals(path, 404, ((java.net.HttpURLConnection) new java.net.URL("https://www.space-site.example/" + path).openConnection()).getResponseCode());
        }

        AppFlow.back(assistant);
        AppFlow.clickText(screen, "人工客服");
        AshServiceActivity service = (AshServiceActivity) AppFlow.follow(assistant);
        View serviceScreen = service.getWindow().getDecorView();
        AppFlow.waitFor(() -> AppFlow.texts(serviceScreen).contains("客服1：800012345"));
        assertTrue(AppFlow.texts(serviceScreen).contains("客服2：800067890"));
        // No QQ on this device: the code's own answer.
        AppFlow.clickText(serviceScreen, "客服1：800012345");
        assertEquals("QQ 版本过低或者没有安装，需要升级或安装QQ才能使用！", AppFlow.toast());

        AppFlow.back(assistant);
        AppFlow.clickText(screen, "返回");
        assertTrue(assistant.isFinishing());
    }
}
