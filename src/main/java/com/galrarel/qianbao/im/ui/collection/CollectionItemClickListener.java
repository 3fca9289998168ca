package com.galrarel.qianbao.im.ui.collection;

import android.view.View;

import com.galrarel.qianbao.im.model.collect.SnsCollection;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;

/**
 * Tapping the avatar or name of a saved item opens the page of the user who sent it.
 */
final class CollectionItemClickListener implements View.OnClickListener {
    final CollectionView view;
    final SnsCollection collection;

    CollectionItemClickListener(CollectionView view, SnsCollection collection) {
        this.view = view;
        this.collection = collection;
    }

    @Override
    public void onClick(View v) {
        if (collection != null && collection.chatMsg != null) {
            SnsUserActivity.launch(view.getContext(), collection.chatMsg.userID);
        }
    }
}
