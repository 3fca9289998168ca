package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.model.topics.Topics;

/**
 * Operations that a share screen exposes to its helpers: topic selection, messages, the waiting
 * dialog, the image fetcher and the item count.
 */
public abstract interface ShareCallback {

    public abstract void onTopicsSelected(Topics topics);

    public abstract void showError(String s);

    public abstract void showToast(String s);

    public abstract void showMessage(String s);

    public abstract com.android.bitmapfun.ImageFetcher getImageFetcher();

    public abstract int getItemCount();

    public abstract void hideWaitingDialog();

    public abstract void showWaitingDialog();

    /** The kind of feed list the item is in, handed on to the feed's detail page. */
    default int getType() {
        return 1;
    }

    /** Where a comment is started from; the list kind unless a screen says otherwise. */
    default int getFromType() {
        return getType();
    }

    /** The like mark of a feed (tagged with its id) was tapped: the feed is liked. */
    default void onTagClick(String tag) {
        showError(tag);
    }
}
