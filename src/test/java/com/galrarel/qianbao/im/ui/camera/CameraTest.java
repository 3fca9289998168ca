package com.galrarel.qianbao.im.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.IntelligentCSHtmlActivity;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The service pages' camera: from the data assistant (我 -> 数据助手) a link to the service site opens its
 * page, whose script (QBIIOpenCamera, faceOpenCamera) opens the card camera or the face camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The service page, opened by a link on the data assistant's page. */
    private static IntelligentCSHtmlActivity servicePage(String phone) throws Exception {
        Activity main = AppFlow.signedIn(phone);
        BaseHtmlActivity reports = (BaseHtmlActivity) AppFlow.follow(AgentFlow.meGrid(main, "数据助手"));
        WebView web = reports.webView;
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://support.example/cs/index.html"));
        return (IntelligentCSHtmlActivity) AppFlow.follow(reports);
    }

    /** Calls the page's script bridge as the page's script does. */
    private static void script(BaseHtmlActivity page, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = page.jsExec.getClass().getMethod(name, types);
        method.setAccessible(true);
        method.invoke(page.jsExec, args);
    }

    @Test
    public void theServicePageOpensTheCardCameraWithItsHint() throws Exception {
        IntelligentCSHtmlActivity page = servicePage("13914700071");
        script(page, "QBIIOpenCamera", new Class<?>[] {String.class}, "{\"type\":1,\"text\":\"请将身份证正面放入框内\"}");
        Activity camera = AppFlow.follow(page);
        assertTrue(camera instanceof CameraActivity);
        View hint = camera.findViewById(R.id.tv_bottom);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(AppFlow.texts(hint).contains("请将身份证正面放入框内"));
        camera.findViewById(R.id.bnt_cancel).performClick();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void theServicePageOpensTheFaceCamera() throws Exception {
        IntelligentCSHtmlActivity page = servicePage("13914700072");
        script(page, "faceOpenCamera", new Class<?>[] {int.class, String.class}, 1, "https://img.platform.example/avatar.png");
        Activity camera = AppFlow.follow(page);
        assertTrue(camera instanceof FaceCameraActivity);
        assertEquals("https://img.platform.example/avatar.png", camera.getIntent().getStringExtra("avatar"));
    }
}
