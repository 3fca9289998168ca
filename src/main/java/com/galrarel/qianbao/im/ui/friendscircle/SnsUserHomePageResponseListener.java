/*
 * The success handler for the home page request. It unwraps the response's data and tags it with
 * the activity's userId. It keeps the 300px avatar URL already known and binds the result to the
 * page. It requests wall photos when totalCount is above zero, and always then loads the games the
 * user is playing.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.model.friends.UserHomePageInfo;

import java.math.BigDecimal;

final class SnsUserHomePageResponseListener implements com.android.volley.Response.Listener {
    final SnsUserActivity activity;

    SnsUserHomePageResponseListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        UserHomePageInfo pageInfo = (UserHomePageInfo) response;
        activity.hideWaitingDialog();
        pageInfo = pageInfo.getData();
        pageInfo.setUserId(activity.userId);
        // The 300px avatar URL is read before homePageInfo is replaced. The value in the response
        // is then overwritten with it.
        String oldAvatarUrl300 = activity.homePageInfo.getAvatarPic300();
        activity.homePageInfo = pageInfo;
        activity.homePageInfo.setAvatarPic300(oldAvatarUrl300);
        SnsUserActivity.bindHomePageInfo(activity, activity.homePageInfo);
        // A count of 0 skips the wall-photo request; any count above zero triggers it.
        if (new BigDecimal(pageInfo.getTotalCount()).compareTo(BigDecimal.ZERO) > 0) {
            SnsUserActivity.loadWallPhotos(activity);
        }
        activity.loadOnPlayingGames(activity.userId);
    }
}
