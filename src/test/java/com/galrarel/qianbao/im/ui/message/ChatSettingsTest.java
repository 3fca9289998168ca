/*
 * Drives a one-to-one chat's settings screen under Robolectric. The chat opens from a pushed
 * message, and its title-bar menu item opens the settings list. The 消息免打扰 switch is checked
 * against ThreadSettingsDao for the chat's thread. The background row starts a gallery pick, whose
 * result the test returns itself; the chat window then shows the picture.
 */
package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ThreadSettingsDao;
import com.galrarel.qianbao.im.ui.photoalbum.CustomGalleryActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

/** 聊天设置 of a 1:1 chat: do not disturb, and a picture as the chat's background. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {

    @After
    public void tearDown() {
        // Runs after every test, so the next test signs in again rather than reusing this test's
        // account.
        AppFlow.signOut();
    }

    @Test
    public void muteAndBackground() throws Exception {
        AppServer.Account friend = ChatTest.account("13914500042");
        SingleChatActivity chat = ChatTest.chatFromMessage("13914500041", friend, "周末聚会");
        // The thread key as ChatTest.thread builds it: "4:", then the smaller user id, then the
        // larger; ids 7 and 3 give "4:3:7".
        String thread = ChatTest.thread(ChatTest.account("13914500041").userId, friend.userId);
        assertTrue(shadowOf(chat).clickMenuItem(1));
        SingleChatSettingActivity settings = (SingleChatSettingActivity) AppFlow.follow(chat);
        ListView rows = settings.findViewById(R.id.chat_setting_list);

        // Notifications start enabled for the new thread; one tap on the switch must disable them
        // and leave the switch selected.
        assertTrue(ThreadSettingsDao.getInstance().isMsgNotificationEnabled(thread));
        AppFlow.tap(ChatTest.settingRow(rows, "消息免打扰").findViewById(R.id.chat_setting_item_switch));
        assertFalse(ThreadSettingsDao.getInstance().isMsgNotificationEnabled(thread));
        assertTrue(ChatTest.settingRow(rows, "消息免打扰").findViewById(R.id.chat_setting_item_switch).isSelected());

        AppFlow.tap(ChatTest.settingRow(rows, "设置当前聊天背景"));
        // The picker is started for a result, so the test takes that intent and answers it with a
        // file Uri.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(CustomGalleryActivity.ACTION_PICK, pick.getAction());
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/chat_bg.png");
        // The file is made before its Uri is handed back as the pick's result.
        ChatPanelTest.photo(picture);
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture)));
        // The background is checked only back on the chat screen, as a BitmapDrawable on its
        // window's decor view.
        AppFlow.back(chat);
        assertTrue(chat.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
    }
}
