/*
 * Handles the unsubscribe confirmation prompt on the publisher detail screen. Only the confirm
 * button acts, by calling the activity's unsubscribe; cancel and the back key leave the
 * subscription as it is.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PublisherDetailPromptClickListener implements MyPromptDialog.ClickListener {

    final PublisherDetailActivity activity;

    PublisherDetailPromptClickListener(PublisherDetailActivity publisherDetailActivity) {
        this.activity = publisherDetailActivity;
    }

    public final void confirmButtonClick(View view) {
        PublisherDetailActivity.unsubscribe(activity);
    }

    public final void cancelButtonClick(View view) {
    }

    public final void backKeyClick(DialogInterface dialog) {
    }
}
