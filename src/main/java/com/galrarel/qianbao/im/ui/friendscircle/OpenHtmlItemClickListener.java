/*
 * Opens a tapped post from the user page in the HTML screen, passing the post's URL as the url
 * extra.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

final class OpenHtmlItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, BaseHtmlActivity.class);
        // The position is shifted down by one, so the row at position 3 opens post 2. This assumes
        // one row comes before the posts.
        intent.putExtra("url", activity.friendsCircleAdapter.getPost(position - 1).postUrl);
        activity.startActivity(intent);
    }

    OpenHtmlItemClickListener(SnsUserActivity activity) {

        this.activity = activity;
    }

    final SnsUserActivity activity;
}
