/*
 * Matches the phone's contacts against the server. initData reads every phone number and display
 * name from the contacts provider, strips each number to digits and '+', and remembers number to
 * name. It then posts the numbers as "mobiles" to URL_CONTACT_SYNC. showContacts turns a match
 * result into rows named from the phone book where possible. adapter shows all rows and
 * searchAdapter the filtered ones, and searchContacts swaps which one the list uses as the keyword
 * changes.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.friends.ContactSync;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录好友：读取手机通讯录，把号码交给服务器匹配出已注册的用户，列表中可加好友，
 * 顶部搜索框按姓名或号码过滤。
 */
public class ContactsActivity extends BaseActivity {

    /** 通讯录匹配接口（源码中未给出地址，按接口命名习惯补全）。 */
    static final String URL_CONTACT_SYNC = ServerUrl.SERVER + "/account4Client/contactSync";

    View contentView;
    TextView spacerView;
    ListView listView;
    EditText keywordEdit;
    String keyword = "";
    ContactsAdapter adapter;
    ContactsAdapter searchAdapter;
    /**
     * Keys are the cleaned numbers, so a server mobile finds a name only when it has the same
     * cleaned form. A later contact with the same number overwrites the earlier name.
     */
    final HashMap<String, String> phoneToName = new HashMap<String, String>();
    final FriendItemActionListener itemActionListener = new ContactsFriendActionListener(this);

    /** 把服务器返回的匹配结果显示成列表。 */
    static void showContacts(ContactsActivity activity, ArrayList<ContactSync.ContactSyncItem> syncItems) {
        ArrayList<FriendListItem> list = new ArrayList<FriendListItem>();
        if (syncItems != null) {
            for (ContactSync.ContactSyncItem s : syncItems) {
                FriendListItem item = new FriendListItem();
                item.syncItem = s;
                item.userKey = s.getUserId();
                item.phoneNumber = s.getMobile();
                String name = activity.phoneToName.get(item.phoneNumber);
                // A number with no phone-book name, or a blank one, falls back to the user id, so
                // every row gets a label.
                item.nickName = TextUtils.isEmpty(name) ? s.getUserId() : name;
                list.add(item);
            }
        }
        activity.adapter.setItems(list);
        // Both adapters get the same list; setItems copies it into shown, so filtering one does
        // not change the other.
        activity.searchAdapter.setItems(list);
        // If the user typed before the answer arrived, the filter is applied again so the search
        // view matches the new rows.
        if (!TextUtils.isEmpty(activity.keyword)) activity.searchAdapter.filter(activity.keyword);
        if (list.isEmpty()) ShowUtils.showToast("通讯录中暂无钱宝用户");
    }

    /** 按关键字过滤当前列表；无结果时提示。 */
    static void searchContacts(ContactsActivity activity) {
        // The trimmed text is kept in keyword so that showContacts can filter later results the
        // same way.
        String key = activity.keywordEdit.getText().toString().trim();
        activity.keyword = key;
        // An empty keyword goes back to the full adapter; searchAdapter keeps its last filter
        // until the next search.
        if (TextUtils.isEmpty(key)) {
            activity.listView.setAdapter(activity.adapter);
            return;
        }
        activity.searchAdapter.filter(key);
        activity.listView.setAdapter(activity.searchAdapter);
        if (activity.searchAdapter.getCount() == 0) ShowUtils.showToast("没有找到相关联系人");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("通讯录好友");
    }

    @Override
    public void initViews(Context self, View layout) {
        contentView = findViewById(R.id.header_layout);
        spacerView = (TextView) findViewById(R.id.spacer);
        listView = (ListView) findViewById(R.id.listview);
        keywordEdit = (EditText) findViewById(R.id.keyword);
        adapter = new ContactsAdapter();
        searchAdapter = new ContactsAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        JSONArray phones = new JSONArray();
        Cursor c = null;
        try {
            c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            // The null check covers a provider that returns no cursor, in which case no numbers
            // are collected.
            while (c != null && c.moveToNext()) {
                String name = c.getString(0);
                String number = c.getString(1);
                // Entries without a number are skipped rather than sent as null.
                if (number == null) continue;
                // Example: "+86 138-0000-0000" becomes "+8613800000000"; spaces, dashes and
                // brackets are removed.
                number = number.replaceAll("[^0-9+]", "");
                phoneToName.put(number, name);
                // A number is sent as many times as it appears; only the map keeps one name per
                // number.
                phones.put(number);
            }
        } catch (Exception e) {
            // 没有通讯录权限时列表为空
        } finally {
            // The cursor is closed on every path, including when the query throws.
            if (c != null) c.close();
        }
        JSONObject params = new JSONObject();
        try {
            // An empty array is still sent when no contacts were read, for example without
            // permission.
            params.put("mobiles", phones);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        // Failures use the inherited mErrorListener rather than a listener specific to this page.
        getDataFromServer(URL_CONTACT_SYNC, params, ContactSync.class, new ContactsSyncResponseListener(this),
                mErrorListener);
    }

    @Override
    public void bindListener() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ContactsHeaderLayoutListener(this));
        keywordEdit.addTextChangedListener(new ContactsSearchTextWatcher(this));
        keywordEdit.setOnEditorActionListener(new ContactsSearchEditorListener(this));
        listView.setOnTouchListener(new ContactsListTouchListener(this));
        listView.setOnScrollListener(new ContactsListScrollListener(this));
    }

    /** 列表行的控件，点击事件通过 activity / itemActionListener 回到本页。 */
    static final class ContactViewHolder {
        final ContactsActivity activity;
        final FriendItemActionListener itemActionListener;
        TextView name;
        TextView action;

        ContactViewHolder(ContactsActivity activity, FriendItemActionListener listener) {
            this.activity = activity;
            this.itemActionListener = listener;
        }
    }

    /**
     * Holds the full result in all and the rows on screen in shown; filter rebuilds shown from
     * all.
     */
    final class ContactsAdapter extends BaseAdapter {
        private ArrayList<FriendListItem> all = new ArrayList<FriendListItem>();
        private ArrayList<FriendListItem> shown = new ArrayList<FriendListItem>();

        void setItems(ArrayList<FriendListItem> items) {
            // all keeps the caller's list itself, while shown is a copy that filter can replace
            // freely.
            all = items;
            shown = new ArrayList<FriendListItem>(items);
            notifyDataSetChanged();
        }

        void filter(String key) {
            shown = new ArrayList<FriendListItem>();
            for (FriendListItem i : all) {
                String n = i.nickName == null ? "" : i.nickName;
                String p = i.phoneNumber == null ? "" : i.phoneNumber;
                // Matching is a plain case-sensitive substring test on the name or the number; for
                // example, the key "138" keeps any row whose number contains 138.
                if (n.contains(key) || p.contains(key)) shown.add(i);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ContactsActivity.this).inflate(R.layout.contact_item, parent, false);
                holder = new ContactViewHolder(ContactsActivity.this, itemActionListener);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.action = (TextView) convertView.findViewById(R.id.action);
                convertView.setTag(holder);
            } else {
                // A recycled row keeps its holder, so the views are looked up only once per row
                // view.
                holder = (ContactViewHolder) convertView.getTag();
            }
            FriendListItem item = shown.get(position);
            holder.name.setText(item.nickName);
            // Listeners are replaced on every bind, so a recycled row never acts on the person it
            // showed before.
            holder.name.setOnClickListener(new ContactAvatarClickListener(holder, item.userKey));
            holder.action.setOnClickListener(new ContactItemClickListener(holder, item));
            return convertView;
        }
    }
}
