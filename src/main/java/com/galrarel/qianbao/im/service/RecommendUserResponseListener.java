package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.im.model.friends.RecommendFriendList;
import com.galrarel.qianbao.im.model.friends.RecommendUser;
import com.galrarel.qianbao.im.ui.recommend.RecommendUserActivity;

import java.util.ArrayList;

/**
 * Opens the recommended-user screen from the service when a reply carries users. The result must
 * be a non-null RecommendFriendList; a null or empty data list launches nothing.
 */
final class RecommendUserResponseListener implements com.android.volley.Response.Listener {
  final RecommendUserService service;

  RecommendUserResponseListener(RecommendUserService service) {
    this.service = service;
  }

  @Override
  public void onResponse(com.android.volley.Request request, Object result) {
    RecommendFriendList response = (RecommendFriendList) result;
    ArrayList<RecommendUser> data = response.getData();
    if ((data != null) && (!data.isEmpty())) {
      RecommendUserActivity.launch(this.service, data);
    }
  }
}
