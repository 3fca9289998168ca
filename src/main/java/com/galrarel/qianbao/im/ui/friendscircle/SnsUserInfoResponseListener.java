/*
 * The success handler for the user-info request. When the response holds a user, it updates the
 * application's cached user fields and saves the person locally. It broadcasts
 * "update_user_info_action" with id, nickname and avatar URL, then refreshes the activity's
 * display. On the signed-in user's own page with missing profile fields, it prepares a prompt
 * dialog and shows it only while the activity is alive. In every other case it enables the arrow
 * and avatar views. A null user leaves everything unchanged.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.friends.SearchUserResult;
import com.galrarel.qianbao.im.utils.AlertDialogUtil;
import com.galrarel.qianbao.im.utils.LogX;

final class SnsUserInfoResponseListener implements com.android.volley.Response.Listener {
    final SnsUserActivity activity;

    SnsUserInfoResponseListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        SearchUserResult userInfos = (SearchUserResult) response;
        Friend userInfo = userInfos.getData().getUser();
        if (userInfo != null) {
            // The shared cache, the database and listeners are updated before the activity itself,
            // so other screens see the new name and avatar too.
            QianbaoApplication.getInstance().updateUserInfo(userInfo.userId, userInfo.userName, userInfo.nickName, userInfo.remarkName, userInfo.avatarUrl);
            PersonInfoDao.getInstance().savePersonInfo(userInfo);
            Intent broadCast = new Intent("update_user_info_action");
            broadCast.putExtra("userid", userInfo.userId);
            broadCast.putExtra("name", userInfo.nickName);
            broadCast.putExtra("avatarURL", userInfo.avatarUrl);
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(broadCast);
            SnsUserActivity.updateUserInfo(activity, userInfo);

            // The own profile is incomplete: ask the user to fill it in.
            if (activity.isSelf && ("0".equals(userInfo.nickNameExisted) || TextUtils.isEmpty(userInfo.sex) || "0".equals(userInfo.age) || TextUtils.isEmpty(userInfo.locationPlaceCity))) {
                // The dialog is stored on the activity before the checks below.
                // SnsUserSetInfoDialogCallback reads it back through this listener to dismiss it.
                activity.promptDialog = AlertDialogUtil.getInstance().SureAlertDialog(activity, R.string.please_set_person_info, new SnsUserSetInfoDialogCallback(this));
                // A null or cleared weak reference means the activity is gone, so the dialog is
                // left unshown.
                if (activity.weakSelf == null || activity.weakSelf.get() == null) {
                    LogX.getInstance().d(SnsUserActivity.TAG, "mService is null, just return.");
                    return;
                }
                // Showing a dialog on an inactive or finishing activity can throw. This check
                // skips that case, and the catch below absorbs any other failure.
                if (!activity.isActive || activity.isFinishing()) {
                    LogX.getInstance().d(SnsUserActivity.TAG, "isCreated : " + activity.isActive + " >> << " + "isFinishing : " + activity.isFinishing());
                    return;
                }
                try {
                    activity.promptDialog.showDialog();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // These views are enabled only on this path. When the prompt branch is taken, they
            // keep whatever state they had.
            activity.arrowDownView.setEnabled(true);
            activity.avatarView.setEnabled(true);
        }
    }
}
