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
        AppFlow.tap(camera.findViewById(R.id.bnt_cancel));
        assertTrue(camera.isFinishing());
    }

    /** The device's camera: a shot hands the picture callback a JPEG of what the camera sees. */
    @org.robolectric.annotation.Implements(android.hardware.Camera.class)
    public static class ShadowShootingCamera extends org.robolectric.shadows.ShadowCamera {
        @org.robolectric.annotation.RealObject
        private android.hardware.Camera camera;

        @Override
        @org.robolectric.annotation.Implementation
        protected void takePicture(android.hardware.Camera.ShutterCallback shutter, android.hardware.Camera.PictureCallback raw,
                android.hardware.Camera.PictureCallback jpeg) {
            java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, picture);
            jpeg.onPictureTaken(picture.toByteArray(), camera);
        }
    }

    /** The face camera as the page's script opens it (type, avatar), with its prompt shown and its preview surface up. */
    private static FaceCameraActivity faceCamera(String phone, int type, String avatar, String prompt) throws Exception {
        IntelligentCSHtmlActivity page = servicePage(phone);
        script(page, "faceOpenCamera", new Class<?>[] {int.class, String.class}, type, avatar);
        Activity camera = AppFlow.follow(page);
        assertTrue(camera instanceof FaceCameraActivity);
        assertEquals(avatar, camera.getIntent().getStringExtra("avatar"));
        AppFlow.waitForText(camera.getWindow().getDecorView(), prompt);
        // its preview surface shows: the camera opens on it
        android.view.SurfaceHolder preview = ((FaceCameraActivity) camera).surfaceView.getHolder();
        for (android.view.SurfaceHolder.Callback callback : shadowOf(((FaceCameraActivity) camera).surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview);
        }
        return (FaceCameraActivity) camera;
    }

    /** The PK shot: the camera closes and the result page opens, with the server's result for its id. */
    private static void pkShot(FaceCameraActivity camera) throws Exception {
        AppFlow.tap(camera.findViewById(R.id.bnt_takepicture));
        Activity result = AppFlow.follow(camera);
        assertTrue(camera.isFinishing());
        String url = AppFlow.loadedUrl(result);
        String id = url.replaceFirst(".*[?&]id=([^&]*).*", "$1");
        assertTrue(url, url.startsWith("https://app.example/release/h5App/faceCamera/result/page.html?id=")
                && standin.server.ImRoutes.of(AppFlow.server()).faceResults.containsKey(id));
        String html;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("PK结果 " + id));
    }

    /** The PK camera (type 2, beside the page's avatar): its shot is checked by the server, and its result page opens. */
    @Test
    @org.robolectric.annotation.Config(shadows = ShadowShootingCamera.class)
    public void theServicePageOpensTheFaceCameraWhoseShotReachesTheResultPage() throws Exception {
        pkShot(faceCamera("13914700072", 2, "https://img.platform.example/avatar.png", "亲，来张PK对象照吧，让我们来PK下"));
    }

    /** No avatar yet (type 1): the selfie goes up first, then the camera turns to the PK photo, whose shot reaches the result page. */
    @Test
    @org.robolectric.annotation.Config(shadows = ShadowShootingCamera.class)
    public void theFaceCameraTakesTheSelfieFirstThenThePkPhoto() throws Exception {
        FaceCameraActivity camera = faceCamera("13914700073", 1, "", "你还没头像呢，先来张美美的自拍吧");
        AppFlow.tap(camera.findViewById(R.id.bnt_takepicture));
        AppFlow.waitForText(camera.getWindow().getDecorView(), "亲，来张PK对象照吧，让我们来PK下");
        pkShot(camera);
    }
}
