/*
 * Tracks edits in FriendsActivity's search box: the text becomes searchKeyword, and the list
 * switches between the full friends adapter and a filtered search adapter.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galrarel.qianbao.R;

final class FriendsSearchTextWatcher implements TextWatcher {
    
final FriendsActivity activity;
	
	FriendsSearchTextWatcher(FriendsActivity activity) {
	    super();
	    this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.searchKeyword = s.toString();
        // Empty text restores the friend list, refreshes the index visibility and shows the list
        // header again, without searching.
        if (TextUtils.isEmpty(activity.searchKeyword)) {
            activity.listView.setAdapter(activity.friendsAdapter);
            activity.updateIndexVisibility();
            activity.headerView.findViewById(R.id.friend_list_header).setVisibility(View.VISIBLE);
        } else {
            // Non-empty text is filtered locally first, the filtered adapter is shown, then search
            // runs, so every change starts a search.
            activity.searchAdapter.filter(activity.searchKeyword);
            activity.listView.setAdapter(activity.searchAdapter);
            FriendsActivity.search(activity);
        }
    }

}
