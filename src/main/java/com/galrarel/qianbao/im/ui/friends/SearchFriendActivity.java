/*
 * Looks a user up on the server by a typed keyword and opens that user's page. The search button
 * and the keyboard's search key both lead to searchFriend, which sends the request.
 * SearchFriendResponseListener passes the match back to showSearchResult.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.friends.SearchUserResult;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.HashMap;

/**
 * "添加朋友": looks a user up by account, phone or id; a match opens their page, from where they can
 * be added. Opened from the message center's "add friend" entry and the contacts screen.
 */
public class SearchFriendActivity extends BaseActivity {

    private EditText keywordEdit;

    @Override
    public int getLayoutId() {
        return R.layout.search_friend_activity;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("添加朋友");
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
        keywordEdit = (EditText) findViewById(R.id.search_friend_keyword);
        // The keyboard shows a search key, and SearchFriendEditorListener receives its action.
        keywordEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    public void bindListener() {
        keywordEdit.setOnEditorActionListener(new SearchFriendEditorListener(this));
        findViewById(R.id.search_friend_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFriend();
            }
        });
        setOnDialogKeyBackListener(new SearchFriendKeyBackListener(this));
    }

    final void searchFriend() {
        // The keyword is trimmed, so a keyword of only spaces counts as empty and gets a toast
        // instead of a request.
        String keyword = keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ShowUtils.showToast(mContext, R.string.please_enter_the_input);
            return;
        }
        // The keyboard is put away before the waiting dialog appears.
        ShowUtils.hideSoftInput(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        showWaitingDialog();
        getDataFromServer(0, ServerUrl.URL_SEARCH_FRIEND, params, SearchUserResult.class,
                new SearchFriendResponseListener(this), mErrorListener);
    }

    static void showSearchResult(SearchFriendActivity activity, SearchUserResult.SearchFriend user) {
        // A reply without a user id gets an error toast and the user stays on this screen.
        if (TextUtils.isEmpty(user.userId)) {
            ShowUtils.showToast(activity.mContext, activity.getString(R.string.friend_user_error));
            return;
        }
        // The SEARCH source goes along with the id, so the user page knows how the user was found.
        SnsUserActivity.launchWithSource(activity, user.userId, FriendAddSource.SEARCH);
    }
}
