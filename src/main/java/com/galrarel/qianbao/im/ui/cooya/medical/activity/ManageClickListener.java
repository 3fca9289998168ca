/*
 * Shared click handler of the record management screen: the list footer's add button opens the
 * record form with no profile and logs a click, and a row's delete image passes that row's profile
 * to the adapter's selectProfile.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;

final class ManageClickListener implements View.OnClickListener {
    final RecordManageActivity activity;

    ManageClickListener(RecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.add_record_button:
                PerfectRecordActivity.start(this.activity, null);
                CooyaEvents.sendClickEvent("添加档案按钮", "native");
                break;
            case R.id.delete_image:
                // Relies on the delete image carrying its ProfileModel as the view tag; any other
                // tag makes the cast fail.
                ProfileModel profileModel = (ProfileModel) v.getTag();
                this.activity.adapter.selectProfile(profileModel);
                break;
        }
    }
}
