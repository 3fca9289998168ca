/*
 * Lets the user pick a target conversation for a message handed over in the "chatMsgs" extra.
 * initData copies that extra into chatMsgs and reads the single and group conversations from the
 * chat list provider into allItems. filter copies the matching ones into shownItems, which
 * SessionAdapter shows below a fixed header. A group created through request 998 is passed to
 * openChat, which fills the first message's address fields and asks for confirmation before
 * sending.
 */
package com.galrarel.qianbao.im.ui.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;

/**
 * "选择聊天": where a message, picture, link, goods or task is sent on to — one of the recent
 * conversations (searchable by name) or a new group. After confirming, the message goes out in
 * that conversation. Opened by forwarding from a chat or picture and by sharing from goods, tasks
 * and web pages.
 */
public class ChatSessionActivity extends BaseActivity {

    /**
     * Static and bound to the main looper, so the delayed step posted from openChat runs on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    ListView listView;
    EditText editText;
    View cancelView;
    View headerView;
    TextView headerPlaceholder;
    String currentThreadId;
    ArrayList<ChatMsg> chatMsgs = new ArrayList<ChatMsg>();
    final ArrayList<ChatMsg> sendingMsgs = new ArrayList<ChatMsg>();
    int sendCount;
    /**
     * Holds all conversations read by loadSessions, in the provider's sort order; shownItems is
     * the filtered subset, in the same order, and is what the adapter reads.
     */
    private final ArrayList<ChatSessionItem> allItems = new ArrayList<ChatSessionItem>();
    private final ArrayList<ChatSessionItem> shownItems = new ArrayList<ChatSessionItem>();
    private SessionAdapter adapter;

    /** One conversation one can send to. */
    static final class ChatSessionItem {
        String threadId;
        String userId;
        String groupId;
        int msgType;
        String name;
    }

    /** Forward from a chat row; the flag (always true from the rows) only marks a forward. */
    public static void start(Activity activity, ChatMsg msg, boolean forward) {
        // Every public entry point here ends in shareMessage.
        shareMessage(activity, msg);
    }

    public static void forwardMessage(Activity activity, ChatMsg msg) {
        shareMessage(activity, msg);
    }

    public static void forwardPicMsg(Activity activity, ChatPicMsg msg) {
        shareMessage(activity, msg);
    }

    /**
     * Wraps the single message in a list under "chatMsgs", the key that initData reads back.
     */
    public static void shareMessage(Activity activity, ChatMsg msg) {
        ArrayList<ChatMsg> list = new ArrayList<ChatMsg>();
        list.add(msg);
        Intent intent = new Intent(activity, ChatSessionActivity.class);
        intent.putParcelableArrayListExtra("chatMsgs", list);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_session_activity;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("选择聊天");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews(Context context, View view) {
        listView = (ListView) findViewById(R.id.chat_session_list);
        editText = (EditText) findViewById(R.id.chat_session_search);
        cancelView = findViewById(R.id.chat_session_cancel);
        headerPlaceholder = (TextView) findViewById(R.id.chat_session_header_placeholder);
        headerView = LayoutInflater.from(context).inflate(R.layout.chat_session_header, listView, false);
        // Added with isSelectable set to false; as a header it also shifts ListView positions by
        // one relative to shownItems.
        listView.addHeaderView(headerView, null, false);
        adapter = new SessionAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new ChatSessionItemClickListener(this));
        listView.setOnScrollListener(new ChatSessionScrollListener(this));
        listView.setOnTouchListener(new ChatSessionTouchListener(this));
        editText.setOnFocusChangeListener(new ChatInputFocusChangeListener(this));
        headerView.findViewById(R.id.chat_session_create_group).setOnClickListener(new CreateGroupClickListener(this));
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightLayoutListener(this));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the text watcher, so the full list comes back through
                // filter("").
                editText.setText("");
                editText.clearFocus();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-filters on the trimmed text, so a blank or all-space query shows
                // all conversations.
                filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        // This is null when the page is opened without the extra; chatMsgs then stays empty and
        // openChat does nothing.
        ArrayList<ChatMsg> list = getIntent().getParcelableArrayListExtra("chatMsgs");
        if (list != null) {
            chatMsgs.addAll(list);
        }
        // loadSessions must run before filter, because filter only copies from allItems.
        loadSessions();
        filter("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A group made for this share: the new group's conversation is chosen.
        if (requestCode == 998 && resultCode == RESULT_OK && data != null) {
            String thread = data.getStringExtra("thread");
            if (!TextUtils.isEmpty(thread)) {
                // The list is reloaded first so that findItem can see the new group's thread;
                // otherwise openChat would return without asking.
                loadSessions();
                openChat(this, thread, currentThreadId);
            }
        }
    }

