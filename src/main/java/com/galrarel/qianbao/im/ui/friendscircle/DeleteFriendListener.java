/*
 * Confirm handler of the delete-friend prompt. It sends the friend id to the delete endpoint and
 * leaves the result to DeleteFriendResponseListener, while errors go to the activity's shared
 * error listener. Back and cancel do nothing here.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

final class DeleteFriendListener implements MyPromptDialog.ClickListener {
    DeleteFriendListener(SnsUserActivity activity, String friendId) {
        this.activity = activity;
        this.friendId = friendId;
    }

    public void backKeyClick(DialogInterface dialogInterface) {

    }

    public void cancelButtonClick(View view) {

    }

    public void confirmButtonClick(View view) {
        activity.showWaitingDialog();
        String url = ServerUrl.URL_FRIEND_DELETE;
        HashMap<String, String> parameters = new HashMap<>();
        // The id is sent under the key friend_id.
        parameters.put("friend_id", friendId);
        activity.showWaitingDialog();
        // This listener is passed to the response handler, which reads the activity and the friend
        // id back from it.
        activity.getDataFromServer(1, url, parameters, QBDataModel.class, new DeleteFriendResponseListener(this), activity.mErrorListener);
    }

    final SnsUserActivity activity;
    final String friendId;
}
