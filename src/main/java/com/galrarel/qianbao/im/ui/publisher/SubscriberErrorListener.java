/*
 * Handles a failed subscriber list request by hiding the waiting dialog and showing the Volley
 * error.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

final class SubscriberErrorListener implements Response.ErrorListener {
  final PublisherSubscriberActivity activity;
  final long userId;

  SubscriberErrorListener(PublisherSubscriberActivity activity, long userId) {
      this.activity = activity;
	  this.userId = userId;
  }

  @Override
  public void onErrorResponse(Request<?> request, VolleyError error) {
      activity.hideWaitingDialog();
      Utils.showError(activity.mContext, error);
      // The empty view switches to its reload state only when userId is 0. A failure with any
      // other value keeps the subscribers already listed.
      if (userId == 0) {
	  	activity.emptyView.setState(1, -1, R.string.net_error_reload_str);
      }
  }
}
