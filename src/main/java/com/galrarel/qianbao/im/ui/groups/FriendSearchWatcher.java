/*
 * Filters friends as the search text changes. An empty query restores friendAdapter and its
 * section map. Any other query builds a matching list for searchAdapter and hides the index bar.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galrarel.qianbao.im.model.friends.Friend;

import java.util.ArrayList;

final class FriendSearchWatcher implements TextWatcher {
    final CreateGroupActivity activity;

    FriendSearchWatcher(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = s.toString();
        // Only the exact empty string resets. When allFriends is null, a non-empty query leaves
        // the list as it was.
        if ("".equals(key)) {
            activity.setFriendAdapter(activity.friendAdapter);
            activity.setIndexMap();
        } else if (activity.allFriends != null) {
            activity.searchAdapter.setKeyword(key);
            // Upper-cased for the pinyin part; the remark or nickname is upper-cased when matched.
            key = key.toUpperCase();
            ArrayList<Friend> tmpList = new ArrayList<Friend>();
            for (Friend item : activity.allFriends) {
                // Each friend's search text is the pinyin name followed by a space and the remark
                // name, or the nickname when there is no remark. A friend with none of these never
                // matches.
                String searchString = "";
                if (!TextUtils.isEmpty(item.pinYinName)) {
                    searchString = searchString + item.pinYinName;
                }
                if (!TextUtils.isEmpty(item.remarkName)) {
                    searchString = searchString + " " + item.remarkName;
                } else if (!TextUtils.isEmpty(item.nickName)) {
                    searchString = searchString + " " + item.nickName;
                }
                // The match is a case-insensitive substring test. For example, key "zh" becomes
                // "ZH" and matches "zhangsan Alice". Because of the joining space, a key such as
                // "n a" can match across the pinyin and the name.
                if (!TextUtils.isEmpty(searchString) && searchString.toUpperCase().contains(key)) {
                    tmpList.add(item);
                }
            }
            // The filtered list is handed to searchAdapter before it is set on the list, so the
            // first draw already shows the matches.
            activity.searchAdapter.setFriends(tmpList);
            activity.setFriendAdapter(activity.searchAdapter);
            activity.bladeView.setVisibility(View.GONE);
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void afterTextChanged(Editable s) {
    }
}
