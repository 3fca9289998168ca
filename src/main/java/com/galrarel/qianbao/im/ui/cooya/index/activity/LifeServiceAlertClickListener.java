/*
 * Handles a click in the life-service alert dialog. It always dismisses the activity's dialog and,
 * only when the checkbox is ticked, stores false in the life-service preferences under a key built
 * from the current user id.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.view.View;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

final class LifeServiceAlertClickListener implements View.OnClickListener {
    final LifeServiceActivity activity;
    final CheckBox checkBox;

    LifeServiceAlertClickListener(LifeServiceActivity lifeServiceActivity, CheckBox checkBox) {
        this.activity = lifeServiceActivity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.dialog.dismiss();
        if (this.checkBox.isChecked()) {
            // Example: user id 42 gives the key IS_NEED_ALERT_42. An unticked box leaves any
            // stored value as it was.
            SharedPreferencesUtil.save(this.activity, "LIFE_SERVICE_SHARED_PREFERENCES", "IS_NEED_ALERT_" + HomeUserInfo.getInstance().getUserId(), false);
        }
    }
}
