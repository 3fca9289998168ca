/*
 * Keeps the list of accounts used on this device as a process-wide singleton. The list is loaded
 * once from a Gson JSON string in SharedPreferences when the instance is created. All reads and
 * edits act on the in-memory list under the instance lock, and the changes reach storage only when
 * save() is called.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galrarel.qianbao.im.model.login.UserItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 在本机登录过的账号列表（登录页头像列表、切换账号页），保存在SharedPreferences里。
 */
public final class AccountStore {

    private static final String PREFS = "account_store";
    private static final String KEY_USERS = "users";

    private static AccountStore instance;

    private final Context context;

    private final ArrayList<UserItem> users = new ArrayList<UserItem>();

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton does not hold on to an
            // activity.
            instance = new AccountStore(context.getApplicationContext());
        }
        return instance;
    }

    private AccountStore(Context context) {
        this.context = context;
        String json = prefs().getString(KEY_USERS, null);
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken subclass carries the generic List<UserItem> type that Gson needs. A
            // null result from Gson leaves the list empty.
            List<UserItem> saved = new Gson().fromJson(json, new UserListType().getType());
            if (saved != null) {
                users.addAll(saved);
            }
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized int size() {
        return users.size();
    }

    public int getUserCount() {
        return size();
    }

    public synchronized UserItem get(int index) {
        // Unlike remove, an index outside the list throws IndexOutOfBoundsException.
        return users.get(index);
    }

    public synchronized void remove(int index) {
        // Out-of-range indexes are ignored.
        if (index >= 0 && index < users.size()) {
            users.remove(index);
        }
    }

    /** 加入账号；同名账号替换为新的 */
    public synchronized void addUser(UserItem user) {
        // Users with a null or empty name are not stored.
        if (user == null || TextUtils.isEmpty(user.getName())) {
            return;
        }
        // Removing the old entry first moves a re-added account to the end of the list.
        removeUser(user);
        users.add(user);
    }

    public synchronized void removeUser(UserItem user) {
        if (user == null) {
            return;
        }
        // The loop walks backwards, so removing an element does not shift indexes that are still
        // to be checked. Every entry with the same name is removed.
        for (int i = users.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(users.get(i).getName(), user.getName())) {
                users.remove(i);
            }
        }
    }

    public synchronized void save() {
        // commit() writes synchronously on the calling thread.
        prefs().edit().putString(KEY_USERS, new Gson().toJson(users)).commit();
    }

    static final class UserListType extends TypeToken<List<UserItem>> {
    }
}
