package com.galrarel.qianbao.im.ui.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** In a room, a viewer's messages go to the room's IM group and show in the room's chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {

    @Before
    public void setUp() {
        BroadcastTest.letTheClockRun();
    }

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Entering signs in to the live IM and joins the group (the entry shows); a message typed shows under the viewer's name; an empty one is refused. */
    @Test
    public void aViewersMessageShowsInTheRoom() throws Exception {
        Activity main = AppFlow.signedIn("13921600004");
        PlayBackActivity room = LiveHomeTest.openFirstRoom(LiveHomeTest.openLiveHome(main));
        showsLine(room, "13921600004 进入了直播间");
        BroadcastTest.letTheClockRun();
        room.findViewById(R.id.live_message_input).performClick();
        Dialog input = inputDialog();
        ((EditText) input.findViewById(R.id.live_message_input)).setText("主播好");
        input.findViewById(R.id.live_message_confirm).performClick();
        showsLine(room, "13921600004 : 主播好");
        // an empty message is not sent: the code's own toast
        input.findViewById(R.id.live_message_confirm).performClick();
        assertEquals("输入不能为空!", AppFlow.toast());
    }

    /** The message input the panel's button opened. */
    static Dialog inputDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.live_message_confirm) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no message input shows");
    }

    /** Waits until a line of the room's chat ends with this text (a line starts with the sender's level). */
    static void showsLine(PlayBackActivity room, String line) throws InterruptedException {
        AppFlow.waitFor(() -> AppFlow.texts(room.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith(line)));
    }
}
