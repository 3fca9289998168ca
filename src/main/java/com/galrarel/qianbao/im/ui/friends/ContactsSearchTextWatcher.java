/*
 * Keeps ContactsActivity's keyword in step with the search box on each edit and swaps the list
 * between the full adapter and a filtered search adapter.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ContactsSearchTextWatcher implements TextWatcher {
    final ContactsActivity activity;

	ContactsSearchTextWatcher(ContactsActivity activity) {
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
        activity.keyword = s.toString();
        // Empty text restores the full list without searching; any non-empty text is filtered
        // locally first, the search adapter is shown, then searchContacts runs, so each keystroke
        // starts a search.
        if (TextUtils.isEmpty(activity.keyword)) {
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.searchAdapter.filter(activity.keyword);
            activity.listView.setAdapter(activity.searchAdapter);
            ContactsActivity.searchContacts(activity);
        }
    }

}
