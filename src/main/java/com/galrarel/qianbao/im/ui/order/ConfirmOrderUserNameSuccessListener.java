package com.galrarel.qianbao.im.ui.order;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.friends.UserHomePageInfo;

/**
 * Shows the user's display name; when the response has no data the field is left as it is.
 */
final class ConfirmOrderUserNameSuccessListener implements u.b_2 {

    final ConfirmOrderActivity activity;

    ConfirmOrderUserNameSuccessListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(q request, Object response) {
        UserHomePageInfo infoData = (UserHomePageInfo) response;
        infoData = infoData.getData();
        if (infoData != null) activity.nickNameText.setText(infoData.getShowName());
    }
}
