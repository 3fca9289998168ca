/*
 * Filters the vcard contact list as the search text changes. Empty text restores the full-list
 * adapter and its contents. Any other text builds a match list from allFriends and shows it
 * through the search adapter, which also receives the keyword.
 */
package com.galrarel.qianbao.im.ui.message;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galrarel.qianbao.im.model.friends.Friend;

import java.util.ArrayList;

// 搜索框内容状态变化监听器
final class VcardSearchTextWatcher implements TextWatcher {
    final ChatVcardListActivity activity;
    VcardSearchTextWatcher(ChatVcardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString();
        if ("".equals(keyword)) {
            activity.listView.setAdapter(activity.allAdapter);
            ChatVcardListActivity.showAllFriends(activity);
        } else if (activity.allFriends != null) {
            activity.searchAdapter.setKeyword(keyword);
            String needSearch = keyword.toUpperCase();
            ArrayList<Friend> searchContacts = new ArrayList<Friend>();
            for (Friend c : activity.allFriends) {
                // Each friend is matched on pinyin name plus remark name, or plus nickname when
                // there is no remark.
                String searchFromInfo = "";
                if (!TextUtils.isEmpty(c.pinYinName)) {
                    searchFromInfo += c.pinYinName;
                }
                if (!TextUtils.isEmpty(c.remarkName)) {
                    searchFromInfo += " " + c.remarkName;
                } else if (!TextUtils.isEmpty(c.nickName)) {
                    searchFromInfo += " " + c.nickName;
                }
                // The match is a case-sensitive contains against the upper-cased keyword. For
                // example, the keyword zh becomes ZH, which matches ZHANGSAN Boss.
                if (!TextUtils.isEmpty(searchFromInfo) && searchFromInfo.contains(needSearch)) {
                    searchContacts.add(c);
                }
            }
            activity.searchAdapter.setData(searchContacts);
            activity.listView.setAdapter(activity.searchAdapter);
            // The empty view is hidden even when nothing matches.
            activity.emptyView.setVisibility(View.GONE);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void afterTextChanged(Editable s) {

    }
}
