/*
 * Handles the option dialog shown for one friend in FriendsActivity. It keeps the friend's id,
 * name, an extra value and the dialog itself; only an item button at position 0 acts, removing
 * that friend through FriendsActivity.removeFriend and then dismissing the dialog. Radio clicks,
 * item clicks and the back key are ignored.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

final class FriendsSelectDialogListener implements MySelectedDialog.ClickListener {
    final FriendsActivity activity;
    final String friendId;
    final String friendName;
    final String extraValue;
    final MySelectedDialog dialog;

    FriendsSelectDialogListener(FriendsActivity activity,
            String friendId, String friendName, String extraValue,
            MySelectedDialog dialog) {
        super();
        this.activity = activity;
        this.friendId = friendId;
        this.friendName = friendName;
        this.extraValue = extraValue;
        this.dialog = dialog;
    }

    @Override
    public void radioButtonClick(View view, int position,
            DialogItemContent content) {

    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position,
            long id) {

    }

    @Override
    public void itemButtonClick(View view, int position,
            DialogItemContent content) {
        // Any other position leaves the dialog open; a button at position 1, for example, does
        // nothing here.
        if (position == 0) {
            FriendsActivity.removeFriend(activity, friendId, friendName);
            dialog.dismissDialog();
        }
    }

    @Override
    public void backKeyClick(DialogInterface dialog) {

    }
}