    private void loadSessions() {
        allItems.clear();
        Cursor c = null;
        try {
            c = getContentResolver().query(ChatlistManager.getInstance().getChatlistUri(),
                    new String[] { "thread", "user_id", "group_id", "msg_type", "target_name", "group_name", "group_display_name" },
                    "msg_type IN (2,4)", null, "top_level DESC, sort_date DESC");
            while (c != null && c.moveToNext()) {
                ChatSessionItem item = new ChatSessionItem();
                item.threadId = c.getString(0);
                item.userId = c.getString(1);
                item.groupId = c.getString(2);
                item.msgType = c.getInt(3);
                // Type 2 rows are named from group_display_name, group_name and a fallback text
                // through Utils.getUserShowName; other rows use target_name, or the same fallback
                // when it is empty.
                item.name = item.msgType == 2
                        ? Utils.getUserShowName(new String[] { c.getString(6), c.getString(5), getString(R.string.chat_nickname_unknown) })
                        : (TextUtils.isEmpty(c.getString(4)) ? getString(R.string.chat_nickname_unknown) : c.getString(4));
                allItems.add(item);
            }
        } catch (RuntimeException e) {
            // no conversations yet
        } finally {
            // The cursor is closed on both the normal path and the exception path.
            if (c != null) {
                c.close();
            }
        }
    }

    private void filter(String keyword) {
        shownItems.clear();
        for (ChatSessionItem item : allItems) {
            // This is a plain contains match, so it is case-sensitive and matches anywhere in the
            // name; for example, "ab" matches "tab team" but not "AB". Rows without a name are
            // shown only for an empty keyword.
            if (TextUtils.isEmpty(keyword) || (item.name != null && item.name.contains(keyword))) {
                shownItems.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Searches allItems linearly rather than the filtered list, so a thread hidden by the search
     * still resolves; returns null when the thread is absent.
     */
    private ChatSessionItem findItem(String thread) {
        for (ChatSessionItem item : allItems) {
            if (item.threadId != null && item.threadId.equals(thread)) {
                return item;
            }
        }
        return null;
    }

    /** Asks whether to send to the chosen conversation; "发送" sends the message there. */
    static void openChat(ChatSessionActivity activity, String selectThread, String previousThread) {
        ChatSessionItem item = activity.findItem(selectThread);
        // Returns quietly when the thread is unknown or no message was handed over.
        if (item == null || activity.chatMsgs.isEmpty()) {
            return;
        }
        activity.currentThreadId = selectThread;
        // Only the first handed-over message is sent, even if several were passed in.
        ChatMsg msg = activity.chatMsgs.get(0);
        String target = item.msgType == 2 ? item.groupId : item.userId;
        // For a group chat, the target and the group id are both the groupId; for other chats the
        // target is the userId and the group id is empty. The timestamp is the moment of choosing.
        ChatMsgFactory.fillCommonMsgFields(msg, target, item.msgType == 2 ? item.groupId : "", item.threadId,
                item.msgType, System.currentTimeMillis());
        final ChatSessionActivity host = activity;
        final ResendMessageDialogListener send = new ResendMessageDialogListener(activity, msg);
        new AlertDialog.Builder(activity)
                .setTitle("发送给：" + item.name)
                .setMessage(msg.getShowContent())
                .setPositiveButton("发送", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        send.onClick(dialog, which);
                        // The send listener runs first; 500 ms later, ShareMessageRunnable is
                        // posted on the main handler with an empty string and 0.
                        mainHandler.postDelayed(new ShareMessageRunnable(host, "", 0), 500);
                    }
                })
                .setNegativeButton(R.string.cannel_btn, new ChatSessionDialogClickListener(activity))
                .show();
    }

    /** The share went out: the caller learns which conversation got it. */
    static void onShareFinished(ChatSessionActivity activity, String threadId) {
        // Hands the thread id back in the "thread" extra with RESULT_OK; the activity is not
        // finished here.
        Intent data = new Intent();
        data.putExtra("thread", threadId);
        activity.setResult(RESULT_OK, data);
    }

    final class SessionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shownItems.size();
        }

        @Override
        public Object getItem(int position) {
            return shownItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position within shownItems.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is cast straight to TextView, so the root of chat_session_item must be a
            // TextView.
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(ChatSessionActivity.this).inflate(R.layout.chat_session_item, parent, false));
            view.setText(shownItems.get(position).name);
            return view;
        }
    }
}
