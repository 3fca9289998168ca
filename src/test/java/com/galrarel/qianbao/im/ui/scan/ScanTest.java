package com.galrarel.qianbao.im.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** 扫一扫 from the home tab: the camera reads a code, and the scan follows it. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** From the home tab's scan button to the camera screen, with its preview running. */
    private static CaptureActivity openScanner() throws Exception {
        Activity main = AppFlow.start();
        main.findViewById(R.id.scan_btn).performClick();
        CaptureActivity capture = (CaptureActivity) AppFlow.follow(main);
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(shadowOf(preview).getFakeSurfaceHolder());
        }
        return capture;
    }

    /** The camera sees a QR code of this text: one preview frame (its luminance plane) holds it. */
    private static void showCode(CaptureActivity capture, String text) throws Exception {
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean dark = x < code.getWidth() && y < code.getHeight() && code.get(x, y);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void aUserCodeOpensTheUsersPage() throws Exception {
        CaptureActivity capture = openScanner();
        showCode(capture, "https://user.promo.example/usercenter/promote.html?presenterCode=&sign=&user=1391600001");

        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(SnsUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1391600001", next.getStringExtra("userId"));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void aWebLinkOpensAfterTheUserAgrees() throws Exception {
        CaptureActivity capture = openScanner();
        showCode(capture, "https://m.platform.example/activity/scan.html");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppFlow.texts(dialog.getWindow().getDecorView()).contains("https://m.platform.example/activity/scan.html"));
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(HTMLViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.platform.example/activity/scan.html", next.getStringExtra("url"));
    }

    @Test
    public void plainTextIsShownAsTheResult() throws Exception {
        CaptureActivity capture = openScanner();
        showCode(capture, "领取码 8848");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppFlow.texts(dialog.getWindow().getDecorView()).contains("扫描结果"));
        assertTrue(AppFlow.texts(dialog.getWindow().getDecorView()).contains("领取码 8848"));
        assertEquals(null, shadowOf(capture).getNextStartedActivity());
    }
}
