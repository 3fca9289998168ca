package com.galrarel.qianbao.im.ui.order;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * On any request error the empty view is set to state 1, and the error itself is ignored.
 */
final class AddressChooseErrorListener3
  implements u.a_2
{
  final AddressChooseActivity activity;

  AddressChooseErrorListener3(AddressChooseActivity activity)
  {
    this.activity = activity;
  }

  public final void onErrorResponse(q<?> paramRequest, ab paramError)
  {
    this.activity.emptyView.setState(1);
  }
}
