/*
 * Runs the delayed label search of the add-label screen: message 2 with a String keyword calls
 * searchLabels on GoodsLabelAddActivity. Any other message, or message 2 without a String, goes to
 * the base Handler.
 */
package com.galrarel.qianbao.im.ui.label;

import android.os.Handler;
import android.os.Message;

/** Message 2 carries the keyword of a delayed label search. */
final class LabelSearchHandler extends Handler {
    final GoodsLabelAddActivity activity;

    LabelSearchHandler(GoodsLabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2 && msg.obj instanceof String) {
            GoodsLabelAddActivity.searchLabels(activity, (String) msg.obj);
        } else {
            super.handleMessage(msg);
        }
    }
}
