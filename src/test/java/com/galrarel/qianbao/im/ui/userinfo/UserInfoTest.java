package com.galrarel.qianbao.im.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;
import com.galrarel.qianbao.im.ui.message.ChatTest;
import com.galrarel.qianbao.im.ui.photoalbum.CustomGalleryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** 个人信息: from my own page (the me tab's avatar), whose prompt asks to fill in the profile; nickname and sex saved, a new avatar uploaded and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void editMyNicknameAndSex() throws Exception {
        AppServer.Account me = ChatTest.account("13914700051");
        Activity main = AppFlow.signedIn("13914700051");
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> main.findViewById(R.id.img_avatar) != null);
        // no nickname yet: 我 shows the phone, a line that can't be tapped
        AppFlow.waitForText(main.findViewById(R.id.nickname), "13914700051");
        assertFalse(main.findViewById(R.id.nickname).isEnabled());
        AppFlow.tap(main.findViewById(R.id.img_avatar));
        Activity page = AppFlow.follow(main);
        String prompt = page.getString(R.string.please_set_person_info);
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(prompt));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        UserInfoActivity info = (UserInfoActivity) AppFlow.follow(page);
        JSONObject profile = ImRoutes.of(AppFlow.server()).profile(me.userId);
        String nickName = profile.optString("nickName");
        AppFlow.waitFor(() -> AppFlow.texts(info.findViewById(R.id.user_info_nickname)).contains(nickName));

        AppFlow.tap(info.findViewById(R.id.user_info_nickname));
        Activity nick = AppFlow.follow(info);
        EditText name = nick.findViewById(R.id.editText);
        name.setText("  ");
        assertTrue(shadowOf(nick).clickMenuItem(0));
        assertEquals(nick.getString(R.string.name_is_null), AppFlow.toast());
        name.setText("小鱼");
        assertTrue(shadowOf(nick).clickMenuItem(0));
        AppFlow.deliverResult(info, nick);
        assertTrue(AppFlow.texts(info.findViewById(R.id.user_info_nickname)).contains("小鱼"));

        AppFlow.tap(info.findViewById(R.id.user_info_sex));
        ListView sexes = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        android.view.View female = AppFlow.shownRow(sexes, 1);
        assertTrue(AppFlow.texts(female).toString(), AppFlow.texts(female).contains("女"));
        AppFlow.tapRow(sexes, 1);
        // saved, the app asks for the account's details again; they come back while a user opens the album
        int[] refreshed = AppFlow.detailsAnswered(info);
        AppFlow.tap(info.findViewById(R.id.user_info_save));
        AppFlow.waitFor(() -> "小鱼".equals(profile.optString("nickName")) && refreshed[0] > 0);
        assertEquals("F", profile.optString("sex"));

        // the avatar opens the album; the picture picked goes up, the server keeps it and the profile shows it
        String before = profile.optString("avatarPic");
        AppFlow.tap(info.findViewById(R.id.user_info_avatar));
        Intent pick = shadowOf(info).peekNextStartedActivityForResult().intent;
        assertEquals(CustomGalleryActivity.class.getName(), info.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
        android.net.Uri face = AppFlow.picture("my_face");
        int chosen = AppFlow.colourOf(face.toString());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_STREAM, face));
        AppFlow.waitFor(() -> !before.equals(profile.optString("avatarPic")));
        AppFlow.waitFor(() -> profile.optString("avatarPic").equals(HomeUserInfo.getInstance().getAvatarPic()));
        // the profile shows the picture chosen, and so does the me page at the app's next start
        AppFlow.waitFor(() -> AppFlow.showsColour(AppFlow.shown(info.findViewById(R.id.user_info_avatar)), chosen));
        Activity next = AppFlow.signedIn("13914700051");
        AppFlow.tab(next, 4);
        AppFlow.waitFor(() -> AppFlow.showsColour(AppFlow.shown(next.findViewById(R.id.img_avatar)), chosen));
        // the name line, the nickname saved, reads plainly; tapped, it shows the nickname, also after signing out and in
        AppFlow.readable((android.widget.TextView) next.findViewById(R.id.nickname));
        AppFlow.tap(next.findViewById(R.id.nickname));
        AppFlow.waitForText(next.findViewById(R.id.nickname), "小鱼");
        WalletFlow.meTab(AppFlow.signedIn(AppFlow.signOutInSettings(next), "13914700051"));
        AppFlow.waitForText(next.findViewById(R.id.nickname), "小鱼");
    }
}
