/*
 * Connects the remove-friend prompt to FriendsActivity: confirming calls confirmRemoveFriend with
 * the stored friend id, while cancel and the back key take no action here.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class FriendsPromptDialogListener implements MyPromptDialog.ClickListener {
    final FriendsActivity activity;
    final String friendId;

    FriendsPromptDialogListener(FriendsActivity activity, String friendId) {
        super();
        this.activity = activity;
        this.friendId = friendId;
    }

    @Override
    public void confirmButtonClick(View view) {
        // friendId is fixed when the listener is built, so each prompt acts only on the friend it
        // was made for.
        FriendsActivity.confirmRemoveFriend(activity, friendId);
    }

    @Override
    public void cancelButtonClick(View view) {

    }

    @Override
    public void backKeyClick(DialogInterface dialog) {

    }

}
