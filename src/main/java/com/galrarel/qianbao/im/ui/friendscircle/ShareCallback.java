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

    public abstract com.android.bitmapfun.g getImageFetcher();

    public abstract int getItemCount();

    public abstract void hideWaitingDialog();

    public abstract void showWaitingDialog();
}
