/*
 * Volley error callback for the address-choosing screen: for any failed request it ignores the
 * request and the error and sets the activity's empty view to state 1.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

final class AddressChooseErrorListener3
  implements Response.ErrorListener
{
  final AddressChooseActivity activity;

  AddressChooseErrorListener3(AddressChooseActivity activity)
  {
    this.activity = activity;
  }

  public final void onErrorResponse(Request<?> paramRequest, VolleyError paramError)
  {
    this.activity.emptyView.setState(1);
  }
}
