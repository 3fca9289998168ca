/*
 * Feeds synthetic QR codes to the scan screen's camera and checks where each kind of content
 * leads. openScanner taps the scan button and fires surfaceCreated on the preview's callbacks to
 * start the camera, and showCode then renders text into one preview frame and delivers it. A user
 * link starts the user's page, a web link asks before opening the web viewer, plain text is shown
 * in a dialog, and a group link opens the group with a join button. One test also checks the QR
 * card a group's settings show.
 */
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
import android.widget.ImageView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.groups.GroupsTest;
import com.galrarel.qianbao.im.ui.message.ChatTest;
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

import java.util.Arrays;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** 扫一扫 from the home tab: the camera reads a code, and the scan follows it. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @After
    public void tearDown() {
        // Signs out so later tests do not inherit this session.
        AppFlow.signOut();
    }

    /** From the home tab's scan button to the camera screen, with its preview running. */
    private static CaptureActivity openScanner() throws Exception {
        // Starts the app first and uses its main screen.
        return openScanner(AppFlow.start());
    }

    private static CaptureActivity openScanner(Activity main) throws Exception {
        AppFlow.tap(main.findViewById(R.id.scan_btn));
        CaptureActivity capture = (CaptureActivity) AppFlow.follow(main);
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        // The runner's preview surface is never created on its own, so every registered callback
        // is told by hand, as the camera setup waits for it.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(shadowOf(preview).getFakeSurfaceHolder());
        }
        return capture;
    }

    /** The camera sees a QR code of this text: one preview frame (its luminance plane) holds it. */
    private static void showCode(CaptureActivity capture, String text) throws Exception {
        // Reads the capture activity's private camera field, which is set once openScanner has
        // fired surfaceCreated, so showCode must come after it.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is square, sized to the preview's shorter side; for example a 640×480 preview
        // gives a 480×480 code.
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
        // A preview frame holds a full luminance plane of width×height bytes and a chroma part
        // half that size, so 640×480 needs 460800 bytes, 307200 of them luminance.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luminance plane is filled: code pixels inside the matrix become 0
                // (dark), everything else 255 (light); the chroma bytes stay 0.
                boolean dark = x < code.getWidth() && y < code.getHeight() && code.get(x, y);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Hands the frame to the camera's preview callback, which starts the decode.
        shadowOf(camera).invokePreviewCallback(frame);
        // Runs the main-thread work queued by the decode so the result is handled before the test
        // asserts.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void aUserCodeOpensTheUsersPage() throws Exception {
        CaptureActivity capture = openScanner();
        // A link with a user parameter and empty presenterCode and sign values is read as a user's
        // code.
        showCode(capture, "https://user.promo.example/usercenter/promote.html?presenterCode=&sign=&user=1391600001");

        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(SnsUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1391600001", next.getStringExtra("userId"));
        // The scan screen closes itself after starting the user's page.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void aWebLinkOpensAfterTheUserAgrees() throws Exception {
        CaptureActivity capture = openScanner();
        showCode(capture, "https://m.platform.example/activity/scan.html");

        // A web link is not opened at once; a dialog shows the address first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppFlow.texts(dialog.getWindow().getDecorView()).contains("https://m.platform.example/activity/scan.html"));
        // Confirming the dialog starts the web viewer with the address passed as the url extra.
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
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
        // Plain text starts no screen; getNextStartedActivity returns null when none was started.
        assertEquals(null, shadowOf(capture).getNextStartedActivity());
    }

    /** 群二维码 in a group's settings: the group's QR card, with its name and the code of its join link. */
    @Test
    public void aGroupsQrCardFromItsSettings() throws Exception {
        ImRoutes im = ImRoutes.of(AppFlow.server());
        long me = ChatTest.account("13916700001").userId;
        AppServer.Account first = ChatTest.account("13916700002");
        AppServer.Account second = ChatTest.account("13916700003");
        // The group is created with the signed-in account and the first account as members.
        long id = im.createGroup("跑步群", me, first.userId).getLong("id");
        Activity settings = GroupsTest.settings(GroupsTest.groups("13916700001", first, second, "跑步群"), "跑步群", "群聊名称  跑步群");
        AppFlow.tap(ChatTest.settingRow(settings.findViewById(R.id.chat_setting_list), "群二维码"));
        Activity card = AppFlow.follow(settings);
        assertTrue(card instanceof EncodeActivity);
        assertTrue(AppFlow.texts(card.findViewById(android.R.id.content)).containsAll(Arrays.asList("跑步群", "扫一扫二维码，加入该群")));
        // The encoded data ends with the group's id as the group parameter, the same link form the
        // join test scans.
        assertTrue(card.getIntent().getStringExtra("ENCODE_DATA").endsWith("&group=" + id));
        // A drawable on the image view shows the QR code was rendered.
        assertTrue(((ImageView) card.findViewById(R.id.img_encode)).getDrawable() != null);
    }

    /** A group's code: the group with its member count, and 加入 makes the account a member and opens the chat. */
    @Test
    public void aGroupCodeJoinsTheGroup() throws Exception {
        ImRoutes im = ImRoutes.of(AppFlow.server());
        long me = ChatTest.account("13914700041").userId;
        AppServer.Account owner = ChatTest.account("13914700042");
        // Only the owner is a member, so the scanned group shows a count of 1.
        long id = im.createGroup("摄影群", owner.userId).getLong("id");
        Activity main = AppFlow.signedIn("13914700041");
        AppFlow.tab(main, 0);
        CaptureActivity capture = openScanner(main);
        // The same link form with a group parameter instead of a user one makes the scan open the
        // group screen.
        showCode(capture, "https://user.promo.example/usercenter/promote.html?presenterCode=&sign=&group=" + id);
        Activity result = AppFlow.follow(capture);
        // The group screen loads its name and member count asynchronously, so the test waits for
        // them.
        AppFlow.waitFor(() -> AppFlow.texts(result.findViewById(R.id.name_and_count)).contains("摄影群(1)"));
        AppFlow.tap(result.findViewById(R.id.join_group));
        Activity chat = AppFlow.follow(result);
        // The chat's target id is the group's id given as a string.
        assertEquals(String.valueOf(id), chat.getIntent().getStringExtra("INTENT_CHAT_TARGET_USER_ID"));
        // Joining is checked on the server, not just by the chat opening.
        assertTrue(im.inGroup(id, me));
    }
}
