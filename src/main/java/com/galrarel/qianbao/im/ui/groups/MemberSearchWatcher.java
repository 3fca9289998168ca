/*
 * Filters group members as the search text changes. An empty query restores the indexed adapter
 * and the section map. A non-empty query, once members is loaded, fills searchAdapter with
 * matching members and hides the index bar.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;

import java.util.ArrayList;

final class MemberSearchWatcher implements TextWatcher {
    final InviteGroupMemberActivity activity;

    MemberSearchWatcher(InviteGroupMemberActivity activity) {
        this.activity = activity;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = s.toString();
        // Only the exact empty string resets; a query of spaces still filters.
        if ("".equals(key)) {
            activity.setMemberAdapter(activity.indexedAdapter);
            activity.setIndexMap();
        } else if (activity.members != null) {
            // The keyword is handed over before upper-casing, so searchAdapter receives it as
            // typed.
            activity.searchAdapter.setKeyword(key);
            // Upper-cased because the pinyin part is compared as stored; the other name parts are
            // upper-cased when matched.
            key = key.toUpperCase();
            ArrayList<GroupMemberInfo> tmpList = new ArrayList<GroupMemberInfo>();
            for (GroupMemberInfo item : activity.members) {
                String searchString = "";
                // Each member's text is the pinyin name, then a space and the remark name, or the
                // nickname when no remark exists. For example, pinyin "lisi" and nickname "Bob"
                // give "lisi Bob".
                PersonInfoItem personInfo = item.personInfoItem;
                if (!TextUtils.isEmpty(personInfo.pinYinName)) {
                    searchString = searchString + personInfo.pinYinName;
                }
                if (!TextUtils.isEmpty(personInfo.remarkName)) {
                    searchString = searchString + " " + personInfo.remarkName;
                } else if (!TextUtils.isEmpty(personInfo.nickName)) {
                    searchString = searchString + " " + personInfo.nickName;
                }
                // Upper-casing both sides makes this a case-insensitive substring test, so "BOB"
                // or "bo" match "lisi Bob". Members with no pinyin and no names are skipped.
                if (!TextUtils.isEmpty(searchString) && searchString.toUpperCase().contains(key)) {
                    tmpList.add(item);
                }
            }
            activity.searchAdapter.setMembers(tmpList);
            activity.setMemberAdapter(activity.searchAdapter);
            activity.indexBar.setVisibility(View.GONE);
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void afterTextChanged(Editable s) {
    }
}
