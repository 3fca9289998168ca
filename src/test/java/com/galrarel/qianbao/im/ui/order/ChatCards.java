package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.function.Predicate;

/** Cards in the 消息 tab's chats, as a user opens and taps them. */
final class ChatCards {

    private ChatCards() {
    }

    /** The chat opened from the 消息 tab's row whose texts hold this text, gone back to the main screen first. */
    static Activity openChat(Activity main, String rowText) throws Exception {
        AppFlow.back(main);
        ListView conversations = ((PullToRefreshListView) main.findViewById(R.id.msg_center_pull_refresh_list)).getRefreshableView();
        int[] row = {-1};
        AppFlow.waitFor(() -> (row[0] = AppFlow.rowWith(conversations, rowText)) >= 0);
        AppFlow.tapRow(conversations, row[0]);
        return AppFlow.follow(main);
    }

    /**
     * Taps the text of the chat's first message that matches, in its row as the list shows it once
     * scrolled there (the list shows only a few rows at a time).
     */
    static void tap(Activity chat, Predicate<Object> message, String text) throws Exception {
        ListView messages = messageList(chat.getWindow().getDecorView());
        int row = 0;
        while (!message.test(messages.getAdapter().getItem(row))) {
            row++;
        }
        View tapped = withText(AppFlow.shownRow(messages, row), text);
        while (!tapped.hasOnClickListeners()) {
            tapped = (View) tapped.getParent();
        }
        AppFlow.tap(tapped);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ListView messageList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = messageList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
