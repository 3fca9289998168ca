package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** 新的朋友: a request that reaches the app over the IM socket, agreed from its list. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void agreeToAFriendRequest() throws Exception {
        AppServer server = AppFlow.server();
        ImRoutes im = ImRoutes.of(server);
        long me = ChatTest.account("13914000021").userId;
        AppServer.Account asker = ChatTest.account("13914000022");
        Activity main = AppFlow.signedIn("13914000021");
        ListView list = MessageTabTest.conversations(main);
        MessageTabTest.arrives(list, "我是小王", () -> server.imConnected(me) && im.requestFriend(asker.userId, me, "我是小王"));
        int row = MessageTabTest.rowOf(list, "我是小王");
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        FriendRequestActivity requests = (FriendRequestActivity) AppFlow.follow(main);

        ListView rows = requests.findViewById(R.id.friend_request_list);
        AppFlow.waitFor(() -> {
            rows.layout(0, 0, 480, 800);
            return rows.getChildCount() > 0 && AppFlow.texts(rows).contains("同意");
        });
        View agree = rows.getChildAt(0).findViewById(R.id.friend_request_state_button);
        agree.performClick();
        AppFlow.waitFor(() -> im.friendsOf(me).contains(asker.userId));
        assertTrue(im.friendsOf(asker.userId).contains(me));
    }
}
