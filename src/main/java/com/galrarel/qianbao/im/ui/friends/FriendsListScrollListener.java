/*
 * Reacts to scrolling of FriendsActivity's list: image loading pauses during a fling, and on each
 * scroll callback the activity shows either the friend list or the search results, depending on
 * whether searchKeyword is empty, then refreshes the footer count.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.LogX;

final class FriendsListScrollListener implements AbsListView.OnScrollListener {
    final FriendsActivity activity;
    
    FriendsListScrollListener(FriendsActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Pause image loading while the list is flinging
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // Idle and touch scrolling both resume loading, so images for rows that have settled
            // get fetched.
            activity.mImageFetcher.setPauseWork(true);
        } else {
            activity.mImageFetcher.setPauseWork(false);
        }
        
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

        // Logs both search boxes and the keyword at debug level on every scroll callback, which
        // fires often while the list moves.
        LogX.getInstance().d(activity.tag,
                activity.keywordEdit.getText().toString());
        LogX.getInstance().d(activity.tag,
                activity.headerKeywordEdit.getText().toString());

        LogX.getInstance().d(activity.tag, activity.searchKeyword);
        if (TextUtils.isEmpty(activity.searchKeyword)) {
            FriendsActivity.showFriendList(activity);
            // With no keyword, the search layout's divider line is hidden along with showing the
            // plain list.
            activity.searchLayout.findViewById(R.id.horizontal_line).setVisibility(View.GONE);
        } else {
            FriendsActivity.showSearchResults(activity);
        }
        FriendsActivity.updateFooterCount(activity);
        
    }

}
