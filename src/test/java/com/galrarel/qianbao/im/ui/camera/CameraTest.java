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
 * page, whose script (QBIIOpenCamera, faceOpenCamera) opens the card camera or the face camera. Native graphics:
 * the shots' pictures keep their pixels on their way to the server.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CameraTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The page at this address, as the stand-in serves it. */
    private static String html(String address) throws Exception {
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The service page, opened by the link on the data assistant's page (我 -> 数据助手). */
    private static IntelligentCSHtmlActivity servicePage(String phone) throws Exception {
        Activity main = AppFlow.signedIn(phone);
        BaseHtmlActivity reports = (BaseHtmlActivity) AppFlow.follow(AgentFlow.meGrid(main, "数据助手"));
        String link = html(AppFlow.loadedUrl(reports)).replaceFirst("(?s).*<a href=\"([^\"]*)\">智能客服</a>.*", "$1");
        WebView web = reports.webView;
        assertTrue(link, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        return (IntelligentCSHtmlActivity) AppFlow.follow(reports);
    }

    /** Calls the page's script bridge as the page's own script does: the arguments of its call qbao.name(...). */
    private static void script(BaseHtmlActivity page, String name) throws Exception {
        String html = html(AppFlow.loadedUrl(page));
        String call = "qbao." + name + "(";
        int start = html.indexOf(call) + call.length();
        String args = html.substring(start, html.indexOf(");", start));
        Method method = java.util.Arrays.stream(page.jsExec.getClass().getMethods()).filter(m -> m.getName().equals(name))
                .findFirst().get();
        method.setAccessible(true);
        if (method.getParameterCount() == 1) {
            method.invoke(page.jsExec, args.substring(1, args.length() - 1));
        } else {
            String[] two = args.split(",\\s*", 2);
            method.invoke(page.jsExec, Integer.parseInt(two[0]), two[1].substring(1, two[1].length() - 1));
        }
    }

    @Test
    public void theServicePageOpensTheCardCameraWithItsHint() throws Exception {
        IntelligentCSHtmlActivity page = servicePage("13914700071");
        script(page, "QBIIOpenCamera");
        Activity camera = AppFlow.follow(page);
        assertTrue(camera instanceof CameraActivity);
        View hint = camera.findViewById(R.id.tv_bottom);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(AppFlow.texts(hint).contains("请将身份证正面放入框内"));
        AppFlow.tap(camera.findViewById(R.id.bnt_cancel));
        assertTrue(camera.isFinishing());
    }

    /** The device's camera: a shot hands the picture callback a JPEG of what the camera sees, a colour of its own each shot. */
    @org.robolectric.annotation.Implements(android.hardware.Camera.class)
    public static class ShadowShootingCamera extends org.robolectric.shadows.ShadowCamera {
        static final int[] SEEN = {android.graphics.Color.RED, android.graphics.Color.BLUE};
        static int shots;
        @org.robolectric.annotation.RealObject
        private android.hardware.Camera camera;

        @Override
        @org.robolectric.annotation.Implementation
        protected void takePicture(android.hardware.Camera.ShutterCallback shutter, android.hardware.Camera.PictureCallback raw,
                android.hardware.Camera.PictureCallback jpeg) {
            java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
            android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
            shot.eraseColor(SEEN[shots++ % SEEN.length]);
            shot.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, picture);
            jpeg.onPictureTaken(picture.toByteArray(), camera);
        }
    }

    /** The face camera as the service page's script opens it (no avatar: type 1), its prompt shown and its preview surface up. */
    private static FaceCameraActivity faceCamera(String phone) throws Exception {
        IntelligentCSHtmlActivity page = servicePage(phone);
        script(page, "faceOpenCamera");
        Activity camera = AppFlow.follow(page);
        assertTrue(camera instanceof FaceCameraActivity);
        AppFlow.waitForText(camera.getWindow().getDecorView(), "你还没头像呢，先来张美美的自拍吧");
        // its preview surface shows: the camera opens on it
        android.view.SurfaceHolder preview = ((FaceCameraActivity) camera).surfaceView.getHolder();
        for (android.view.SurfaceHolder.Callback callback : shadowOf(((FaceCameraActivity) camera).surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview);
        }
        return (FaceCameraActivity) camera;
    }

    /**
     * No avatar yet (type 1): the selfie (the first shot) goes up first, then the camera turns to the PK photo (the
     * second), whose shot reaches the result page, which shows both pictures as they were taken.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = ShadowShootingCamera.class)
    public void theFaceCameraTakesTheSelfieFirstThenThePkPhoto() throws Exception {
        ShadowShootingCamera.shots = 0;
        FaceCameraActivity camera = faceCamera("13914700073");
        AppFlow.tap(camera.findViewById(R.id.bnt_takepicture));
        AppFlow.waitForText(camera.getWindow().getDecorView(), "亲，来张PK对象照吧，让我们来PK下");
        // the selfie shows beside the preview; the other camera is a tap away
        assertTrue(com.galrarel.qianbao.AppStart.seen(camera.findViewById(R.id.img_self)));
        // back and switch each say what they do, under them
        for (int id : new int[] {R.id.camera_back, R.id.camera_switch}) {
            android.view.View control = camera.findViewById(id);
            android.view.View word = AppFlow.findText(camera.getWindow().getDecorView(), id == R.id.camera_back ? "返回" : "切换镜头");
            assertTrue(word != null && word.getLeft() == control.getLeft() && word.getTop() >= control.getBottom());
        }
        AppFlow.tap(camera.findViewById(R.id.camera_switch));
        AppFlow.tap(camera.findViewById(R.id.bnt_takepicture));
        Activity result = AppFlow.follow(camera);
        assertTrue(camera.isFinishing());
        String url = AppFlow.loadedUrl(result);
        String id = url.replaceFirst(".*[?&]id=([^&]*).*", "$1");
        assertTrue(url, url.startsWith("https://app.example/release/h5App/faceCamera/result/page.html?id=")
                && standin.server.ImRoutes.of(AppFlow.server()).faceResults.containsKey(id));
        String html = html(url);
        assertTrue(html, html.contains("PK结果 " + id));
        // the PK photo, then the selfie
        java.util.regex.Matcher pictures = java.util.regex.Pattern.compile("<img src=\"([^\"]*)\"").matcher(html);
        for (int colour : new int[] {ShadowShootingCamera.SEEN[1], ShadowShootingCamera.SEEN[0]}) {
            assertTrue(html, pictures.find());
            android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
            shown.eraseColor(AppFlow.colourOf(pictures.group(1)));
            assertTrue(html, AppFlow.showsColour(shown, colour));
        }
    }
}
