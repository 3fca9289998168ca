/*
 * Handles the action dialog for a publisher in the publisher list. Position 0 opens that
 * publisher's detail screen with no friend-add source. Position 1 shows the waiting dialog and
 * sends an unsubscribe for the pubId captured when the dialog was built. The dialog is dismissed
 * after the switch for every position, unknown ones included, and the radio, list-item and
 * back-key callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

final class PublisherDialogClickListener implements MySelectedDialog.ClickListener {

    final PublisherActivity activity;
    final String pubId;
    final MySelectedDialog dialog;

    PublisherDialogClickListener(PublisherActivity publisherActivity, String pubId, MySelectedDialog mySelectedDialog) {
        this.activity = publisherActivity;
        this.pubId = pubId;
        this.dialog = mySelectedDialog;
    }

    public final void itemButtonClick(View view, int position, DialogItemContent item) {
        switch (position) {
            default:
                break;

            case 0: //查看资料
                PublisherDetailActivity.launch(activity, pubId, FriendAddSource.NONE);
                break;
            case 1: //取消关注
                // The waiting dialog goes up before the request is sent, so it is already visible
                // when the reply handler hides it.
                activity.showWaitingDialog();
                PublisherActivity.unsubscribe(activity, pubId);
                break;
        }

        dialog.dismissDialog();
    }

    public final void backKeyClick(DialogInterface arg0) {
    }

    public final void radioButtonClick(View view, int position, DialogItemContent item) {
    }

    public final void itemClick(AdapterView<?> adapterview, View view, int position, long id) {
    }
}
