/*
 * Builds the settings list for one conversation: initViews adds a header for the other person's
 * name, and initData reads the thread and account ids, fills an ordered list of setting items and
 * gives it to an inner adapter that binds each item class to its own click listener. Pin state
 * comes from the chat list provider and notification state from ThreadSettingsDao. Picking a
 * background goes to the gallery under a request code and returns through onActivityResult, which
 * saves the chosen file path in shared preferences for this thread.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ThreadSettingsDao;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.ArrayList;

/**
 * Settings of a one-to-one conversation, from the chat screen's action bar: the other person
 * (opens their page), pin the conversation, do not disturb, the chat background, and clearing
 * the history. Extras: "thread" and "accountId".
 */
public class SingleChatSettingActivity extends ChatSettingActivity {

    /**
     * Shared by handleOptionClick and onActivityResult; results with any other code pass to the
     * superclass and are otherwise ignored here.
     */
    private static final int REQUEST_BACKGROUND = 3001;

    String threadId;
    String accountId;
    /**
     * Rows in display order; the adapter reads them by position, so this order is the on-screen
     * order below the header.
     */
    private final ArrayList<SettingItem> items = new ArrayList<SettingItem>();
    private SettingListAdapter adapter;
    private TextView nameView;

    @Override
    public int getLayoutId() {
        return R.layout.chat_setting;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("聊天设置");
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
        // initData writes the name into nameView, which is set here, so this has to run before
        // initData.
        inflater = LayoutInflater.from(context);
        listView = (ListView) findViewById(R.id.chat_setting_list);
        View header = inflater.inflate(R.layout.chat_setting_header, listView, false);
        nameView = (TextView) header.findViewById(R.id.chat_setting_name);
        header.setOnClickListener(new ChatSettingAvatarClickListener(this));
        listView.addHeaderView(header);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        super.initData();
        threadId = getIntent().getStringExtra("thread");
        accountId = getIntent().getStringExtra("accountId");
        // Without either id the screen closes at once, and the return keeps the rows and adapter
        // from being built for it.
        if (TextUtils.isEmpty(threadId) || TextUtils.isEmpty(accountId)) {
            finish();
            return;
        }
        PersonInfoItem person = PersonInfoDao.getInstance().getPersonInfo(accountId);
        // With no stored profile the raw account id is shown; otherwise Utils.getUserShowName
        // builds the name from the remark, nick and user names.
        nameView.setText(person == null ? accountId
                : Utils.getUserShowName(person.remarkName, person.nickName, person.userName));
        boolean top = isPinned();
        boolean quiet = !ThreadSettingsDao.getInstance().isMsgNotificationEnabled(threadId);
        // The rows start from the currently stored pin and notification state, so the toggles
        // match the saved settings.
        items.add(new RadioSettingItem("置顶聊天", top ? 1 : 0, 1, top));
        // group 0 means do not disturb is on (notifications off)
        items.add(new RadioSettingItem("消息免打扰", quiet ? 0 : 1, 2, quiet));
        items.add(new SwitchSettingItem("设置当前聊天背景", 0, 11, false));
        items.add(new DetailSettingItem("清空聊天记录", null, 21, false));
        adapter = new SettingListAdapter();
        listView.setAdapter(adapter);
    }

    private boolean isPinned() {
        Cursor c = null;
        try {
            c = getContentResolver().query(ChatlistManager.getInstance().getChatlistUri(),
                    new String[] { "top_level" }, "thread=?", new String[] { threadId }, null);
            // Any top_level above zero counts as pinned; a null cursor, no matching row or a
            // runtime error from the query all give false, and finally closes the cursor on every
            // path.
            return c != null && c.moveToFirst() && c.getInt(0) > 0;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /** "设置当前聊天背景": a picture from the gallery becomes this conversation's background. */
    static void handleOptionClick(SingleChatSettingActivity activity) {
        Intent intent = new Intent(com.galrarel.qianbao.im.ui.photoalbum.CustomGalleryActivity.ACTION_PICK);
        // onActivityResult reads the chosen picture from the EXTRA_STREAM Uri of this request's
        // result.
        activity.startActivityForResult(intent, REQUEST_BACKGROUND);
    }

    /** "清空聊天记录", after confirming. */
    static void handleDetailClick(SingleChatSettingActivity activity) {
        MyPromptDialog dialog = new MyPromptDialog(activity.mContext);
        dialog.setButtonVisiableModel(3);
        dialog.setTitle("提醒");
        dialog.setMsg("确定清空聊天记录吗？");
        dialog.setConfirmButtonText(R.string.ok_btn);
        dialog.setCancelButtonText(R.string.cannel_btn);
        // The history is not cleared here; that is left to ClearChatHistoryDialogListener, which
        // receives this activity.
        dialog.setClickListener(new ClearChatHistoryDialogListener(activity));
        dialog.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without data leaves the saved
        // background unchanged.
        if (requestCode == REQUEST_BACKGROUND && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra(Intent.EXTRA_STREAM);
            String path = uri == null ? null : pathOf(uri);
            if (!TextUtils.isEmpty(path)) {
                // Saved per thread under chat_bg_path_ plus the thread id, for example
                // chat_bg_path_t1 for thread t1; commit writes synchronously and replaces any
                // earlier path.
                SharedPreferences.Editor editor = getSharedPreferences("chat_bg", Context.MODE_PRIVATE).edit();
                editor.putString("chat_bg_path_" + threadId, path);
                editor.commit();
            }
        }
    }

    private String pathOf(Uri uri) {
        // File Uris already carry the path; other schemes are looked up through the MediaStore
        // DATA column, which gives null when no row comes back or the query throws.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor c = null;
        try {
            c = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Binds every item to one shared row layout, choosing the title, toggle and listener by the
     * item's class.
     */
    final class SettingListAdapter extends BaseAdapter {
        final SingleChatSettingActivity activity = SingleChatSettingActivity.this;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.chat_setting_item, parent, false);
            TextView title = (TextView) view.findViewById(R.id.chat_setting_item_title);
            ImageView toggle = (ImageView) view.findViewById(R.id.chat_setting_item_switch);
            SettingItem item = items.get(position);
            // A recycled row still holds the previous item's toggle and listeners, so both are
            // cleared before this item's class sets them again.
            toggle.setVisibility(View.GONE);
            toggle.setOnClickListener(null);
            view.setOnClickListener(null);
            if (item instanceof RadioSettingItem) {
                RadioSettingItem radio = (RadioSettingItem) item;
                title.setText(radio.title);
                toggle.setVisibility(View.VISIBLE);
                toggle.setImageResource(radio.iconRes);
                // A kind 1 row is selected when its group is 1, any other kind when its group is
                // 0; so for 消息免打扰, group 0 shows the toggle selected, meaning do not disturb is
                // on.
                toggle.setSelected(radio.kind == 1 ? radio.group == 1 : radio.group == 0);
                toggle.setOnClickListener(new SingleChatSettingToggleClickListener(this, radio));
            } else if (item instanceof SwitchSettingItem) {
                title.setText(((SwitchSettingItem) item).title);
                // Switch and detail rows respond to a click anywhere on the row, while radio rows
                // respond only to their toggle image.
                view.setOnClickListener(new SingleChatSettingOptionClickListener(this, (SwitchSettingItem) item));
            } else if (item instanceof DetailSettingItem) {
                title.setText(((DetailSettingItem) item).title);
                view.setOnClickListener(new SingleChatSettingItemClickListener(this, (DetailSettingItem) item));
            }
            return view;
        }
    }
}
