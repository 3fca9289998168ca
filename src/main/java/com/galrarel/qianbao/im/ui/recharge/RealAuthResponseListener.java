/*
 * Handles the real-name lookup reply. If the server reports success with a name and an ID of at
 * least 15 characters, it stores the record on the activity, shows masked copies in the name and
 * ID fields, locks those fields and moves focus to the phone field. Otherwise focus goes to the
 * name field for manual entry.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.UserAuthInfo;

final class RealAuthResponseListener implements com.android.volley.Response.Listener {
    final RechargeVerifyCardInfoActivity activity;

    RealAuthResponseListener(RechargeVerifyCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBDataResponse<UserAuthInfo> result = (QBDataResponse<UserAuthInfo>) response;
        activity.hideWaitingDialog();
        if (result != null && result.getData() != null) {
            UserAuthInfo info = result.getData();
            String realName = info.getRealName();
            String id = info.getIdNumber();
            // The length test guards the substrings below, which read the first four and the last
            // four characters of the ID.
            if (info.getSuccess() && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(id) && id.length() >= 15) {
                // A non-null authInfo makes onClick take the full name and ID from this record
                // instead of the masked field text.
                activity.authInfo = info;
                ((EditText) activity.findViewById(R.id.user_name)).setText("*" + realName.substring(1, realName.length()));
                activity.findViewById(R.id.user_name).setEnabled(false);
                // Example: "123456789012345678" is shown as "1234***5678".
                String startId = id.substring(0, 4);
                int idLength = id.length();
                ((EditText) activity.findViewById(R.id.user_id)).setText(startId + "***"
                        + id.substring(idLength - 4, idLength));
                activity.findViewById(R.id.user_id).setEnabled(false);
                // Focus skips to the phone field because the name and ID fields are now locked.
                activity.findViewById(R.id.phone_no).requestFocus();
                ((TextView) activity.findViewById(R.id.user_name_title)).setTextColor(0xffaaaaaa);
                ((TextView) activity.findViewById(R.id.user_name)).setTextColor(0xffaaaaaa);
                ((TextView) activity.findViewById(R.id.user_id_title)).setTextColor(0xffaaaaaa);
                ((TextView) activity.findViewById(R.id.user_id)).setTextColor(0xffaaaaaa);
                ((TextView) activity.findViewById(R.id.user_card_no_title)).setTextColor(0xffaaaaaa);
                ((TextView) activity.findViewById(R.id.user_card_no)).setTextColor(0xffaaaaaa);
            } else {
                // authInfo stays null here, so onClick validates whatever name and ID the user
                // types.
                activity.findViewById(R.id.user_name).requestFocus();
            }
        }
    }
}
